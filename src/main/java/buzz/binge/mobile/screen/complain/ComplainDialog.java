/*
 * Dialog bound to the activity that shows it. It cannot be cancelled by back or an outside touch,
 * so the OK button is its only exit.
 */
package buzz.binge.mobile.screen.complain;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import buzz.binge.mobile.R;

/**
 * Shown after a feedback ticket was submitted. OK closes the dialog and the feedback form.
 */
public class ComplainDialog extends Dialog {

    private final Activity activity;

    public ComplainDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_complain);
        setCancelable(false);

        Button ok = findViewById(R.id.btnOk);
        ok.setOnClickListener(v -> {
            dismiss();
            // Dismissing first removes the dialog window before its activity finishes.
            activity.finish();
        });
    }
}
