/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real library:
 * Firebase is not served here and its sign-in service is not rebuilt. Sign-in succeeds locally
 * with made-up ids and tokens.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A provider's proof of sign-in (its token), handed to FirebaseAuth.signInWithCredential. */
public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, @Nullable String token) {
        this.provider = provider;
        this.token = token;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }

    @NonNull
    public String getSignInMethod() {
        return provider;
    }

    @Nullable
    String getToken() {
        return token;
    }
}
