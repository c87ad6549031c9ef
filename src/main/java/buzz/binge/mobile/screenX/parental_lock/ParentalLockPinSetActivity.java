/*
 * First step of setting a parental lock pin: checks the typed pin and, if it passes, sends it to
 * the server. The checks run in a fixed order: empty field, then network, then length. A
 * successful response opens ParentalLockOtpVerifyActivity with the pin in the "PIN" string extra,
 * which that screen reuses both to resend the OTP and to activate the lock.
 */
package buzz.binge.mobile.screenX.parental_lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.Success;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;
import buzz.binge.mobile.screenX.movie_details.FetchingDialog;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentalLockPinSetActivity extends BaseActivity{

    EditText pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_pin_set);
        setCenterToolbarTitleText(getString(R.string.pl));

        // The pin field uses the et_otp id from this layout.
        pin = findViewById(R.id.et_otp);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin.setError(null);
                if(pin.getText().toString().isEmpty()){
                    pin.setError("Enter pin");
                    return;
                }
                // The network check comes after the empty check, so an empty field shows its error
                // even when offline.
                if (!AppUtils.Companion.isNetworkAvailable(ParentalLockPinSetActivity.this)) {
                    showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
                    return;
                }
                // At least four characters are required; for example, "123" gets the length error
                // while "1234" or "12345" is sent. Only the length is checked here.
                if(pin.getText().toString().length()>3){
                    final FetchingDialog fetchingDialog = new FetchingDialog(ParentalLockPinSetActivity.this);
                    fetchingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Not cancelable, so the user can't leave the wait while the request is
                    // pending.
                    fetchingDialog.setCancelable(false);
                    fetchingDialog.show();
                    APIInterface.Companion.create(ParentalLockPinSetActivity.this)
                            .setPINForParentalLock(
                                    Utility.getCustomerTokenFromPrefer(ParentalLockPinSetActivity.this),
                                    Integer.parseInt(Utility.getCustomerIdFromPrefer(ParentalLockPinSetActivity.this)),
                                    Utility.getMSISDNFromPrefer(ParentalLockPinSetActivity.this),
                                    "parent@mail.example",
                                    pin.getText().toString())
                            .enqueue(new Callback<Success>() {
                                @Override
                                public void onResponse(Call<Success> call, Response<Success> response) {
                                    Success success = response.body();
                                    fetchingDialog.dismiss();
                                    if (success == null) {
                                        showUnSuccessfulResultDialog(null, true);
                                        return;
                                    }
                                    if (success.is_success()){
                                        // The pin is read from the field again when the response
                                        // arrives, so the extra carries whatever the field holds
                                        // at that moment.
                                        startActivity(new Intent(ParentalLockPinSetActivity.this,ParentalLockOtpVerifyActivity.class).putExtra("PIN",pin.getText().toString()));
                                    }else {
                                        // A rejected pin keeps the user on this screen with the
                                        // server's message.
                                        Toast.makeText(ParentalLockPinSetActivity.this,success.getMessage(),Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Success> call, Throwable t) {
                                    fetchingDialog.dismiss();
                                    showUnSuccessfulResultDialog(null, true);
                                }
                            });
                }else {
                    // Reached only for a non-empty pin shorter than four characters while online.
                    pin.setError("Enter at least 4 digit Number");
                }

            }
        });
    }

}
