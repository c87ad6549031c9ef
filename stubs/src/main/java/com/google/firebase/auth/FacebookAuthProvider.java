/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real library:
 * Firebase is not served here and its sign-in service is not rebuilt. Sign-in succeeds locally
 * with made-up ids and tokens.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Makes a credential from a Facebook access token. */
public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
