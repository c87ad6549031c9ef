/*
 * Collects the new parental lock PIN and asks the server, through resetPIN, to start a reset for
 * it using the stored token, customer id and MSISDN. On a successful reply it opens FPLOtpVerify
 * with the PIN as the "PIN" extra and finishes itself, so going back skips this screen. A reply
 * that reports failure shows its message in a toast. A transport failure or a reply with no body
 * only dismisses the dialog.
 */
package buzz.binge.mobile.screenX.parental_lock.forgetPIn;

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
import buzz.binge.mobile.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FPLPinSet extends BaseActivity {
    EditText pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_pin_set);
        setCenterToolbarTitleText(getString(R.string.pl));
        pin = findViewById(R.id.et_otp);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length must exceed 3, so "123" shows the error and "1234" is sent; the
                // characters themselves are not checked to be digits here.
                if (pin.getText().toString().length() > 3) {
                    final FetchingDialog dialog = new FetchingDialog(FPLPinSet.this);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.show();
                    APIInterface.Companion.create(FPLPinSet.this).resetPIN(
                            Utility.getCustomerTokenFromPrefer(FPLPinSet.this),
                            Utility.getCustomerIdFromPrefer(FPLPinSet.this),
                            Utility.getMSISDNFromPrefer(FPLPinSet.this),
                            pin.getText().toString()
                            ).enqueue(new Callback<Success>() {
                                @Override
                                public void onResponse(Call<Success> call, Response<Success> response) {
                                    Success success = response.body();
                                    dialog.dismiss();
                                    if (success != null && success.is_success()) {
                                        // The PIN is read from the field again at response time
                                        // and passed on, so FPLOtpVerify can send it with both
                                        // resend and verify.
                                        startActivity(new Intent(FPLPinSet.this, FPLOtpVerify.class).putExtra("PIN",pin.getText().toString()));
                                        finish();

                                    } else if (success != null) {
                                        Toast.makeText(FPLPinSet.this, success.getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                }

                                @Override
                                public void onFailure(Call<Success> call, Throwable t) {
                                    // Transport failures only close the dialog, and the user can
                                    // tap submit again.
                                    dialog.dismiss();
                                }
                            });
                }

                else {
                    pin.setError("Enter at least 4 digit Number");
                }

            }
        });
    }
}
