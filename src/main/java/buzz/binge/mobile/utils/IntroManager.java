/*
 * Stores whether the intro slider should be shown, as a boolean in the "intro_preference" file
 * that defaults to true. The constructor also builds a GoogleApiClient for Google sign-in with
 * email and connects it at once, and it reconnects whenever the connection is suspended. The
 * preferences and editor are static and are replaced by each new instance. Because of that, the
 * static setViewFirstIntro works only after at least one IntroManager has been constructed; before
 * that the editor is null.
 */
package buzz.binge.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class IntroManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private Context mContext;

    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is private to the app.
     */
    private int PRIVATE_MODE = 0;

    private static final String PREF_NAME = "intro_preference";
    private static final String KEY_USER_INTRO_FLAG = "user_intro_flag";

    public GoogleApiClient mGoogleApiClient;

    public IntroManager(Context context) {
        this.mContext = context;
        preferences = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = preferences.edit();

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .build();

        // Connection starts at construction; the success and failure callbacks below are empty.
        mGoogleApiClient.connect();
    }

    /**
     * Check if it's first-time user to show the Introduction slider
     *
     * @return boolean value
     */
    public boolean isViewFirstIntro() {
        // Stays true until setViewFirstIntro stores a value.
        return preferences.getBoolean(KEY_USER_INTRO_FLAG, true);
    }

    public static void setViewFirstIntro(boolean isFirst) {
        editor.putBoolean(KEY_USER_INTRO_FLAG, isFirst);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    @Override
    public void onConnectionSuspended(int i) {

        // Reconnects whenever the client reports a suspension, whatever the cause code.
        mGoogleApiClient.connect();

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
