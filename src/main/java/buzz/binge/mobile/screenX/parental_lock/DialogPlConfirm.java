/*
 * Confirmation dialog shown at the end of the parental lock flow. It puts a caller-supplied title
 * and message into a fixed layout, and when its yes button is tapped it closes and sends the user
 * back to the dashboard.
 */
package buzz.binge.mobile.screenX.parental_lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.screenX.dashboard.DashBoard;

public class DialogPlConfirm extends Dialog implements View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    TextView textView, msgTV;
    String titleText, msg;

    /**
     * The activity is kept so the click handler can start the dashboard from it, and the texts are
     * applied only once onCreate runs.
     */
    public DialogPlConfirm(Activity a, String titleText, String msg) {
        super(a);

        this.c = a;
        this.titleText = titleText;
        this.msg = msg;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_successful_pin_set);

        textView = findViewById(R.id.title);
        textView.setText(titleText);

        msgTV = findViewById(R.id.msg);
        msgTV.setText(msg);

        yes = findViewById(R.id.btn_yes);

        yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                dismiss();
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing
                // DashBoard, such as the parental lock screens, and the boolean extra is handed to
                // the dashboard.
                c.startActivity(new Intent(c, DashBoard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("SubscriptionSuccessDialog", true));
                break;
        }
        // This runs for any clicked view, not only btn_yes.
        dismiss();
    }

}
