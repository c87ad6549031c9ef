/*
 * Landing screen for parental lock whose texts and next step depend on the static pinStatus. A
 * status of 0 or 1 shows the lock wording and 2 shows the unlock wording. On tap, status 0 opens
 * the pin-setting screen, and any other status opens the pin verification screen with the status
 * passed as the "PIN" extra.
 */
package buzz.binge.mobile.screenX.parental_lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;

public class ParentalLockActivity extends BaseActivity {
    Button btn_submit;
    TextView lockMsgTextView,ageRestrictionTextView,termsText;

    /**
     * Because this is static, it must be set before the activity starts. Both onCreate and the
     * click listener read it, and 0 leads to setting a new pin.
     */
    public static int pinStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_landing);
        setCenterToolbarTitleText(getString(R.string.pl));

        btn_submit = findViewById(R.id.btn_submit);
        lockMsgTextView = findViewById(R.id.tvWait);
        ageRestrictionTextView = findViewById(R.id.ageText);
        termsText = findViewById(R.id.termsText);

        ageRestrictionTextView.setText(R.string.parental_lock_age_restriction_msg);

        // Any value other than 0, 1 or 2 leaves the layout's default texts in place.
        switch (pinStatus){
            case 0:
            case 1:
                lockMsgTextView.setText(getString(R.string.lock_content_title));
                btn_submit.setText(getString(R.string.lock_now));
                termsText.setText(R.string.lock_now_btn_msg);
                break;
            case 2:
                lockMsgTextView.setText(getString(R.string.unlock_content_title));
                btn_submit.setText(getString(R.string.unlock_now));
                termsText.setText(R.string.unlock_now_btn_msg);
                break;
            default:

        }

        btn_submit.setOnClickListener(view ->{

            if(pinStatus==0){
                startActivity(new Intent(this,ParentalLockPinSetActivity.class));
            }else {
                // The status travels as an int extra; for example, status 2 opens verification
                // with "PIN" set to 2.
                startActivity(new Intent(this,ParentalLockVerifyPinActivity.class).putExtra("PIN",pinStatus));
            }


        });
    }
    @Override
    public void onClickToolbarBackArrowImageView(View view) {
        this.onBackPressed();
    }
}
