/*
 * Runs the purchase of a TVOD pack picked from a list that arrives in the launching intent. A tap
 * checks login, the customer's operator and the pack's payment mode, then takes one of three
 * paths: buy from mobile balance directly, buy from mobile balance after an OTP round trip for BD
 * on-net users, or fetch a payment invoice and open PortWalletWebViewActivity. The steps share
 * mutable fields: customerOperator and isBdOnNetUser come from the view model's operator lookup,
 * tvodDetail holds the tapped pack, paymentMode is set from the pack and may be replaced by the
 * payment-option dialog, and customerMsisdn and customerCountryNameCode can be replaced by the
 * phone-entry callback. Each Retrofit callback dismisses its own FetchingDialog and sends HTTP 401
 * and other failures to showUnSuccessfulResultDialog. On success, the success dialog's button
 * calls updateCustomerInfo, and the getCustomerInformation override then runs
 * performAfterTvodSubsAction.
 */
package buzz.binge.mobile.screenX.tvod

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.customview.OnRecyclerViewItemClick
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.PortWalletInvoice
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.customer.CustomerOperator
import buzz.binge.mobile.model.productdetails.TvodDetail
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screen.subscription.BaseSubscriptionActivity
import buzz.binge.mobile.screen.subscription.ErrorDialog
import buzz.binge.mobile.screen.subscription.PortWalletWebViewActivity
import buzz.binge.mobile.screen.subscription.SubscriptionSuccessDialog
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.CustomerPhoneNumberAddInterface
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for the pack list adapter and as the receiver of numbers entered in
 * the phone-number dialog, so both entry points feed the same eligibility chain.
 */
class TvodSubscriptionActivity : BaseSubscriptionActivity(), OnRecyclerViewItemClick,
    CustomerPhoneNumberAddInterface {

    /**
     * Log tag used by most Log.d calls in this activity.
     */
    val TAG = "TvodPackListActivity"

    /**
     * Filled by initDagger and passed to AppViewModelFactory, so injection has to run before
     * createViewModel.
     */
    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository

    /**
     * Assigned in createViewModel. subscribeUi needs it already assigned, which onCreate ensures
     * by calling createViewModel before the startup lookup.
     */
    lateinit var viewModel: TvodPackListActivityVM

    /**
     * Comes from the "tvodDetailsList" extra. onRVItemClick reads from it by the adapter position
     * it receives.
     */
    lateinit var tvodDetailsList: List<TvodDetail>

    /**
     * Stays null until an operator lookup succeeds. The robi/airtel/BOTH branch of
     * checkEligibilityForTvodPurchase cannot continue without it and shows only a debug toast when
     * it is missing.
     */
    var customerOperator: CustomerOperator? = null
    lateinit var dialog: FetchingDialog
    /**
     * Set to true only when the lookup returns is_success true. It decides whether a BD customer
     * may pay from mobile balance and whether that payment needs an OTP.
     */
    var isBdOnNetUser = false
    /**
     * Starts as the number stored in preferences and is replaced by getPhoneNumberFromDialog. The
     * OTP send and verify calls use this field, while buyFromBalance reads preferences instead.
     */
    lateinit var customerMsisdn: String
    /**
     * Written by checkEligibilityForPayment before any purchase dialog opens, and overwritten with
     * a concrete mode when the user picks one in the payment-option dialog.
     */
    lateinit var paymentMode: String
    lateinit var customerCountryNameCode: String

    /**
     * Set by onRVItemClick. subscribeUi reads it when isMsisdnAdd is true, so the phone-entry path
     * relies on an earlier item tap having set it.
     */
    lateinit var tvodDetail: TvodDetail

    /**
     * The order matters here: Dagger injection first, then the view model, then the optional
     * operator lookup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDagger()
        setContentView(R.layout.activity_tvod_pack_list)
        setCenterToolbarTitleText(getString(R.string.subscription_title_text))
        createViewModel()

        // Caches the stored number and country so the OTP calls have values even when the phone
        // dialog is never shown.
        customerMsisdn = Utility.getMSISDNFromPrefer(this)
        customerCountryNameCode = Utility.getCustomerCountryNameCode(this)
        // Only BD customers with a stored number get an operator lookup at startup. Everyone else
        // keeps customerOperator null and isBdOnNetUser false until they enter a number.
        if (Utility.getCustomerCountryNameCode(this).equals(Constant.BD, true)) {
            if (!Utility.getMSISDNFromPrefer(this).isNullOrEmpty()) {
                subscribeUi(Utility.getMSISDNFromPrefer(this))
            }
        }

        // subscribeUi runs before this assignment, but LiveData delivers values only once the
        // activity is started, which is after onCreate returns. So dialog is already assigned when
        // the observer first shows or dismisses it.
        dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        // The !! throws if the launching intent carries no such list.
        tvodDetailsList =
            intent.getParcelableArrayListExtra<TvodDetail>("tvodDetailsList")!!
        Log.d(TAG, "onCreate: $tvodDetailsList")

        val packListRv = findViewById<RecyclerView>(R.id.packListRv)
        packListRv.layoutManager = LinearLayoutManager(this)
        // Passing this as the second argument is how item taps come back to onRVItemClick.
        packListRv.adapter =
            TvodPackListRvAdapter(
                tvodDetailsList,
                this
            )
    }

    /**
     * Each call observes a fresh LiveData from getCustomerOperator. With isMsisdnAdd true (the
     * phone-dialog path), a successful lookup resumes the eligibility check for tvodDetail using
     * the newly entered number.
     */
    private fun subscribeUi(msisdn: String, isMsisdnAdd: Boolean = false) {

        viewModel.getCustomerOperator(msisdn).observe(this, Observer {
            when (it.status) {
                Result.Status.LOADING -> {
                    dialog.show()
                }
                // Data is used only when it is non-null. A success without data leaves the
                // previous operator state in place.
                Result.Status.SUCCESS -> {
                    dialog.dismiss()
                    Log.d(TAG, "subscribeUi: ${it.data}")
                    it.data?.let {
                        customerOperator = it
                        // is_success from the lookup is taken as the on-net flag. A false value
                        // leaves the user off-net, so BD mobile-balance purchases get blocked
                        // later.
                        isBdOnNetUser = customerOperator?.is_success == true
                        if (isMsisdnAdd) {
                            checkEligibilityForTvodPurchase(tvodDetail, msisdn)
                        }
                    }
                }
                // An error dialog appears only for logged-in customers. A 401 passes its code with
                // false as the second argument, and every other error passes null with true.
                Result.Status.ERROR -> {
                    try {
                        dialog.dismiss()
                        if (AppUtils.isCustomerUserLoggedIn(this)) {
                            if (it.errorCode != 401) {
                                showUnSuccessfulResultDialog(null, true)
                            } else {
                                showUnSuccessfulResultDialog(it.errorCode, false)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(
            this, AppViewModelFactory(
                repository,
                preference
            )
        ).get(TvodPackListActivityVM::class.java)
    }

    private fun initDagger() {
        DaggerCommonViewComponent.builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent()).build()
            .inject(this)
    }

    /**
     * The obj argument is ignored and the pack is looked up by position. The MSISDN comes from
     * preferences, not from customerMsisdn.
     */
    override fun <T> onRVItemClick(itemPosition: Int, obj: T) {
        Log.d("ontest", "onRVItemClick: ")
        tvodDetail = tvodDetailsList.get(itemPosition)
        checkEligibilityForTvodPurchase(tvodDetail, Utility.getMSISDNFromPrefer(this))
    }

    /**
     * Decides whether the pack can be bought. With a number, robi, airtel and BOTH packs must
     * match the customer's operator, and ALL packs skip the operator check. Without a number, the
     * user is asked for one. Example: operator_type "airtel" with lookup operator "Airtel" goes on
     * to payment checks, while a lookup on another operator shows the purchase-failed reminder.
     * Any other operator_type value ends here and does nothing.
     */
    private fun checkEligibilityForTvodPurchase(tvodItem: TvodDetail, msisdn: String?) {

        // Stops when the login-prompt helper returns true, so nothing below runs in that case.
        if (Utility.ispromptUserLoginDialog(this, true)) {
            return
        }

        if (tvodItem.operator_type.equals(Constant.BOTH, true)
            || tvodItem.operator_type.equals("robi", true)
            || tvodItem.operator_type.equals("airtel", true)
        ) {
            if (msisdn.isNullOrEmpty()) {
                // With no number, BD customers and non-social logins get the number-entry dialog.
                // Non-BD social-login users get the invalid-number snackbar instead.
                if (Utility.getCustomerCountryNameCode(this)
                        .equals(Constant.BD, true) || !(AppUtils.getUserLoginType(this)
                        .equals(Constant.SOCIAL_LOGIN_USER, true))
                ) {
                    showMobileNumberEntryDialog()
                } else {
                    showInValidPhoneNumberSnackBar()
                }
            } else {
                customerOperator?.let {
                    // The comparison ignores case. A BOTH pack passes for any operator the lookup
                    // returned.
                    if (it.operatorDetails?.operator.equals(
                            tvodItem.operator_type,
                            ignoreCase = true
                        ) ||
                        tvodItem.operator_type.equals(Constant.BOTH, true)
                    ) {
                        checkEligibilityForPayment(tvodItem)
                    } else {
                        showMessageDialog(
                            getString(R.string.reminder) + "!",
                            getString(R.string.pack_purchase_failed_msg)
                        )
                    }
                } ?: AppUtils.showToastMsgForDebugging(this, "no Customer operator found")
            }
        } else if (tvodItem.operator_type.equals(Constant.ALL, true)) {
            // ALL packs are not restricted by operator, so any non-empty number goes straight to
            // the payment checks.
            if (msisdn.isNullOrEmpty()) {
                showMobileNumberEntryDialog()
            } else {
                checkEligibilityForPayment(tvodItem)
            }
        }
    }

    /**
     * Picks the next dialog from the pack's payment_mode. BOTH lets the user choose a mode. Mobile
     * balance for a BD customer who is not on-net is refused. Anything else, including mobile
     * balance for non-BD or on-net users and online-only packs, goes straight to confirmation.
     */
    private fun checkEligibilityForPayment(tvodDetail: TvodDetail) {
        paymentMode = tvodDetail.payment_mode
        if (paymentMode.equals(Constant.BOTH, true)) {
            showPaymentOptionDialog(tvodDetail)
        } else if (paymentMode.equals(Constant.MOBILE_BALANCE_MODE, true) &&
            Utility.getCustomerCountryNameCode(this).equals(Constant.BD, true) && !isBdOnNetUser
        ) {
            showMessageDialog(
                getString(R.string.reminder) + "!",
                getString(R.string.pack_purchase_failed_msg)
            )
        } else {
            showConfirmPurchaseDialog(tvodDetail)
        }
    }

    /**
     * Called by the phone-entry dialog. The new number and country are held only in fields here;
     * they are written to preferences only after an OTP-verified purchase succeeds. The operator
     * lookup is rerun with isMsisdnAdd so the flow continues by itself.
     */
    override fun getPhoneNumberFromDialog(phone: String, countryNameCode: String) {
        customerMsisdn = phone
        customerCountryNameCode = countryNameCode
        subscribeUi(customerMsisdn, isMsisdnAdd = true)
    }

    /**
     * Shown only for packs whose payment_mode is BOTH. The chosen radio button decides the
     * paymentMode that startPackBuyProcess later dispatches on.
     */
    private fun showPaymentOptionDialog(tvodDetail: TvodDetail) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_option)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        val mblRadio = dialog.findViewById<RadioButton>(R.id.radio_mobile)
        val portWalletRadio = dialog.findViewById<RadioButton>(R.id.radio_portwallet)
        val mblText = dialog.findViewById<TextView>(R.id.mblText)

        // Non-BD customers see the global mobile-payment text, and BD customers see the BD text.
        if (!Utility.getCustomerCountryNameCode(this)
                .equals(Constant.BD, ignoreCase = true)
        ) {
            mblText.text = resources.getString(R.string.global_mbl_text)
        } else {
            mblText.text = resources.getString(R.string.bd_mbl_text)
        }

        // The two radios are kept exclusive by hand. The isPressed check makes sure the
        // programmatic uncheck done by the other listener does not trigger a second uncheck.
        mblRadio.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed) {
                portWalletRadio.isChecked = false
            }
        }
        portWalletRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                mblRadio.isChecked = false
            }
        }

        val yesBtn = dialog.findViewById<Button>(R.id.btn_yes)
        // If neither radio is checked, the button only closes the dialog.
        yesBtn.setOnClickListener { view ->
            dialog.dismiss()
            if (mblRadio.isChecked) {
                // Mobile balance is refused for BD customers who are not on-net, matching the rule
                // in checkEligibilityForPayment.
                if (Utility.getCustomerCountryNameCode(this)
                        .equals(Constant.BD, true) && !isBdOnNetUser
                ) {
                    showRemainderDialog(
                        getString(R.string.reminder) + "!",
                        getString(R.string.reminder_msg)
                    )
                } else {
                    // Replaces BOTH with a concrete mode. Without this, startPackBuyProcess would
                    // match neither branch and do nothing.
                    paymentMode = Constant.MOBILE_BALANCE_MODE
                    showConfirmPurchaseDialog(tvodDetail)
                }

            } else if (portWalletRadio.isChecked) {
                paymentMode = Constant.PAYMENT_ONLINE_MODE
                showConfirmPurchaseDialog(tvodDetail)
            }
        }

        val noBtn = dialog.findViewById<Button>(R.id.btn_no)
        noBtn.setOnClickListener { view ->
            dialog.dismiss()
        }
    }

    /**
     * Fills the confirmation dialog from the pack. The currency text and sign follow the current
     * paymentMode, while the VAT suffix follows the pack's own payment_mode, so a BOTH pack shows
     * the chosen currency with the BOTH VAT text.
     */
    private fun showConfirmPurchaseDialog(activeSubscription: TvodDetail) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_purchase)
        dialog.setCancelable(false)

        dialog.findViewById<TextView>(R.id.tvpackHeadernamePurchase).text =
            activeSubscription.title
        dialog.findViewById<TextView>(R.id.bdtPriceTv).visibility = View.VISIBLE
        val packVatFormatText =
            AppUtils.getPackVatFormatText(this, activeSubscription.payment_mode)
        dialog.findViewById<TextView>(R.id.bdtPriceTv).text =
            AppUtils.getCountryCurrencyText(this, paymentMode) + " " +
                    activeSubscription.display_amount + packVatFormatText

        dialog.findViewById<TextView>(R.id.tvprice).text = activeSubscription.charge_amount.toString()
        dialog.findViewById<TextView>(R.id.tvpackuom).text =
            AppUtils.getCountryCurrencySign(this, paymentMode)


        // Validity above 1 uses the plural unit, so 30 reads "30 days", while 1, and also 0, take
        // the singular string.
        if (activeSubscription.no_of_validity_days > 1) {
            dialog.findViewById<TextView>(R.id.tvUom).text = activeSubscription.no_of_validity_days
                .toString() + " " + getString(R.string.days)
        } else {
            dialog.findViewById<TextView>(R.id.tvUom).text = activeSubscription.no_of_validity_days
                .toString() + " " + getString(R.string.day)
        }
        // The switch is checked only when auto_renewal equals 1.
        dialog.findViewById<SwitchCompat>(R.id.autoRenewSwitch).isChecked =
            activeSubscription.auto_renewal == 1
        val yesBtn = dialog.findViewById<Button>(R.id.btn_yes)
        yesBtn.setOnClickListener { view ->
            dialog.dismiss()
            // BD on-net users paying from balance must verify an OTP first. Every other
            // combination goes through startPackBuyProcess.
            if (Utility.getCustomerCountryNameCode(this).equals(Constant.BD, true) && isBdOnNetUser &&
                paymentMode.equals(Constant.MOBILE_BALANCE_MODE, true)
            ) {
                sendBDOnNetUserOtp(activeSubscription)
            } else {
                startPackBuyProcess(activeSubscription)
            }
        }
        val noBtn = dialog.findViewById<Button>(R.id.btn_no)
        noBtn.setOnClickListener { view ->
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Asks the server to send an OTP to customerMsisdn. The OTP entry dialog opens only when the
     * body reports is_success. A failed business result shows the server message, or an empty
     * string when there is none.
     */
    private fun sendBDOnNetUserOtp(activeSubscription: TvodDetail) {

        val dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()

        val apii = APIInterface.create(baseContext)
        apii.sendSubscriptionOtp(
            Utility.getCustomerTokenFromPrefer(this),
            customerMsisdn
        )
            .enqueue(object : Callback<Success> {
                override fun onResponse(call: Call<Success>, response: Response<Success>) {
                    dialog.dismiss()
                    if (response.isSuccessful) {
                        if (response.body()?.is_success == true) {
                            Toast.makeText(
                                this@TvodSubscriptionActivity,
                                "Otp send successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            verifyBDOnNetUserOtpDialog(activeSubscription)
                        } else {
                            showMessageDialog(
                                getString(R.string.dear_customer_title),
                                response.body()?.message ?: ""
                            )
                        }
                    } else {
                        // A 401 is passed on with its code so the shared result dialog can treat
                        // it apart from other HTTP errors.
                        if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401)
                        } else {
                            showUnSuccessfulResultDialog()
                        }
                    }
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    dialog.dismiss()
                    showUnSuccessfulResultDialog()
                }

            })
    }

    /**
     * Collects the OTP. Only an empty field is rejected, with a toast; any non-empty text is sent
     * as is.
     */
    internal fun verifyBDOnNetUserOtpDialog(activeSubscription: TvodDetail) {
        val otpDialog = Dialog(this)
        otpDialog.requestWindowFeature(1)
        otpDialog.setContentView(R.layout.dialog_confirm_otp)
        otpDialog.setCancelable(false)

        val otpEt = otpDialog.findViewById<EditText>(R.id.phoneNumberEditText)

        otpDialog.findViewById<Button>(R.id.btn_yes).setOnClickListener { view ->
            if (otpEt.text.toString().isEmpty()) {
                Toast.makeText(this, "Please enter your otp", Toast.LENGTH_LONG).show()
            } else {
                otpDialog.dismiss()
                performPackPurchaseWithOtpVerify(otpEt.text.toString(), activeSubscription)
            }
        }

        otpDialog.findViewById<Button>(R.id.btn_no).setOnClickListener { view ->
            otpDialog.dismiss()
        }

        otpDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        otpDialog.show()
    }

    /**
     * Sends the OTP together with the pack id, its auto_renewal value and the numeric customer id.
     * The server both verifies the OTP and performs the purchase in this one call.
     */
    private fun performPackPurchaseWithOtpVerify(otp: String, activeSubscription: TvodDetail) {
        val dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()

        val apii = APIInterface.create(baseContext)
        apii.verifyTvodSubscriptionOtp(
            Utility.getCustomerTokenFromPrefer(this),
            customerMsisdn, otp, activeSubscription.id,
            activeSubscription.auto_renewal, Utility.getCustomerIdFromPrefer(this).toInt()
        )
            .enqueue(object : Callback<Success> {
                override fun onResponse(call: Call<Success>, response: Response<Success>) {
                    dialog.dismiss()
                    try {
                        if (response.isSuccessful) {
                            // The !! throws on a successful response with no body. The catch below
                            // then turns that into an ErrorDialog.
                            response.body()!!.let {
                                if (it.is_success) {

                                    BingeAnalyticsEvents.instance.trackSuccessfulSubscription(
                                        this@TvodSubscriptionActivity,
                                        "${activeSubscription.title}",
                                        activeSubscription.display_amount,
                                        activeSubscription.no_of_validity_days
                                    )

                                    // After a verified purchase, the number and country in use,
                                    // possibly entered in the phone dialog, become the stored
                                    // ones. A returned token is saved with the "Bearer " prefix,
                                    // and an absent or empty token keeps the old one.
                                    Utility.editInPreference(
                                        this@TvodSubscriptionActivity,
                                        Constant.MSISDN,
                                        customerMsisdn
                                    )

                                    if (!it.token.isNullOrEmpty()) {
                                        Utility.editInPreference(
                                            this@TvodSubscriptionActivity,
                                            Constant.TOKEN,
                                            "Bearer ${it.token}"
                                        )
                                    }
                                    Utility.editInPreference(
                                        this@TvodSubscriptionActivity,
                                        Constant.COUNTRY_NAME_CODE,
                                        customerCountryNameCode
                                    )
                                    handleBDBalanceSubscriptionSuccessAction()

                                } else if (!it.is_success) {
                                    showMessageDialog(
                                        getString(R.string.dear_customer_title),
                                        it.message.toString()
                                    )
                                }
                            }
                        } else {
                            if (response.code() == 401) {
                                showUnSuccessfulResultDialog(401)
                            } else {
                                showUnSuccessfulResultDialog()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dialog.dismiss()
                        // This ErrorDialog shadows the outer loading dialog within the catch
                        // block.
                        val dialog = ErrorDialog(this@TvodSubscriptionActivity)
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialog.show()
                    }
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    dialog.dismiss()
                    showUnSuccessfulResultDialog()
                }

            })
    }

    /**
     * Dispatches on paymentMode after checking the network. Online mode goes to
     * processOnlinePayment. Mobile balance goes through a PortWallet invoice for non-BD customers
     * and a direct balance purchase for BD customers. Any other mode does nothing. Exceptions are
     * only logged.
     */
    private fun startPackBuyProcess(activeSubscription: TvodDetail) {
        try {
            if (AppUtils.isNetworkAvailable(this)) {

                when {
                    paymentMode.equals(Constant.PAYMENT_ONLINE_MODE, true) -> {
                        processOnlinePayment(activeSubscription)
                    }
                    paymentMode.equals(Constant.MOBILE_BALANCE_MODE, true) -> {
                        // Mobile-balance payment for non-BD customers goes through an invoice URL,
                        // just like online payment.
                        if (!Utility.getCustomerCountryNameCode(this)
                                .equals(Constant.BD, true)
                        ) {
                            val apii = APIInterface.create(this)
                            val fetchCorrespondingUrlAPiCall =
                                apii.fetchMyTvodPortWalletInvoicePaymentUrl(
                                    Utility.getCustomerTokenFromPrefer(this),
                                    Utility.getCustomerIdFromPrefer(this),
                                    activeSubscription.id
                                )
                            fetchPortWalletUrl(activeSubscription, fetchCorrespondingUrlAPiCall)
                        } else {
                            // A missing title is sent as an empty string, so the analytics event
                            // always gets a name.
                            buyFromBalance(
                                activeSubscription.id,
                                activeSubscription.title ?: "",
                                activeSubscription.auto_renewal,
                                activeSubscription.display_amount
                            )
                        }
                    }
                }
            } else {
                showMessageDialog(
                    getString(R.string.no_internet),
                    getString(R.string.no_internet_msg)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "onClick: " + e.message)
        }
    }

    /**
     * auto_renewal 0 picks the one-time invoice endpoint. Any other value picks the auto-renewal
     * endpoint. Both results go through fetchPortWalletUrl.
     */
    private fun processOnlinePayment(activeSubscription: TvodDetail) {
        if (activeSubscription.auto_renewal == 0) {
            val apii = APIInterface.create(this)
            val fetchCorrespondingUrlAPiCall =
                apii.fetchTvodOnlineInvoicePaymentUrlWithoutAutoRenewal(
                    Utility.getCustomerTokenFromPrefer(this),
                    Utility.getCustomerIdFromPrefer(this),
                    activeSubscription.id
                )
            fetchPortWalletUrl(activeSubscription, fetchCorrespondingUrlAPiCall)
        } else {
            val apii = APIInterface.create(this)
            val fetchCorrespondingUrlAPiCall =
                apii.fetchTvodOnlineInvoicePaymentUrlForAutoRenewal(
                    Utility.getCustomerTokenFromPrefer(this),
                    Utility.getCustomerIdFromPrefer(this),
                    activeSubscription.id
                )
            fetchPortWalletUrl(activeSubscription, fetchCorrespondingUrlAPiCall)
        }
    }

    /**
     * Runs the invoice request built by the caller. Non-BD customers first see an alert before the
     * payment page opens, while BD customers go straight to it. Exceptions thrown by either
     * follow-up are caught and logged here.
     */
    private fun fetchPortWalletUrl(
        activeSubscription: TvodDetail,
        apiCall: Call<PortWalletInvoice>
    ) {

        val dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        apiCall.enqueue(object : Callback<PortWalletInvoice> {
            override fun onFailure(call: Call<PortWalletInvoice>, t: Throwable) {
                dialog.dismiss()
                Log.d(TAG, "onResponse: ${t.message}")
                showUnSuccessfulResultDialog()
            }

            override fun onResponse(
                call: Call<PortWalletInvoice>,
                response: Response<PortWalletInvoice>
            ) {
                try {
                    dialog.dismiss()
                    if (response.isSuccessful) {
                        val portWalletInvoice = response.body()

                        if (!Utility.getCustomerCountryNameCode(this@TvodSubscriptionActivity)
                                .equals(Constant.BD, ignoreCase = true)
                        ) {
                            showGlobalPurchaseAlertDialog(portWalletInvoice, activeSubscription)
                        } else {
                            performOnlineTransaction(portWalletInvoice, activeSubscription)
                        }

                    } else {
                        if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401)
                        } else {
                            showUnSuccessfulResultDialog()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "onResponse: ${e.message}")
                }
            }
        })
    }

    /**
     * Shows the global-payment notice and starts the transaction from its OK button. The
     * isFinishing checks keep the dialog from being shown or dismissed once the activity is
     * closing, which can happen because this runs from a network callback.
     */
    @Throws(Exception::class)
    fun showGlobalPurchaseAlertDialog(
        portWalletInvoice: PortWalletInvoice?,
        activeSubscription: TvodDetail
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)

        dialog.findViewById<TextView>(R.id.messageText).text =
            getString(R.string.global_online_alert_msg)
        dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE
        val okBtn = dialog.findViewById<Button>(R.id.btnOK)
        okBtn.setOnClickListener {
            if (!isFinishing) {
                dialog.dismiss()
            }
            performOnlineTransaction(portWalletInvoice, activeSubscription)
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Opens the payment web page when the invoice has a URL. Otherwise a toast shows the server
     * message, and the string template renders a missing message as "null". The productId, or the
     * tvChannelId with tvChannelProductObj, is copied from this activity's intent, with "-1" as
     * the fallback. finish() then closes this screen after the web activity starts.
     */
    @Throws(Exception::class)
    fun performOnlineTransaction(
        portWalletInvoice: PortWalletInvoice?,
        activeSubscription: TvodDetail
    ) {
        Log.d(TAG, "onResponse: $portWalletInvoice")
        val invoice = portWalletInvoice?.invoice
        if (invoice == null || invoice.paymentUrl == null) {
            Toast.makeText(this, "${portWalletInvoice?.message}", Toast.LENGTH_LONG).show()
        } else {
            val i = Intent(this, PortWalletWebViewActivity::class.java)
            i.putExtra(Constant.PORTWALLET_URL, invoice.paymentUrl)
            i.putExtra(Constant.INVOICE_NO, invoice.invoiceNo)
            i.putExtra(Constant.DATA_PACK_NAME, activeSubscription.title)
            i.putExtra(Constant.DATA_PACK_PRICE, activeSubscription.display_amount)
            i.putExtra(Constant.DATA_PACK_VALIDITY, activeSubscription.no_of_validity_days)

            i.putExtra("TVOD_SUBSCRIPTION", true)
            i.putExtra("TVOD_PACK_ID", activeSubscription.id)
            if (intent.extras?.containsKey("productId") == true) {
                i.putExtra("productId", intent.extras?.getString("productId", "-1"))
                startActivity(i)
            } else if (intent.extras?.containsKey("tvChannelId") == true) {
                i.putExtra(
                    "tvChannelId",
                    intent.extras?.getString("tvChannelId", "-1")
                )
                i.putExtra(
                    "tvChannelProductObj",
                    intent.extras?.getString("tvChannelProductObj", "-1")
                )
                startActivity(i)
            } else {
                startActivity(i)
            }
            finish()
        }
    }

    /**
     * Buys the pack from the balance of the number stored in preferences. The number loses one
     * leading zero before sending, so "01812345678" becomes "1812345678". The customer id is
     * converted with toInt before the request goes out.
     */
    fun buyFromBalance(
        id: Int,
        dataPackName: String,
        autoRenewal: Int,
        displayAmount: Double
    ) {
        Log.d(TAG, "buyFromBalance: $id $autoRenewal")
        val dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        val msisdn = if (Utility.getMSISDNFromPrefer(this).startsWith("0")) {
            Utility.getMSISDNFromPrefer(this)
                .substring(1, Utility.getMSISDNFromPrefer(this).length)
        } else {
            Utility.getMSISDNFromPrefer(this)
        }
        // subscription
        val apii = APIInterface.create(applicationContext)
        apii.purchasProductTvod(
            Utility.getCustomerTokenFromPrefer(this), msisdn, id,
            autoRenewal, Utility.getCustomerIdFromPrefer(this).toInt()
        )
            .enqueue(object : Callback<Success> {
                override fun onResponse(call: Call<Success>, response: Response<Success>) {
                    dialog.dismiss()
                    try {
                        // Codes from 200 through 298 count as HTTP success. Within them,
                        // is_success decides between the success flow and the failure message.
                        if (response.code() in 200 until 299) {
                            val success: Success = response.body()!!
                            if (success.is_success) {
                                BingeAnalyticsEvents.instance.trackSuccessfulSubscription(
                                    this@TvodSubscriptionActivity,
                                    dataPackName, displayAmount
                                )
                                handleBDBalanceSubscriptionSuccessAction()
                            } else if (!success.is_success) {
                                // A failed purchase with no message shows nothing to the user.
                                if (!success.message.isNullOrEmpty()) {
                                    showMessageDialog(
                                        getString(R.string.failed),
                                        success.message
                                    )
                                }
                            }
                        } else {
                            if (response.code() == 401) {
                                showUnSuccessfulResultDialog(401)
                            } else {
                                showUnSuccessfulResultDialog()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dialog.dismiss()
                        val dialog = ErrorDialog(this@TvodSubscriptionActivity)
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialog.show()
                    }
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    dialog.dismiss()
                    showUnSuccessfulResultDialog()
                }
            })
    }

    /**
     * Shows the success dialog. Its button calls updateCustomerInfo, whose result comes back
     * through getCustomerInformation below.
     */
    internal fun handleBDBalanceSubscriptionSuccessAction() {
        val dialog = SubscriptionSuccessDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        dialog.findViewById<Button>(R.id.btn_yes)
            .setOnClickListener {
                dialog.dismiss()
                updateCustomerInfo()
            }
    }

    /**
     * The base class handles the customer information first, and only then does the
     * post-subscription action run.
     */
    override fun getCustomerInformation(customerInformationModel: CustomerInformationModel) {
        super.getCustomerInformation(customerInformationModel)
        performAfterTvodSubsAction()
    }
}
