package buzz.binge.mobile.screen.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import buzz.binge.mobile.R;

/**
 * Tells the user that a purchase request could not be completed. OK only closes the dialog; the
 * host stays open so the user can try again.
 */
public class ErrorDialog extends Dialog {

    public Activity c;

    public ErrorDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        Button ok = findViewById(R.id.btn_ok);
        ok.setOnClickListener(view -> dismiss());
    }
}
