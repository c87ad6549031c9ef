/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library:
 * play-services-auth is not served here and the Google sign-in service is not rebuilt. Sign-in
 * succeeds locally with a made-up account. GoogleSignInOptions, GoogleSignInAccount, Api,
 * GoogleApiClient, Status, ApiException and the Tasks come from the real play-services-base,
 * -basement and -tasks libraries.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * An Intent for the (absent) account chooser, holding the made-up account it would return:
     * an ID token only when the options request one.
     */
    @NonNull
    public Intent getSignInIntent() {
        String id = GoogleSignIn.accountId();
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(GoogleSignIn.EXTRA_ID, id);
        if (options.isIdTokenRequested()) {
            intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, GoogleSignIn.newIdToken());
        }
        intent.putExtra(GoogleSignIn.EXTRA_EMAIL, "user" + id.substring(id.length() - 6) + "@example.com");
        intent.putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Google user");
        return intent;
    }

    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
