/*
 * Shows a title-less dialog with yes and no buttons on a caller-supplied Activity. Choosing yes
 * resets two integer preferences, the spend-control minutes and the watched-time history, to zero.
 * Either button closes the dialog. The constructor also keeps channel and stream details passed in
 * by the caller.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import buzz.binge.mobile.R;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.IntroManager;
import buzz.binge.mobile.utils.Utility;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class CustomDialogForBreakingTimeLineTV extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used as the context for the preferences and for IntroManager.
     */
    public Activity c;
    public Dialog d;
    public Button yes, no;
    String url, name;
    int isfree, channelId;
    String clearKeyHlsUrl;
    Integer encryptionType;
    IntroManager introManager;

    public CustomDialogForBreakingTimeLineTV(Activity c, String url, String name, int isfree, int channelId, Integer encryptionType, String clearKeyHlsUrl) {
        super(c);

        this.c = c;
        this.url = url;
        this.name = name;
        this.isfree = isfree;
        this.channelId = channelId;
        this.encryptionType = encryptionType;
        this.clearKeyHlsUrl = clearKeyHlsUrl;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // Created here and not in the constructor, so it stays null until the dialog has been
        // created.
        introManager = new IntroManager(c);

        setContentView(R.layout.dialog_take_break);

        // The layout must contain btn_yes and btn_no. Otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:

                // reset the spend control and the watched time history
                Utility.editIntegerInPreference(c, Constant.Companion.getSpendControlInMin(), 0);
                Utility.editIntegerInPreference(c, Constant.Companion.getWatchedTimeHistory(), 0);

                dismiss();

                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after the switch, so the dialog closes for any clicked view, including ids that
        // match neither case.
        dismiss();
    }


    private void googleLogOut() {
        // Signs out through the GoogleApiClient held by introManager, so it relies on onCreate
        // having run. The returned status is not inspected.
        Auth.GoogleSignInApi.signOut(introManager.mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

}
