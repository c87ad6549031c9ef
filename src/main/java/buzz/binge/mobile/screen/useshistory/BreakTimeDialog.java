/*
 * Reads the spend-control limit, stored in preferences as a total in minutes, and shows it as
 * hours and minutes in the dialog message. OK is the only exit the layout offers.
 */
package buzz.binge.mobile.screen.useshistory;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

/**
 * Confirms the break time just saved by BreakTimeActivity. OK closes the dialog and that screen.
 */
public class BreakTimeDialog extends Dialog {

    private final Activity activity;

    public BreakTimeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; once content is added,
        // Android rejects the request with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_break_time);

        int minutes = Utility.getIntValueFromPref(getContext(), Constant.Companion.getSpendControlInMin());
        TextView message = findViewById(R.id.breakTimeMsg);
        // Integer division splits the total for the two placeholders: 135 minutes gives 135 / 60 =
        // 2 hours and 135 % 60 = 15 minutes.
        message.setText(getContext().getString(R.string.break_time_set_msg, minutes / 60, minutes % 60));

        Button ok = findViewById(R.id.btnOk);
        ok.setOnClickListener(v -> {
            // Dismissing before finishing takes the dialog window down while its host activity is
            // still alive.
            dismiss();
            activity.finish();
        });
    }
}
