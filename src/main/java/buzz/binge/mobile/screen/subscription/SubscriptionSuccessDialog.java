/*
 * A dialog that shows a subscription result with an optional title and message, and whose button
 * sends the user to the dashboard. The views are looked up in onCreate, so setDialogTitle,
 * setDialogMessage and changeBackground only work once the dialog has been created. Pressing the
 * button starts DashBoard with a flag extra, finishes the host activity and dismisses the dialog.
 */
package buzz.binge.mobile.screen.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import buzz.binge.mobile.R;
import buzz.binge.mobile.screenX.dashboard.DashBoard;

public class SubscriptionSuccessDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Host activity that launches DashBoard and is finished when the button is pressed.
     */
    public Activity c;
    public Dialog d;
    public Button yes, no;
    private TextView descriptionTv, titleTv;
    private RelativeLayout contentLayout;

    public SubscriptionSuccessDialog(Activity a) {
        super(a);
        this.c = a;
    }

    /**
     * A null argument keeps the layout's default text. Returns this so calls can be chained.
     */
    public SubscriptionSuccessDialog setDialogMessage(String dialogText) {
        if (dialogText != null)
            descriptionTv.setText(dialogText);

        return this;
    }

    public SubscriptionSuccessDialog setDialogTitle(String dialogText) {
        if (dialogText != null)
            titleTv.setText(dialogText);

        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled with the back key or an outside touch, so the button is
        // the only way out.
        setCancelable(false);
        setContentView(R.layout.dialog_subscription);
        yes = (Button) findViewById(R.id.btn_yes);
        yes.setOnClickListener(this);
        descriptionTv = findViewById(R.id.description);
        contentLayout = findViewById(R.id.contentLayout);
        // The title view is looked up under the logout_text id, not a title-specific id.
        titleTv = findViewById(R.id.logout_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                Intent intent = new Intent(c, DashBoard.class);
                // CLEAR_TOP removes any activities above an existing DashBoard instance in the
                // task instead of stacking a second one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Lets DashBoard tell that it was opened from this dialog.
                intent.putExtra("SubscriptionSuccessDialog", true);
                c.startActivity(intent);
                c.finish();
                break;
            default:
                break;
        }
        // Runs for every click, including ids that fall to the default case, so any handled click
        // closes the dialog.
        dismiss();
    }

    /**
     * Restyles the content area with rounded top corners and a tint, and reshapes the button as
     * 180 by 80 pixels centred in its parent. The -1 passed to addRule is RelativeLayout.TRUE. Any
     * exception, such as a null view before onCreate or a button whose parent is not a
     * RelativeLayout, is only printed, and the dialog keeps whatever styling was already applied.
     */
    public void changeBackground() {
        try {
            contentLayout.setBackground(ContextCompat.getDrawable(c, R.drawable.top_left_right_round_corner));
            contentLayout.setBackgroundTintList(ContextCompat.getColorStateList(c, R.color.continue_payment_btn_select_color));
            yes.setBackgroundTintList(ContextCompat.getColorStateList(c, R.color.black));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) yes.getLayoutParams();
            layoutParams.height = 80;
            layoutParams.width = 180;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            yes.setLayoutParams(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
