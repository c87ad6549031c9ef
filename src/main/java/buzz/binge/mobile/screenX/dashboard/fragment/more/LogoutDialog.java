/*
 * Confirmation dialog for signing out, hosted by an Activity. On confirm, it clears stored data
 * through Utility and signs the user out of Smartech, Facebook and Google. It then restarts the
 * app at the pre-login screen in a fresh task. On cancel, it just closes. The Google sign-out uses
 * the API client held by an IntroManager built in onCreate, so the buttons can only act after the
 * dialog has been shown.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import buzz.binge.mobile.database.MovieDatabase;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.utils.IntroManager;
import buzz.binge.mobile.utils.Utility;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.netcore.android.Smartech;

import java.lang.ref.WeakReference;

public class LogoutDialog extends Dialog implements View.OnClickListener {

    /**
     * Hosting activity, used as the context for data removal, the IntroManager, the Smartech call
     * and the pre-login intent.
     */
    public Activity c;
    public Dialog d;
    public Button yes, no;
    IntroManager introManager;


    public LogoutDialog(Activity activity) {
        super(activity);
        this.c = activity;
    }


    public MovieDatabase getMovieDatabase() {
        return movieDatabase;
    }

    public void setMovieDatabase(MovieDatabase movieDatabase) {
        this.movieDatabase = movieDatabase;
    }

    private MovieDatabase movieDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, so it sits between super.onCreate
        // and the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Built here rather than in the constructor; googleLogOut reads its mGoogleApiClient, and
        // clicks can only arrive after this point.
        introManager = new IntroManager(c);

        setContentView(buzz.binge.mobile.R.layout.dialog_logout);
        yes = (Button)findViewById(buzz.binge.mobile.R.id.btn_yes);
        no = (Button) findViewById(buzz.binge.mobile.R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case buzz.binge.mobile.R.id.btn_yes:

                Utility.removeData(c);
                try {
                    // Any exception from these three sign-outs is caught and dropped, so the
                    // navigation below still runs after local data was cleared.
                    Smartech.getInstance(new WeakReference<>(c)).logoutAndClearUserIdentity(true);
                    LoginManager.getInstance().logOut();
                    googleLogOut();
                } catch (Exception e) {
                }

                Intent intent = new Intent(c, PreLoginActivity.class);
                // CLEAR_TASK together with NEW_TASK finishes every activity in the current task,
                // so Back cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                break;

            case buzz.binge.mobile.R.id.btn_no:
                dismiss();
            default:
                break;
        }
        // Reached for both buttons, so the dialog also closes after the pre-login screen is
        // started.
        dismiss();
    }

    /**
     * Signs out of Google asynchronously; the callback ignores the returned Status, and a thrown
     * exception propagates to the catch in onClick.
     */
    private void googleLogOut() throws Exception{
        // Google sign out
        Auth.GoogleSignInApi.signOut(introManager.mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }
}
