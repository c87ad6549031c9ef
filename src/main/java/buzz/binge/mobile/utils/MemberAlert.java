package buzz.binge.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import buzz.binge.mobile.R;

/**
 * The login prompt shown to guests (Utility.ispromptUserLoginDialog): its Yes and No buttons are
 * wired by the caller.
 */
public class MemberAlert extends Dialog {

    public MemberAlert(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_member_alert);
    }
}
