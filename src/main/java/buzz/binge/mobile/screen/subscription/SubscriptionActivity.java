/*
 * Lets the user pick a payment method for a subscription and shows their active subscriptions with
 * an unsubscribe option. onCreate binds the views and shows or hides payment methods by the stored
 * country code. It starts a customer-info request when online, then wires the radio buttons, their
 * row layouts and the buy button. The four set helpers keep one payment radio checked, and the buy
 * button opens the screen matching whichever is checked. loadUserInfo caches the customer
 * response, stores prime or free status and fills the package list, whose adapter sends
 * unsubscribe requests and reloads the info on success.
 */
package buzz.binge.mobile.screen.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.analytices.BingeAnalyticsEvents;
import buzz.binge.mobile.model.ActiveSubscription;
import buzz.binge.mobile.model.C_Model;
import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;
import buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends BaseActivity {
    RadioButton rbBalance;
    RadioButton rbOnlinePayment;
    RadioButton rbGiftVoucher;
    RadioButton rbBkash;

    Button buyPlanBtn;
    ConstraintLayout radioBtnMobileBalanceLayout, radioBtnPortWalletLayout, radioBtnGiftVoucherLayout, radioBtnBkashLayout;
    TextView free_user_text;
    RecyclerView currentPackageRV;
    /**
     * Set to this activity in onCreate and used for API calls and string lookups, so it is null
     * before onCreate runs.
     */
    private Context context;
    TextView tvAmount;
    RecyclerView recyclerView;
    TextView mblText, titleText;
    /**
     * Shown while customer info loads and hidden on every response or failure.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription_option);
        setCenterToolbarTitleText(getString(R.string.subscription_title_text));

        context = this;
        progressBar = findViewById(R.id.progress);
        rbBalance = (RadioButton) findViewById(R.id.radio_mobile);
        rbOnlinePayment = (RadioButton) findViewById(R.id.radio_portwallet);
        rbGiftVoucher = (RadioButton) findViewById(R.id.radio_GiftVoucher);
        buyPlanBtn = (Button) findViewById(R.id.buyPlanBtn);
        radioBtnMobileBalanceLayout = findViewById(R.id.radioBtnMobileBalanceLayout);
        radioBtnPortWalletLayout = findViewById(R.id.radioBtnPortWalletLayout);
        radioBtnGiftVoucherLayout = findViewById(R.id.radioBtnGiftVoucherLayout);
        free_user_text = findViewById(R.id.empty_text);
        radioBtnBkashLayout = findViewById(R.id.radioBtnBkashLayout);
        rbBkash = (RadioButton) findViewById(R.id.radio_bkash);
        mblText = findViewById(R.id.mblText);

        // When the stored country code is not the BD code, the mobile balance row is shown and
        // pre-checked, the bKash row is hidden, and buy therefore opens the mobile balance pack
        // list by default. For BD, no method is pre-checked here.
        if (!Utility.getCustomerCountryNameCode(SubscriptionActivity.this).equalsIgnoreCase(Constant.Companion.getBD())) {
            radioBtnMobileBalanceLayout.setVisibility(View.VISIBLE);
            rbBalance.setChecked(true);
            radioBtnBkashLayout.setVisibility(View.GONE);
            mblText.setText(context.getResources().getString(R.string.global_mbl_text));
        } else {
            mblText.setText(context.getResources().getString(R.string.bd_mbl_text));
        }

        // Without a network the request is skipped and a no-internet dialog is shown. The finally
        // block makes the dialog appear even if hiding the progress bar throws.
        if (AppUtils.Companion.isNetworkAvailable(SubscriptionActivity.this)) {
            loadUserInfo();
        } else {
            try {
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
            }
        }

        // isPressed filters out changes made in code, such as setChecked in the helpers below, so
        // a helper does not run again from its own updates; only a direct tap on the radio reaches
        // it.
        rbBalance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                setRadioBtnMobileBalanceAction();
            }
        });
        rbOnlinePayment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                setRadioBtnPortWalletAction();
            }
        });
        rbGiftVoucher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                setRadioBtnGiftVoucherAction();
            }
        });
        rbBkash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                setRabioBtnBkashAction();
            }
        });
        // A tap anywhere on a method's row selects it like a tap on its radio. Only the mobile
        // balance and online payment rows also log an add-to-cart event with the radio's label.
        radioBtnMobileBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BingeAnalyticsEvents.Companion.getInstance().trackAddToCartEvent(rbBalance.getText().toString());
                setRadioBtnMobileBalanceAction();
            }
        });
        radioBtnPortWalletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BingeAnalyticsEvents.Companion.getInstance().trackAddToCartEvent(rbOnlinePayment.getText().toString());
                setRadioBtnPortWalletAction();
            }
        });
        radioBtnGiftVoucherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioBtnGiftVoucherAction();
            }
        });
        radioBtnBkashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRabioBtnBkashAction();
            }
        });

        // Mobile balance opens the pack list in mobile balance mode if the country is BD or the
        // login type is not social login; otherwise it shows the invalid phone number snackbar.
        // Online payment and bKash open the pack list with their own mode, and gift voucher opens
        // its own screen. With nothing checked the tap does nothing.
        buyPlanBtn.setOnClickListener(view -> {
            if (rbBalance.isChecked()) {
                if (Utility.getCustomerCountryNameCode(this).equalsIgnoreCase(Constant.Companion.getBD())) {
                    // SINGLE_TOP keeps repeated taps from stacking a second copy when the pack
                    // list is already on top.
                    startActivity(new Intent(SubscriptionActivity.this, SubscriptionPackListActivity.class).putExtra("PAYMENT_MODE", Constant.Companion.getMOBILE_BALANCE_MODE()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else if (!AppUtils.Companion.getUserLoginType(this).equalsIgnoreCase(Constant.Companion.getSOCIAL_LOGIN_USER())) {
                    startActivity(new Intent(SubscriptionActivity.this, SubscriptionPackListActivity.class).putExtra("PAYMENT_MODE", Constant.Companion.getMOBILE_BALANCE_MODE()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    showInValidPhoneNumberSnackBar();
                }

            } else if (rbOnlinePayment.isChecked()) {
                startActivity(new Intent(SubscriptionActivity.this, SubscriptionPackListActivity.class).putExtra("PAYMENT_MODE", Constant.Companion.getPAYMENT_ONLINE_MODE()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else if (rbGiftVoucher.isChecked()) {
                startActivity(new Intent(SubscriptionActivity.this, GiftVoucherActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else if (rbBkash.isChecked()) {
                startActivity(new Intent(SubscriptionActivity.this, SubscriptionPackListActivity.class).putExtra("PAYMENT_MODE", Constant.Companion.getPAYMENT_BKASH_MODE()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        tvAmount = findViewById(R.id.tvprice);
        // currentPackageRV is looked up after loadUserInfo has started, yet the response callback
        // reads it. This works because Retrofit on Android delivers enqueue callbacks on the main
        // thread, which cannot run them until onCreate returns.
        currentPackageRV = findViewById(R.id.active_package);
        currentPackageRV.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.moreTv).setOnClickListener(view -> {
            startActivity(new Intent(this, TvodCustomerSubscribePackListActivity.class));
        });
    }

    @Override
    public void onClickToolbarBackArrowImageView(View view) {
        onBackPressed();
    }

    /**
     * Each of the four helpers checks one payment radio and unchecks the other three, so exactly
     * one method is checked when the buy button reads them.
     */
    void setRadioBtnMobileBalanceAction() {
        rbBalance.setChecked(true);
        rbOnlinePayment.setChecked(false);
        rbGiftVoucher.setChecked(false);
        rbBkash.setChecked(false);
    }

    void setRadioBtnPortWalletAction() {
        rbBalance.setChecked(false);
        rbOnlinePayment.setChecked(true);
        rbGiftVoucher.setChecked(false);
        rbBkash.setChecked(false);
    }

    private void setRadioBtnGiftVoucherAction() {
        rbBalance.setChecked(false);
        rbOnlinePayment.setChecked(false);
        rbGiftVoucher.setChecked(true);
        rbBkash.setChecked(false);
    }

    void setRabioBtnBkashAction() {
        rbBalance.setChecked(false);
        rbOnlinePayment.setChecked(false);
        rbGiftVoucher.setChecked(false);
        rbBkash.setChecked(true);
    }



    /**
     * Fetches the customer record using the stored token and customer id. On success it caches the
     * record, saves prime or free status, and shows either the empty text or the package list.
     * Also called after a successful unsubscribe to refresh the list.
     */
    void loadUserInfo() {
        progressBar.setVisibility(View.VISIBLE);
        APIInterface.Companion.create(context)
                .customerInfoFromMsisdn(Utility.getCustomerTokenFromPrefer(this), Utility.getCustomerIdFromPrefer(this))
                .enqueue(new Callback<CustomerInformationModel>() {
                    @Override
                    public void onResponse(Call<CustomerInformationModel> call, Response<CustomerInformationModel> response) {
                        progressBar.setVisibility(View.GONE);
                        // HTTP 401 is checked before isSuccessful and gets its own dialog with
                        // that code. Any other non-2xx response shows the generic error dialog.
                        if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401, false);
                        } else {
                            if (response.isSuccessful()) {
                                CustomerInformationModel customerInformationModel = response.body();
                                AppDataSourceRepository.Companion.cacheApiResponseToPref(context, Constant.Companion.getCUSTOMER_API_RESPONSE(), customerInformationModel);
                                // A status id of 2 writes the prime value under the prime key; any
                                // other id writes the free value.
                                if (customerInformationModel.getCustomer().getStatus_id() == 2) {
                                    // User Prime
                                    Utility.editInPreference(context, Constant.Companion.getPrime_KEY(), Constant.Companion.getPrime());

                                } else {
                                    // User Free
                                    Utility.editInPreference(context, Constant.Companion.getPrime_KEY(), Constant.Companion.getFree());
                                }


                                // An empty subscription list shows the empty text and hides the
                                // list; the list itself is expected to be non-null.
                                if (customerInformationModel.getCustomer().getActive_subscriptions().size() == 0) {
                                    free_user_text.setVisibility(View.VISIBLE);
                                    currentPackageRV.setVisibility(View.GONE);

                                } else {
                                    free_user_text.setVisibility(View.GONE);
                                    currentPackageRV.setVisibility(View.VISIBLE);
                                    // A new adapter is built on every load and replaces any
                                    // earlier one, so the refresh after an unsubscribe simply
                                    // rebinds the new list.
                                    showCurrentPackRv(customerInformationModel.getCustomer().getActive_subscriptions());
                                }

                            } else {
                                showUnSuccessfulResultDialog(null, true);
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerInformationModel> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showUnSuccessfulResultDialog(null, true);
                    }

                });

    }

    /**
     * Builds the adapter as an anonymous subclass whose changeCustomPackageColor sends an
     * unsubscribe request for the chosen id, along with the stored token, customer id and MSISDN.
     */
    public void showCurrentPackRv(List<ActiveSubscription> rowListItem) {

        CurrentPackageAdapterx recyclerViewAdapter = new CurrentPackageAdapterx(this, rowListItem) {
            @Override
            public void changeCustomPackageColor(int id) {
                APIInterface.Companion.create(context)
                        .unsubscrbeProduct(Utility.getCustomerTokenFromPrefer(SubscriptionActivity.this), Utility.getCustomerIdFromPrefer(SubscriptionActivity.this), Utility.getMSISDNFromPrefer(SubscriptionActivity.this), id)
                        .enqueue(new Callback<C_Model>() {
                            @Override
                            public void onResponse(Call<C_Model> call, Response<C_Model> response) {
                                // Success needs both a 2xx response and is_success true in the
                                // body. A success dialog titled with the uppercase unsubscribe
                                // string is then shown, and loadUserInfo refreshes the list.
                                if (response.isSuccessful() && response.body().is_success() == true) {
                                    BingeAnalyticsEvents.Companion.getInstance().trackUnSuccessfulSubscriptionEvent();
                                    SubscriptionSuccessDialog subscriptionSuccessDialog = new SubscriptionSuccessDialog(SubscriptionActivity.this);
                                    subscriptionSuccessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    subscriptionSuccessDialog.show();
                                    subscriptionSuccessDialog.setDialogTitle(SubscriptionActivity.this.getString(R.string.unsubscribe).toUpperCase());
                                    subscriptionSuccessDialog.setDialogMessage(SubscriptionActivity.this.getString(R.string.unsubscribe_success_msg));

                                    loadUserInfo();

                                } else {
                                    // A 2xx response whose body flag is false also lands here and
                                    // shows the generic dialog, because only the status code
                                    // decides between the 401 and generic cases.
                                    if (response.code() == 401) {
                                        showUnSuccessfulResultDialog(401, false);
                                    } else {
                                        showUnSuccessfulResultDialog(null, true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<C_Model> call, Throwable t) {
                                t.printStackTrace();
                                // No dialog is shown once the activity is finishing, since it
                                // would have no live window to attach to.
                                if (isFinishing()){
                                } else {
                                    showUnSuccessfulResultDialog(null, true);
                                }

                            }

                        });
            }

        };
        currentPackageRV.setAdapter(recyclerViewAdapter);

    }

}
