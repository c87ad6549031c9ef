/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), not the real library: the SDK is not
 * served here and Matomo is an outside analytics service. Events are recorded in memory and
 * written to the log; nothing is sent.
 */
package org.matomo.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public class Matomo {
    private static Matomo instance;

    private final Context context;

    private Matomo(Context context) {
        this.context = context;
    }

    @NonNull
    public static synchronized Matomo getInstance(@NonNull Context context) {
        if (instance == null) instance = new Matomo(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        return instance;
    }

    @NonNull
    public Context getContext() {
        return context;
    }
}
