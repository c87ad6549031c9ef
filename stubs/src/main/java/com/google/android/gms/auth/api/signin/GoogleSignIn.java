/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library:
 * play-services-auth is not served here and the Google sign-in service is not rebuilt. Sign-in
 * succeeds locally with a made-up account. GoogleSignInOptions, GoogleSignInAccount, Api,
 * GoogleApiClient, Status, ApiException and the Tasks come from the real play-services-base,
 * -basement and -tasks libraries.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * Entry point. The sign-in Intent made by GoogleSignInClient.getSignInIntent() carries a made-up
 * account in its extras; getSignedInAccountFromIntent() reads an account back from any result
 * Intent (so the sign-in Intent itself can be handed back as the result), inventing one when the
 * extras are missing. A null result (the user backed out) fails with SIGN_IN_CANCELLED.
 */
public final class GoogleSignIn {
    /** Action of the sign-in Intent (the real one's name). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "standin.googlesignin.id";
    public static final String EXTRA_ID_TOKEN = "standin.googlesignin.idToken";
    public static final String EXTRA_EMAIL = "standin.googlesignin.email";
    public static final String EXTRA_DISPLAY_NAME = "standin.googlesignin.displayName";

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    static final int SIGN_IN_CANCELLED = 12501;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static String deviceAccountId;

    private GoogleSignIn() {
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    @NonNull
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null) id = accountId();
        String idToken = data.hasExtra(EXTRA_ID) ? data.getStringExtra(EXTRA_ID_TOKEN) : newIdToken();
        String email = data.getStringExtra(EXTRA_EMAIL);
        if (email == null) email = "user" + id.substring(id.length() - 6) + "@example.com";
        String name = data.getStringExtra(EXTRA_DISPLAY_NAME);
        if (name == null) name = "Google user";
        return Tasks.forResult(makeAccount(id, idToken, email, name));
    }

    /** The one made-up Google account of this device (process). */
    static synchronized String accountId() {
        if (deviceAccountId == null) {
            StringBuilder sb = new StringBuilder("1");
            for (int i = 0; i < 20; i++) sb.append(RANDOM.nextInt(10));
            deviceAccountId = sb.toString();
        }
        return deviceAccountId;
    }

    static String newIdToken() {
        byte[] bytes = new byte[48];
        RANDOM.nextBytes(bytes);
        return android.util.Base64.encodeToString(bytes,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }

    static GoogleSignInAccount makeAccount(String id, @Nullable String idToken, String email, String name) {
        // The real account class, through its (public, obfuscated) factory:
        // id, idToken, email, displayName, givenName, familyName, photoUrl, expiry (s), obfuscated id, scopes.
        return GoogleSignInAccount.zaa(id, idToken, email, name, name, null, (Uri) null,
                System.currentTimeMillis() / 1000 + 3600, id, new HashSet<>());
    }
}
