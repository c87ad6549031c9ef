/*
 * Verifies the one-time code that completes a parental lock PIN reset. The new PIN arrives from
 * FPLPinSet as the string extra "PIN" and is sent again with every request. On creation it starts
 * the SMS Retriever. When a message arrives, its first four-digit run is put into the field and
 * submitted automatically; the user can also type the code and press submit. Resend calls resetPIN
 * again and disables the resend link for 30 seconds while a countdown shows. A successful
 * verification finishes the activity, and because FPLPinSet already finished itself, this returns
 * to the screen that launched FPLPinSet.
 */
package buzz.binge.mobile.screenX.parental_lock.forgetPIn;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.Success;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screen.login.MySMSBroadcastReceiver;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;
import buzz.binge.mobile.screenX.movie_details.FetchingDialog;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Utility;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FPLOtpVerify extends BaseActivity {
    EditText et_otp;
    /**
     * Holds the verification dialog so its callbacks can dismiss it; reloadPIn uses its own local
     * dialog instead.
     */
    FetchingDialog dialog;
    TextView resend_code, counterText;
    MySMSBroadcastReceiver mySMSBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_otp_verify);
        setCenterToolbarTitleText(getString(R.string.pl));
        getIntent().getStringExtra("PIN");
        startSmsUserConsent();
        et_otp = (EditText) findViewById(R.id.et_otp);
        resend_code = findViewById(R.id.resend_code);
        counterText = findViewById(R.id.counterText);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check guards only the manual submit; the SMS path calls verifyotp
                // directly.
                if (AppUtils.Companion.isNetworkAvailable(FPLOtpVerify.this)) {
                    verifyotp(et_otp.getText().toString());
                } else {
                    showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
                }
            }
        });
        resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadPIn();
                // The countdown starts as soon as the request is queued, whatever the request's
                // result turns out to be.
                performResendOtpTimerTask();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mySMSBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered yet, or already unregistered after the first message.
        }
        super.onDestroy();
    }

    /**
     * Disables resend for 30 seconds and shows the remaining whole seconds; onFinish re-enables
     * the link and hides the counter.
     */
    private void performResendOtpTimerTask() {
        try {
            resend_code.setEnabled(false);
            counterText.setVisibility(View.VISIBLE);
            new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so a tick at 29400 ms shows 29 and a
                    // tick at 999 ms shows 0.
                    long seconds = millisUntilFinished / 1000;
                    counterText.setText(String.valueOf(seconds));
                }

                public void onFinish() {
                    resend_code.setEnabled(true);
                    counterText.setVisibility(View.GONE);
                }

            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a fresh OTP with the same parameters FPLPinSet used. Only a successful body shows
     * the toast; a network failure closes the dialog and shows the error dialog.
     */
    void reloadPIn() {
        final FetchingDialog dialog = new FetchingDialog(FPLOtpVerify.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        // The fourth argument is the PIN extra, the same pin FPLPinSet sent; here the customer id
        // goes as a string, not a parsed int.
        APIInterface.Companion.create(FPLOtpVerify.this).resetPIN(
                Utility.getCustomerTokenFromPrefer(FPLOtpVerify.this),
                Utility.getCustomerIdFromPrefer(FPLOtpVerify.this),
                Utility.getMSISDNFromPrefer(FPLOtpVerify.this),
                getIntent().getStringExtra("PIN")
        ).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Success success = response.body();
                dialog.dismiss();
                if (success != null && success.is_success()) {

                    Toast.makeText(FPLOtpVerify.this, "OTP send", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                dialog.dismiss();
                showUnSuccessfulResultDialog(null, true);
            }
        });

    }

    /**
     * The receiver object is created right away, but it gets its listener and is registered only
     * after the retriever task succeeds.
     */
    private void startSmsUserConsent() {
        Task<Void> status=SmsRetriever.getClient(this).startSmsRetriever();
        mySMSBroadcastReceiver= new MySMSBroadcastReceiver();
        status.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                MySMSBroadcastReceiver.Listener listener = new MySMSBroadcastReceiver.Listener() {
                    @Override
                    public void onSmsReceived(String message) {
                        String otp;
                        // Takes the first run of four consecutive digits, so "Code 4821 is valid"
                        // gives 4821. A longer run yields its first four digits, for example
                        // 582913 gives 5829.
                        Pattern pattern = Pattern.compile("[0-9]{4}");
                        // Create a Matcher object
                        Matcher m = pattern.matcher(message);
                        if (m.find()) {
                            otp = m.group();
                        } else {
                            // With no match, the field becomes empty, so verifyotp shows its error
                            // instead of sending a request.
                            otp = "";
                        }
                        et_otp.setText(otp);
                        verifyotp(otp);
                        // Unregistering after the first message means later SMS are ignored;
                        // onDestroy's catch absorbs the second unregister.
                        unregisterReceiver(mySMSBroadcastReceiver);
                    }

                    @Override
                    public void onTimeOut() {

                    }
                };
                mySMSBroadcastReceiver.injectListener(listener);

                try {

                    // A registration failure is only printed, and manual entry still works.
                    registerReceiver(mySMSBroadcastReceiver, new IntentFilter(SmsRetriever. SMS_RETRIEVED_ACTION));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // If the retriever cannot start, no receiver is ever registered, and onDestroy's catch
        // covers the unregister.
        status.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                e.printStackTrace();
            }
        });

    }

    /**
     * Validates and sends the field's text rather than the argument; the SMS path sets the field
     * first, so both hold the same value.
     */
    void verifyotp(String otp) {
        et_otp.setError(null);
        if (et_otp.getText().toString().isEmpty()) {
            et_otp.setError("Enter verification code");
        } else {
            dialog = new FetchingDialog(FPLOtpVerify.this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // This dialog can be cancelled, unlike the others in this flow; cancelling it does not
            // cancel the queued call.
            dialog.setCancelable(true);
            dialog.show();
            final APIInterface apiInterface = APIInterface.Companion.create(FPLOtpVerify.this);
            // Sends the token, the customer id parsed as an int, the MSISDN, the typed code and
            // the new PIN.
            apiInterface.resetverifyPINForParentalLock(
                    Utility.getCustomerTokenFromPrefer(FPLOtpVerify.this),
                    Integer.parseInt(Utility.getCustomerIdFromPrefer(FPLOtpVerify.this)),
                    Utility.getMSISDNFromPrefer(FPLOtpVerify.this),
                    et_otp.getText().toString(),
                    getIntent().getStringExtra("PIN")).enqueue(new Callback<Success>() {
                @Override
                public void onResponse(Call<Success> call, Response<Success> response) {
                    dialog.dismiss();
                    Success success = response.body();
                    if (success != null) {
                        if (success.is_success()) {
                            Toast.makeText(FPLOtpVerify.this, success.getMessage(), Toast.LENGTH_LONG).show();
                            // Finishing closes the reset flow, since FPLPinSet is no longer on the
                            // back stack.
                            finish();
                        } else {
                            Toast.makeText(FPLOtpVerify.this, success.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // As in ParentalLockVerifyPinActivity, an empty 401 response is passed on
                        // as 401 with false, and other empty responses as null with true.
                        if (response.code() == 401)
                            showUnSuccessfulResultDialog(401, false);
                        else
                            showUnSuccessfulResultDialog(null, true);
                    }
                }

                @Override
                public void onFailure(Call<Success> call, Throwable t) {
                    dialog.dismiss();
                    showUnSuccessfulResultDialog(null, true);
                }
            });

        }
    }
}
