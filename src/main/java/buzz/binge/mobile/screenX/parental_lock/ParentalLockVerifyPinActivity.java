/*
 * Lets the user turn the parental lock on or off by sending a PIN to the server. The int extra
 * "PIN" picks the mode, and a missing extra counts as 1: 1 means lock and sends code 1, while 2
 * means unlock and sends code 0. A successful reply opens a confirmation dialog whose title and
 * message match the mode. A rejection puts the server's message in the error TextView. A reply
 * with no body opens either the 401 dialog or the generic dialog. The forgot link starts
 * FPLPinSet, which begins the PIN reset flow that FPLOtpVerify finishes.
 */
package buzz.binge.mobile.screenX.parental_lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.Success;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;
import buzz.binge.mobile.screenX.movie_details.FetchingDialog;
import buzz.binge.mobile.screenX.parental_lock.forgetPIn.FPLPinSet;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentalLockVerifyPinActivity extends BaseActivity {
    EditText et_otp;
    TextView error;
    /**
     * pinStatus picks which confirmation dialog is shown, and shofiqCOde is the integer sent to
     * setParentalLock; onCreate always sets the two together.
     */
    Boolean pinStatus;
    int shofiqCOde;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_verfy_pin);
        setCenterToolbarTitleText(getString(R.string.pl));
        et_otp = (EditText) findViewById(R.id.et_otp);
        error = findViewById(R.id.error);
        // Only the values 1 and 2 assign the mode fields. For example, a value of 2 gives
        // pinStatus false and shofiqCOde 0.
        int status = getIntent().getIntExtra("PIN", 1);
        if (status == 1) {
            pinStatus = true;
            shofiqCOde = 1;
        } else if (status == 2) {
            pinStatus = false;
            shofiqCOde = 0;
        }
        findViewById(R.id.forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ParentalLockVerifyPinActivity.this, FPLPinSet.class));
            }
        });
        findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier field error, so a valid retry does not keep showing the old
                // message.
                et_otp.setError(null);
                // Only emptiness is checked here; FPLPinSet, by contrast, requires more than 3
                // characters.
                if (et_otp.getText().toString().isEmpty()) {
                    et_otp.setError("Enter pin");
                } else if (!AppUtils.Companion.isNetworkAvailable(ParentalLockVerifyPinActivity.this)) {
                    showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
                } else {
                    // The dialog cannot be cancelled, so the screen stays blocked until a callback
                    // dismisses it; both onResponse and onFailure dismiss it.
                    final FetchingDialog dialog = new FetchingDialog(ParentalLockVerifyPinActivity.this);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The stored customer id must parse as an int here, and the typed PIN and the
                    // mode code go with it.
                    APIInterface.Companion.create(ParentalLockVerifyPinActivity.this).
                            setParentalLock
                                    (
                                            Utility.getCustomerTokenFromPrefer(ParentalLockVerifyPinActivity.this),
                                            Integer.parseInt(Utility.getCustomerIdFromPrefer(ParentalLockVerifyPinActivity.this)),
                                            et_otp.getText().toString(),
                                            shofiqCOde
                                    ).enqueue(new Callback<Success>() {
                        @Override
                        public void onResponse(Call<Success> call, Response<Success> response) {
                            // Retrofit returns a null body for non-2xx responses, which is how the
                            // final branch below is reached.
                            Success success = response.body();
                            dialog.dismiss();
                            if (success != null && success.is_success()) {

                                if (pinStatus) {
                                    DialogPlConfirm confirm = new DialogPlConfirm(ParentalLockVerifyPinActivity.this, getString(R.string.pl_lock_title), getString(R.string.pl_lock_msg));
                                    confirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    confirm.show();
                                } else {
                                    DialogPlConfirm confirm = new DialogPlConfirm(ParentalLockVerifyPinActivity.this, getString(R.string.pl_unlock_title), getString(R.string.pl_unlock_msg));
                                    confirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    confirm.show();
                                }
                            } else if (success != null && !success.is_success()) {
                                // The body exists but reports failure, so its message appears
                                // inline rather than in a dialog.
                                error.setText(success.getMessage());
                            } else {
                                // A 401 with no body is passed on as code 401 with false; every
                                // other empty response uses null and true.
                                if (response.code() == 401)
                                    showUnSuccessfulResultDialog(401, false);
                                else
                                    showUnSuccessfulResultDialog(null, true);
                            }
                        }

                        @Override
                        public void onFailure(Call<Success> call, Throwable t) {
                            // Transport failures, such as a timeout or no connection, end up here
                            // and show the same generic dialog.
                            dialog.dismiss();
                            showUnSuccessfulResultDialog(null, true);
                        }
                    });
                }
            }
        });
    }
}
