/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library:
 * play-services-auth is not served here and the Google sign-in service is not rebuilt. Sign-in
 * succeeds locally with a made-up account. GoogleSignInOptions, GoogleSignInAccount, Api,
 * GoogleApiClient, Status, ApiException and the Tasks come from the real play-services-base,
 * -basement and -tasks libraries.
 */
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Auth {
    private Auth() {
    }

    private static final Api.ClientKey<LocalClient> CLIENT_KEY = new Api.ClientKey<>();

    /** The sign-in API for GoogleApiClient.Builder.addApi; its client connects at once, locally. */
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<LocalClient, GoogleSignInOptions>() {
                @NonNull
                @Override
                public LocalClient buildClient(@NonNull Context context, @NonNull Looper looper,
                                               @NonNull ClientSettings settings, @Nullable GoogleSignInOptions options,
                                               @NonNull GoogleApiClient.ConnectionCallbacks callbacks,
                                               @NonNull GoogleApiClient.OnConnectionFailedListener listener) {
                    // The context, settings, options and callbacks are ignored in this stub,
                    // whereas the real sign-in API builds a client that binds to Google Play
                    // services.
                    return new LocalClient(looper);
                }
            }, CLIENT_KEY);

    /** Sign-out succeeds at once. */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @NonNull
        @Override
        public PendingResult<Status> signOut(@NonNull GoogleApiClient client) {
            // Reports success at once without contacting any service, where real sign-out clears
            // the signed-in account through Google Play services.
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
        }
    };

    /** A client with no remote service: it reports a successful connection when asked. */
    private static final class LocalClient implements Api.Client {
        private final Handler handler;
        private volatile boolean connected;

        LocalClient(Looper looper) {
            handler = new Handler(looper);
        }

        /** Reports success on the client's own looper, as GoogleApiClient requires. */
        @Override
        public void connect(@NonNull BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // The client counts as connected before the posted success callback runs, and
            // isConnecting is never true, whereas a real client reports connecting until its
            // service is bound.
            connected = true;
            handler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void disconnect(@NonNull String reason) {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Nullable
        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Nullable
        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @NonNull
        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Nullable
        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @NonNull
        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(@NonNull String prefix, @Nullable FileDescriptor fd, @NonNull PrintWriter writer,
                         @Nullable String[] args) {
        }

        @Override
        public void getRemoteService(@Nullable IAccountAccessor accessor, @Nullable Set<Scope> scopes) {
        }

        @Override
        public void onUserSignOut(@NonNull BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @NonNull
        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @NonNull
        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }
}
