/*
 * Stand-in for the Hansel SDK (io.hansel, here under io.evdezo), not the real library: the SDK
 * is not served here and Hansel is an outside analytics / engagement service.
 */
package io.evdezo.hanselsdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the identity of the current user; nothing is sent. */
public final class Evdezo {
    private static final User USER = new User();

    private Evdezo() {
    }

    @NonNull
    public static User getUser() {
        return USER;
    }

    public static final class User {
        @Nullable
        private String userId;

        private User() {
        }

        @Nullable
        public synchronized String getUserId() {
            return userId;
        }

        public synchronized void setUserId(@Nullable String userId) {
            this.userId = userId;
            Log.d("Hansel", "setUserId: " + userId);
        }

        /** Forgets the user (on logout). */
        public synchronized void clear() {
            userId = null;
        }
    }
}
