/*
 * Verifies the OTP sent after a parental lock pin is chosen, then turns the lock on. onCreate
 * starts the SMS Retriever so an incoming code can be filled in and submitted automatically, and
 * the submit button sends whatever is typed. On success, verifyotp calls activiePIN, which enables
 * the lock for the pin in the "PIN" string extra and shows DialogPlConfirm. The resend link
 * repeats the pin-set request and is disabled during a 30-second countdown. The progress dialog in
 * the dialog field is opened by verifyotp and closed by whichever later callback ends the flow.
 */
package buzz.binge.mobile.screenX.parental_lock;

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
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentalLockOtpVerifyActivity extends BaseActivity{

    EditText et_otp;
    TextView resend_code,counterText;
    /**
     * This is assigned only in verifyotp and is also dismissed in activiePIN's callbacks, so
     * activiePIN depends on verifyotp having run first.
     */
    FetchingDialog dialog;
    /**
     * Created in startSmsUserConsent, and unregistered either after the first SMS is handled or in
     * onDestroy.
     */
    MySMSBroadcastReceiver mySMSBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_otp_verify);
        setCenterToolbarTitleText(getString(R.string.pl));

        // The value read here is discarded; reloadPIn and activiePIN read the "PIN" extra again
        // where they need it.
        getIntent().getStringExtra("PIN");
        // The receiver's listener is attached only in the retriever task's success callback, which
        // is delivered after onCreate has assigned et_otp.
        startSmsUserConsent();
        et_otp=findViewById(R.id.et_otp);
        resend_code = findViewById(R.id.resend_code);
        counterText = findViewById(R.id.counterText);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network no code is sent, and a message dialog is shown instead.
                if (AppUtils.Companion.isNetworkAvailable(ParentalLockOtpVerifyActivity.this))
                    verifyotp(et_otp.getText().toString());
                else
                    showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
            }
        });

        resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resend request and the 30-second lockout start together, so the link stays
                // disabled until the timer ends whether or not the request succeeds.
                reloadPIn();
                performResendOtpTimerTask();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was already unregistered after an SMS or was
        // never registered, so the call is wrapped and the error only logged.
        try {
            unregisterReceiver(mySMSBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void performResendOtpTimerTask() {
        try {
            resend_code.setEnabled(false);
            counterText.setVisibility(View.VISIBLE);
            long otpMilliSeconds = 30000;
            // Ticks once per second for 30 seconds. For example, with 29,400 ms left the counter
            // shows 29, because the division truncates.
            new CountDownTimer(otpMilliSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;
                    counterText.setText(String.valueOf(seconds));
                }

                @Override
                public void onFinish() {
                    // Only the timer finishing re-enables the resend link.
                    resend_code.setEnabled(true);

                    counterText.setVisibility(View.GONE);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to send the OTP again by repeating the pin-set request (the same call
     * ParentalLockPinSetActivity made) for the PIN held in the "PIN" string extra.
     */
    void reloadPIn(){
        // This progress dialog is local and not cancelable, so it blocks the screen until the
        // request answers.
        final FetchingDialog fetchingDialog = new FetchingDialog(ParentalLockOtpVerifyActivity.this);
        fetchingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        fetchingDialog.setCancelable(false);
        fetchingDialog.show();
        // Sends the same token, numeric customer id, MSISDN, fixed e-mail and pin as the first
        // pin-set request. Integer.parseInt throws if the stored customer id is not a number.
        APIInterface.Companion.create(ParentalLockOtpVerifyActivity.this)
                .setPINForParentalLock(
                        Utility.getCustomerTokenFromPrefer(ParentalLockOtpVerifyActivity.this),
                        Integer.parseInt(Utility.getCustomerIdFromPrefer(ParentalLockOtpVerifyActivity.this)),
                        Utility.getMSISDNFromPrefer(ParentalLockOtpVerifyActivity.this),
                        "parent@mail.example",
                        getIntent().getStringExtra("PIN"))
                .enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        Success success = response.body();
                        fetchingDialog.dismiss();
                        // An unsuccessful or empty response only closes the progress dialog, and
                        // no message is shown.
                        if(success != null && success.is_success()){
                            Toast.makeText(ParentalLockOtpVerifyActivity.this,"OTP send",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        fetchingDialog.dismiss();
                        showUnSuccessfulResultDialog(null, true);
                    }
                });
    }

    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // The receiver is created now but is registered only once this retriever task succeeds; a
        // failure is just logged.
        Task<Void> task = client.startSmsRetriever();
        mySMSBroadcastReceiver = new MySMSBroadcastReceiver();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                MySMSBroadcastReceiver.Listener listener = new MySMSBroadcastReceiver.Listener() {
                    @Override
                    public void onSmsReceived(String latestsms) {
                        // otp is the first 4-digit run in the message
                        String otp = "";
                        Pattern pattern = Pattern.compile("[0-9]{4}");
                        Matcher matcher = pattern.matcher(latestsms);
                        // If no 4-digit run is found, otp stays empty, so et_otp is cleared and
                        // verifyotp stops at its empty-field check. For a message such as "Your
                        // code is 4821", the match is 4821.
                        if (matcher.find()) {
                            otp = matcher.group();
                        }
                        et_otp.setText(otp);
                        // verifyotp builds its request from et_otp's text, which is why the field
                        // is filled first.
                        verifyotp(otp);
                        // Unregistering after the first message keeps a later SMS from triggering
                        // a second verification.
                        unregisterReceiver(mySMSBroadcastReceiver);
                    }

                    @Override
                    public void onTimeOut() {

                    }
                };

                mySMSBroadcastReceiver.injectListener(listener);

                try {
                    // Registration failures are only logged, which leaves manual entry as the way
                    // in.
                    registerReceiver(mySMSBroadcastReceiver,
                            new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Both the submit button and the SMS listener end here. The code sent is the current text of
     * et_otp, and an empty field sets an error and sends nothing.
     */
    void verifyotp(String otp) {
        et_otp.setError(null);
        if (et_otp.getText().toString().isEmpty()) {
            et_otp.setError("Enter verification code");
            return;
        }

        dialog = new FetchingDialog(ParentalLockOtpVerifyActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Unlike the resend dialog, this one can be cancelled by the user.
        dialog.setCancelable(true);
        dialog.show();

        APIInterface.Companion.create(ParentalLockOtpVerifyActivity.this)
                .verifyPINForParentalLock(
                        Utility.getCustomerTokenFromPrefer(ParentalLockOtpVerifyActivity.this),
                        Integer.parseInt(Utility.getCustomerIdFromPrefer(ParentalLockOtpVerifyActivity.this)),
                        Utility.getMSISDNFromPrefer(ParentalLockOtpVerifyActivity.this),
                        et_otp.getText().toString())
                .enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        Success success = response.body();
                        // On success the progress dialog is left open and is closed in
                        // activiePIN's callback, so one dialog covers both requests.
                        if (success != null) {
                            if (success.is_success()) {
                                Toast.makeText(ParentalLockOtpVerifyActivity.this,success.getMessage(),Toast.LENGTH_LONG).show();
                                activiePIN();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(ParentalLockOtpVerifyActivity.this,success.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }else {
                            dialog.dismiss();
                            // HTTP 401 gets its own result dialog; any other empty body uses the
                            // generic one.
                            if (response.code() == 401) {
                                showUnSuccessfulResultDialog(401, false);
                            }else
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

    /**
     * Turns the lock on by sending the pin from the "PIN" string extra with status 1 for the
     * stored customer. It dismisses the dialog field that verifyotp opened.
     */
    void activiePIN(){
        APIInterface.Companion.create(this)
                .setParentalLock(
                        Utility.getCustomerTokenFromPrefer(this),
                        Integer.parseInt(Utility.getCustomerIdFromPrefer(this)),
                        getIntent().getStringExtra("PIN"),
                        1)
                .enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        // isShowing skips the dismiss if the user has already cancelled the
                        // dialog.
                        if(dialog.isShowing())
                            dialog.dismiss();
                        Success success = response.body();
                        if (success == null) {
                            showUnSuccessfulResultDialog(null, true);
                            return;
                        }
                        if (success.is_success()){

                            // The confirm dialog's yes button returns to DashBoard with CLEAR_TOP,
                            // which ends this flow.
                            DialogPlConfirm cdd = new DialogPlConfirm(ParentalLockOtpVerifyActivity.this,getString(R.string.pl_lock_title),getString(R.string.pl_lock_msg));
                            cdd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            cdd.show();
                        }else {
                            Toast.makeText(ParentalLockOtpVerifyActivity.this,success.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        if(dialog.isShowing())
                            dialog.dismiss();
                        showUnSuccessfulResultDialog(null, true);
                    }
                });

    }
}
