/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real library:
 * Firebase is not served here and its sign-in service is not rebuilt. Sign-in succeeds locally
 * with made-up ids and tokens.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/** The outcome of a sign-in: the signed-in user. */
public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
