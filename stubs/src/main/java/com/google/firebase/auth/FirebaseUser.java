/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real library:
 * Firebase is not served here and its sign-in service is not rebuilt. Sign-in succeeds locally
 * with made-up ids and tokens.
 */
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A signed-in user. getProviderData() lists the Firebase entry first and, for a credential
 * sign-in, the provider's entry (google.com or facebook.com) second, as Firebase does.
 */
public class FirebaseUser implements UserInfo {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String uid;
    private final boolean anonymous;
    private final List<UserInfo> providerData;
    private String idToken;

    private FirebaseUser(String uid, boolean anonymous, @Nullable UserInfo providerEntry) {
        this.uid = uid;
        this.anonymous = anonymous;
        List<UserInfo> data = new ArrayList<>();
        data.add(new Entry(uid, "firebase", null));
        if (providerEntry != null) data.add(providerEntry);
        this.providerData = Collections.unmodifiableList(data);
        this.idToken = newToken();
    }

    static FirebaseUser anonymous(String uid) {
        return new FirebaseUser(uid, true, null);
    }

    static FirebaseUser fromCredential(AuthCredential credential) {
        String provider = credential.getProvider();
        // The same credential always gives the same ids.
        String providerUid = UUID.nameUUIDFromBytes(
                (provider + ":" + credential.getToken()).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        // Hashes the provider and token into a 28-character uid. Here the same token gives the
        // same uid, and a new token for one account gives a new uid. Firebase differs: it keeps
        // one uid per linked provider account.
        String uid = UUID.nameUUIDFromBytes(
                ("firebase:" + provider + ":" + providerUid).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
        String name = GoogleAuthProvider.PROVIDER_ID.equals(provider) ? "Google user" : "Facebook user";
        return new FirebaseUser(uid, false, new Entry(providerUid, provider, name));
    }

    private static String newToken() {
        byte[] bytes = new byte[48];
        RANDOM.nextBytes(bytes);
        return android.util.Base64.encodeToString(bytes,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }

    /** A new made-up ID token when forceRefresh is true, else the current one. */
    @NonNull
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // Without forceRefresh the token is never renewed, unlike Firebase, which also refreshes
        // an expired one.
        if (forceRefresh) idToken = newToken();
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    @NonNull
    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @NonNull
    @Override
    public String getUid() {
        return uid;
    }

    @NonNull
    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Nullable
    @Override
    public String getDisplayName() {
        return providerData.size() > 1 ? providerData.get(1).getDisplayName() : null;
    }

    @Nullable
    @Override
    public Uri getPhotoUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getEmail() {
        // Always null here, unlike Firebase, which gives the email the provider supplied.
        return null;
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        return null;
    }

    private static final class Entry implements UserInfo {
        private final String uid;
        private final String providerId;
        private final String displayName;

        Entry(String uid, String providerId, @Nullable String displayName) {
            this.uid = uid;
            this.providerId = providerId;
            this.displayName = displayName;
        }

        @NonNull
        @Override
        public String getUid() {
            return uid;
        }

        @NonNull
        @Override
        public String getProviderId() {
            return providerId;
        }

        @Nullable
        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Nullable
        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Nullable
        @Override
        public String getEmail() {
            return null;
        }

        @Nullable
        @Override
        public String getPhoneNumber() {
            return null;
        }
    }
}
