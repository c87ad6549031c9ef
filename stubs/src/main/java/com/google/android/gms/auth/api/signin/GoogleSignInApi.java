/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library:
 * play-services-auth is not served here and the Google sign-in service is not rebuilt. Sign-in
 * succeeds locally with a made-up account. GoogleSignInOptions, GoogleSignInAccount, Api,
 * GoogleApiClient, Status, ApiException and the Tasks come from the real play-services-base,
 * -basement and -tasks libraries.
 */
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** The older GoogleApiClient-based sign-in calls (Auth.GoogleSignInApi). */
public interface GoogleSignInApi {
    @NonNull
    PendingResult<Status> signOut(@NonNull GoogleApiClient client);
}
