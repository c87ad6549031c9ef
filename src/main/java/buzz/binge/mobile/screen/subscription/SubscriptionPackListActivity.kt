/*
 * Shows the subscription packs the server offers for the payment mode passed in the launching
 * intent, and walks the user through buying one. onCreate calls fetchBalanceApiData, which fills
 * bingePackList and bundlePackList and binds them to two RecyclerViews that the two tab TextViews
 * switch between. A pack tap arrives in onRVItemClick, which stores the pack in activeSubscription
 * and opens a confirmation dialog. From that dialog the purchase goes to a bKash screen, an
 * OTP-verified purchase for on-net users in BD, a direct mobile-balance purchase, or a PortWallet
 * invoice opened in a web view. paymentMode, isBdOnNetUser and activeSubscription are shared
 * across these steps, so no pack can be chosen until the pack list call has filled a list.
 */
package buzz.binge.mobile.screen.subscription

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.adapter.MobileBlPackListRVAdapter
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.customview.OnRecyclerViewItemClick
import buzz.binge.mobile.model.ActiveSubscription
import buzz.binge.mobile.model.PortWalletInvoice
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.subscription.PackageRelevant
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.baseclass.CustomerPhoneNumberAddInterface
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * It passes itself to both MobileBlPackListRVAdapter instances, and as an OnRecyclerViewItemClick
 * its onRVItemClick is where a chosen pack is handled. As a CustomerPhoneNumberAddInterface, it
 * resumes the OTP route through getPhoneNumberFromDialog.
 */
class SubscriptionPackListActivity : BaseSubscriptionActivity(), OnRecyclerViewItemClick,
    CustomerPhoneNumberAddInterface {

    private val TAG = "SubscriptionPackListAct"

    /**
     * Holds packs with no data_pack_name and is filled only by the pack list response. Lazy
     * creation means the list exists even when no response arrives, so the tab handlers can test
     * its size at any time.
     */
    val bingePackList: ArrayList<ActiveSubscription> by lazy {
        ArrayList<ActiveSubscription>()
    }
    /**
     * Holds packs that carry a data_pack_name, filled from the same response as bingePackList.
     */
    val bundlePackList: ArrayList<ActiveSubscription> by lazy {
        ArrayList<ActiveSubscription>()
    }

    /**
     * Read from the intent in onCreate and compared case-insensitively against Constant modes to
     * pick the pack filter, the dialog and the purchase route. It must be set before any callback
     * reads it.
     */
    lateinit var paymentMode: String
    /**
     * Holds the last pack chosen in onRVItemClick. getPhoneNumberFromDialog reads it, so that
     * callback needs an earlier pack tap or the lateinit access throws.
     */
    lateinit var activeSubscription: ActiveSubscription
    /**
     * Created only when the matching list is non-empty, so this adapter and bundlePackRVAdapter
     * can stay uninitialised when no packs of that kind exist.
     */
    lateinit var bingePackRVAdapter: MobileBlPackListRVAdapter
    lateinit var bundlePackRVAdapter: MobileBlPackListRVAdapter
    /**
     * Taken from the intent, defaulting to false when the extra is absent.
     */
    var isMyPaymentModeOnline: Boolean = false
    /**
     * Starts true and becomes false only when a BD mobile-balance user is reported as off-net. The
     * confirm dialog needs it to be true before it takes the OTP route.
     */
    var isBdOnNetUser: Boolean = true
    /**
     * Reads the mode extras, starts the pack request when a network is available and wires up the
     * two tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acivity_subscription_pack_list)
        val centerTitle = getString(R.string.subscription_title_text)
        setCenterToolbarTitleText(centerTitle)
        // getStringExtra returns null when the extra is absent, and toString turns that into the
        // text "null", so paymentMode is always initialised.
        paymentMode = intent.getStringExtra("PAYMENT_MODE").toString()
        isMyPaymentModeOnline = intent.getBooleanExtra("IS_MY_PAYMENT_MODE_ONLINE", false)

        // API Call
        if (AppUtils.isNetworkAvailable(this)) {
            fetchBalanceApiData()
        } else {
            // The finally block shows the no-internet dialog even if hiding the progress bar
            // throws.
            try {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                val title: String = getString(R.string.no_internet)
                val msg: String = getString(R.string.no_internet_msg)
                showMessageDialog(title, msg)
            }
        }

        // Each tab logs its own plan-selection event before switching the visible list.
        findViewById<TextView>(R.id.bingePackTv).setOnClickListener {
            BingeAnalyticsEvents.instance.trackPlanSelectionEvent(BingeAnalyticsEvents.EVENT_PLAN_BINGE_PACK)
            actionForBingePackView()
        }
        findViewById<TextView>(R.id.bundlePackTv).setOnClickListener {
            BingeAnalyticsEvents.instance.trackPlanSelectionEvent(BingeAnalyticsEvents.EVENT_PLAN_BUNDLE_PACK)
            actionForBundlePackView()
        }

    }

    /**
     * Shows the binge list and highlights its tab. The empty-message text is set first, so when
     * bingePackList is empty the visible message names the binge kind. Both RecyclerViews are
     * hidden in the empty case so a bundle list shown earlier does not stay on screen.
     */
    private fun actionForBingePackView() {
        findViewById<TextView>(R.id.noPackMsgTV).text = getString(R.string.no_binge_pack_found)
        findViewById<TextView>(R.id.bingePackTv).backgroundTintList = ContextCompat.getColorStateList(this, R.color.continue_payment_btn_select_color)
        findViewById<TextView>(R.id.bundlePackTv).backgroundTintList = ContextCompat.getColorStateList(this, R.color.pack_unselect_color)
        if (bingePackList.size > 0) {
            findViewById<RecyclerView>(R.id.bundlePackRv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.bingePackRv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noPackMsgTV).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.bingePackRv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.bundlePackRv).visibility = View.GONE
            findViewById<TextView>(R.id.noPackMsgTV).visibility = View.VISIBLE
        }
    }

    /**
     * Works like actionForBingePackView but for bundlePackList, with the tab tints swapped.
     */
    private fun actionForBundlePackView() {
        findViewById<TextView>(R.id.noPackMsgTV).text = getString(R.string.no_bundle_pack_found)
        findViewById<TextView>(R.id.bundlePackTv).backgroundTintList = ContextCompat.getColorStateList(this, R.color.continue_payment_btn_select_color)
        findViewById<TextView>(R.id.bingePackTv).backgroundTintList = ContextCompat.getColorStateList(this, R.color.pack_unselect_color)
        if (bundlePackList.size > 0) {
            findViewById<RecyclerView>(R.id.bingePackRv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.bundlePackRv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noPackMsgTV).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.bingePackRv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.bundlePackRv).visibility = View.GONE
            findViewById<TextView>(R.id.noPackMsgTV).visibility = View.VISIBLE
        }
    }


    /**
     * Requests the packs relevant to the stored customer token and, on success, filters and splits
     * them into the two lists before showing the binge tab. The progress bar is hidden at the end
     * of onResponse and in onFailure. The early return for off-net BD users leaves the progress
     * bar as it was.
     */
    private fun fetchBalanceApiData() {

        val api = APIInterface.create(baseContext)

        // Retrofit on Android delivers this callback on the main thread, so the view updates
        // inside it need no thread switch.
        api.getPackageRelevant(
            Utility.getCustomerTokenFromPrefer(this)
        ).enqueue(object : Callback<PackageRelevant> {
            override fun onResponse(
                call: Call<PackageRelevant>,
                response: Response<PackageRelevant>
            ) {
                if (response.isSuccessful) {

                    val packResponse = response.body()!!
                    Log.d(TAG, "onResponse: $packResponse")
                    Log.d(TAG, "onResponse: ${packResponse.onNet}")

                    // The on-net check applies only when paying by mobile balance and the stored
                    // country code equals Constant.BD. All other modes and countries go straight
                    // to the pack list.
                    if (paymentMode.equals(
                            Constant.MOBILE_BALANCE_MODE,
                            true
                        ) && Utility.getCustomerCountryNameCode(this@SubscriptionPackListActivity)
                            .equals(Constant.BD, true)
                    ) {
                        // An off-net BD user gets a reminder instead of packs. The return skips
                        // filling both lists, so no pack can be tapped on this screen.
                        if (!packResponse.onNet) {
                            isBdOnNetUser = false;
                            val msgTitle = "${getString(R.string.reminder)}!"
                            val msgBody: String =
                                getString(R.string.reminder_msg)
                            showRemainderDialog(msgTitle, msgBody)
                            return
                        }
                    }


                    // A pack is kept when its payment_mode matches paymentMode or Constant.BOTH,
                    // ignoring letter case. For example, a pack whose payment_mode differs from
                    // paymentMode only in case is still kept.
                    if (packResponse.packages.size > 0) {
                        for (pack in packResponse.packages) {
                            if (pack.payment_mode.equals(paymentMode, true)
                                || pack.payment_mode.equals(
                                    Constant.BOTH,
                                    true
                                )
                            ) {
                                // A null data_pack_name marks a binge pack and any other value
                                // marks a bundle pack, so every kept pack lands in exactly one
                                // list.
                                if (pack.data_pack_name == null) {

                                    bingePackList.add(pack)

                                } else if (pack.data_pack_name != null) {

                                    bundlePackList.add(pack)
                                }

                            }
                        }

                        // Adapters and layout managers are attached only for non-empty lists. An
                        // empty list leaves its RecyclerView unbound, and that tab shows the
                        // no-pack message.
                        if (bingePackList.size > 0) {
                            Log.d(TAG, "onResponse: binge->  $bingePackList")
                            bingePackRVAdapter =
                                MobileBlPackListRVAdapter(
                                    bingePackList,
                                    this@SubscriptionPackListActivity,
                                    paymentMode
                                )
                            findViewById<RecyclerView>(R.id.bingePackRv).layoutManager =
                                LinearLayoutManager(this@SubscriptionPackListActivity)
                            findViewById<RecyclerView>(R.id.bingePackRv).adapter =
                                bingePackRVAdapter
                        }


                        if (bundlePackList.size > 0) {
                            Log.d(TAG, "onResponse: bundle-> $bundlePackList")
                            bundlePackRVAdapter =
                                MobileBlPackListRVAdapter(
                                    bundlePackList,
                                    this@SubscriptionPackListActivity,
                                    paymentMode
                                )
                            findViewById<RecyclerView>(R.id.bundlePackRv).layoutManager =
                                LinearLayoutManager(this@SubscriptionPackListActivity)
                            findViewById<RecyclerView>(R.id.bundlePackRv).adapter =
                                bundlePackRVAdapter
                        }


                        // The binge tab is the default after loading, whether or not any pack
                        // arrived.
                        actionForBingePackView()

                    } else {
                        actionForBingePackView()
                    }
                } else if (response.code() == 401) {
                    showUnSuccessfulResultDialog(401)
                } else {
                    showUnSuccessfulResultDialog()
                }

                // Reached for success and HTTP errors alike, but not after the off-net return
                // above.
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

            }


            // On a transport failure the lists stay empty, and the progress bar is hidden before
            // the error dialog appears.
            override fun onFailure(call: Call<PackageRelevant>, t: Throwable) {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                showUnSuccessfulResultDialog()

            }

        })
    }

    /**
     * Casts obj to ActiveSubscription, so a caller passing any other type raises
     * ClassCastException; itemPosition is not used. Users whose stored paid state equals
     * Constant.Prime get showFailedDialog instead of a purchase. Other users get the bKash dialog
     * in bKash mode and the generic confirm dialog in every other mode.
     */
    override fun <T> onRVItemClick(itemPosition: Int, obj: T) {
        Log.d("ontest", "onRVItemClick: ")
        activeSubscription = obj as ActiveSubscription
        Log.d(TAG, "onRVItemClick: $activeSubscription")

        if (Utility.getPaidOrUnpaidUser(this).equals(Constant.Prime, true)) {
            showFailedDialog()
        } else {
            if (paymentMode.equals(Constant.PAYMENT_BKASH_MODE, true)) {
                showBKashConfirmPurchaseDialog(activeSubscription)
            } else {
                showConfirmPurchaseDialog(activeSubscription)
            }
        }
    }

    /**
     * Continues the OTP route with a number supplied through CustomerPhoneNumberAddInterface,
     * using the pack saved by the last onRVItemClick.
     */
    override fun getPhoneNumberFromDialog(phone: String, countryNameCode: String) {
        Log.d(TAG, "getPhoneNumberFromDialog: $phone")
        sendBDOnNetUserOtp(activeSubscription, phone, countryNameCode)
    }

    /**
     * Builds a non-cancelable dialog that summarises the pack before purchase; only its yes and no
     * buttons close it.
     */
    private fun showConfirmPurchaseDialog(
        activeSubscription: ActiveSubscription
    ) {
        var context = this
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_purchase)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.packNameTv).text = activeSubscription.title

        // For a binge pack, bdtPriceTv shows the currency text, display_amount and the VAT text
        // for the pack's payment_mode, while tvprice shows charge_amount. For a bundle pack,
        // bdtPriceTv is hidden and tvprice shows display_amount.
        if (activeSubscription.data_pack_name == null) {

            dialog.findViewById<TextView>(R.id.bdtPriceTv).visibility = View.VISIBLE

            val amount = AppUtils.getPackVatFormatText(context, activeSubscription.payment_mode)
            dialog.findViewById<TextView>(R.id.bdtPriceTv).text =
                "${AppUtils.getCountryCurrencyText(
                    context,
                    paymentMode
                )} ${activeSubscription.display_amount}" + amount
            dialog.findViewById<TextView>(R.id.tvprice).text =
                activeSubscription.charge_amount.toString()
        } else if (activeSubscription.data_pack_name != null) {
            dialog.findViewById<TextView>(R.id.bdtPriceTv).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvprice).text =
                activeSubscription.display_amount.toString()
        }
        dialog.findViewById<TextView>(R.id.currency_sign_tv).text =
            AppUtils.getCountryCurrencySign(context, paymentMode)
        // The plural form is used only above one: 30 gives "30" plus the days string, while 1 and
        // 0 both use the single-day string.
        if (activeSubscription.no_of_validity_days > 1) {
            dialog.findViewById<TextView>(R.id.validityTv).text =
                "${activeSubscription.no_of_validity_days} ${getString(R.string.days)}"
        } else {
            dialog.findViewById<TextView>(R.id.validityTv).text =
                "${activeSubscription.no_of_validity_days} ${getString(R.string.day)}"
        }
        // The switch only mirrors auto_renewal == 1. The yes handler never reads it, so the
        // purchase uses activeSubscription.auto_renewal as the server sent it.
        val switchButton = dialog.findViewById<SwitchCompat>(R.id.autoRenewSwitch)

        switchButton.isChecked = (activeSubscription.auto_renewal == 1)

        dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {
            // The dialog is dismissed before the purchase route starts, so any dialog that follows
            // appears alone.
            dialog.dismiss()

            BingeAnalyticsEvents.instance
                .trackPackageSelectionConfirmationEvent(activeSubscription)
            context = this
            // The OTP route needs all three conditions: country code BD, not flagged as off-net,
            // and mobile-balance mode. Every other case goes to startPackBuyProcess.
            if (Utility.getCustomerCountryNameCode(context)
                    .equals(Constant.BD, true) && isBdOnNetUser
                && paymentMode.equals(Constant.MOBILE_BALANCE_MODE, true)
            ) {

                val msisdn = Utility.getMSISDNFromPrefer(context)
                // Without a stored MSISDN the number is asked for first, and
                // getPhoneNumberFromDialog then resumes the same OTP send.
                if (msisdn.isNullOrEmpty()) {
                    showMobileNumberEntryDialog()
                } else {

                    // A stored MSISDN and country code are reused, so the OTP goes out without
                    // another prompt.
                    val lmsisdn = Utility.getMSISDNFromPrefer(context)
                    val countryNameCode = Utility.getCustomerCountryNameCode(context)
                    sendBDOnNetUserOtp(activeSubscription, lmsisdn, countryNameCode)
                }
            } else {
                startPackBuyProcess(activeSubscription)
            }
        }

        dialog.findViewById<Button>(R.id.btn_no).setOnClickListener {
            dialog.dismiss()
        }
        // A transparent window background leaves only the layout's own drawing visible instead of
        // the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Builds the bKash version of the confirm dialog. It captures the amount and a renewal flag
     * the user can adjust, and hands both to startBkashPackBuyProcess.
     */
    private fun showBKashConfirmPurchaseDialog(
        activeSubscription: ActiveSubscription
    ) {
        var context = this
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_bkash_confirm_purchase)
        dialog.setCancelable(false)

        // packAmount is charge_amount for binge packs and display_amount for bundle packs, the
        // same figure shown in the price line.
        var packAmount = 0.0
        dialog.findViewById<TextView>(R.id.packNameTv).text = "Pack: "+activeSubscription.title

        if (activeSubscription.data_pack_name == null) {

            packAmount = activeSubscription.charge_amount

            dialog.findViewById<TextView>(R.id.bdtPriceTv).text =
                "Price: ${dialog.context.getString(R.string.bdt)} ${activeSubscription.charge_amount}"
        } else if (activeSubscription.data_pack_name != null) {

            packAmount = activeSubscription.display_amount
            dialog.findViewById<TextView>(R.id.bdtPriceTv).text =
                "Price: ${dialog.context.getString(R.string.bdt)} ${activeSubscription.display_amount}"
        }

        val validationTV = dialog.findViewById<TextView>(R.id.validityTv)
        if (activeSubscription.no_of_validity_days > 1) {
            validationTV.text =
                "Validity: ${activeSubscription.no_of_validity_days} ${getString(R.string.days)}"
        } else {
            validationTV.text =
                "Validity: ${activeSubscription.no_of_validity_days} ${getString(R.string.day)}"
        }

        val autoRenewSwitch = dialog.findViewById<SwitchCompat>(R.id.autoRenewSwitch)

        // This local is captured by both the switch listener and the yes handler, so the switch's
        // last state is the value that gets sent.
        var autoRenewalStatus = 0
        // The listener is registered before the initial isChecked assignment, so setting the
        // switch also runs it. The explicit assignments below keep the value the same either way.
        autoRenewSwitch.setOnCheckedChangeListener { compoundButton, value ->
            if(value) {
                autoRenewalStatus = 1
            } else {
                autoRenewalStatus = 0
            }
        }

        // The switch is enabled only for packs with auto_renewal 1, so a user can turn renewal off
        // but can never turn it on for a pack that lacks it.
        if(activeSubscription.auto_renewal == 1) {
            autoRenewalStatus = 1
            autoRenewSwitch.isChecked = true
            autoRenewSwitch.isEnabled = true
        } else {
            autoRenewalStatus = 0
            autoRenewSwitch.isChecked = false
            autoRenewSwitch.isEnabled = false
        }

        // The amount and renewal value used here are the ones set when the dialog was built, as
        // later changed by the switch.
        dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {
            dialog.dismiss()

            BingeAnalyticsEvents.instance.trackPackageSelectionConfirmationEvent(activeSubscription)

            startBkashPackBuyProcess(autoRenewalStatus, activeSubscription, packAmount)
        }

        dialog.findViewById<Button>(R.id.btn_no).setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Chooses the bKash screen by renewal status. A status of 1 opens BKashWebViewActivity with an
     * empty wallet number, and any other value opens BKashSubscriptionActivity. Both receive the
     * pack id, status, title and amount.
     */
    private fun startBkashPackBuyProcess(
        autoRenewalStatus: Int,
        activeSubscription: ActiveSubscription,
        amount: Double
    ) {
        if (autoRenewalStatus == 1) {

            startActivity(Intent(this, BKashWebViewActivity::class.java)
                .putExtra(Constant.PACKID, activeSubscription.id)
                .putExtra(Constant.PACK_AUTO_RENEWAL_STATUS, autoRenewalStatus)
                .putExtra(Constant.BKASH_WALLET_NUMBER, "")
                .putExtra(Constant.DATA_PACK_NAME, activeSubscription.title)
                .putExtra(Constant.DATA_PACK_PRICE, amount))
        } else {
            startActivity(Intent(this, BKashSubscriptionActivity::class.java)
                .putExtra(Constant.PACKID, activeSubscription.id)
                .putExtra(Constant.PACK_AUTO_RENEWAL_STATUS, autoRenewalStatus)
                .putExtra(Constant.DATA_PACK_NAME, activeSubscription.title)
                .putExtra(Constant.DATA_PACK_PRICE, amount))
        }
    }


    /**
     * Asks the server to send an OTP to customerMSISDN, and blocks the screen with a
     * non-cancelable FetchingDialog until a callback dismisses it. Only a body with is_success
     * true leads to the OTP entry dialog. A false or missing body shows the server message, or an
     * empty message.
     */
    private fun sendBDOnNetUserOtp(activeSubscription: ActiveSubscription, customerMSISDN: String, countryNameCode: String) {
        val progressDialog = FetchingDialog(this)
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.setCancelable(false)
        progressDialog.show()
        val api = APIInterface.create(baseContext)
        api.sendSubscriptionOtp(
            Utility.getCustomerTokenFromPrefer(this),
            customerMSISDN
        ).enqueue(object : Callback<Success> {
            override fun onResponse(
                call: Call<Success>,
                response: Response<Success>
            ) {
                // Dismissed first in both callbacks so the next dialog or toast is not hidden
                // behind it.
                progressDialog.dismiss()
                if (response.isSuccessful) {
                    val success = response.body()
                    if (success?.is_success == true) {
                        Toast.makeText(this@SubscriptionPackListActivity, "Otp send successfully", Toast.LENGTH_LONG).show()
                        verifyBDOnNetUserOtpDialog(activeSubscription, customerMSISDN, countryNameCode)
                    } else {
                        showMessageDialog(
                            getString(R.string.dear_customer_title),
                            response.body()?.message ?: ""
                        )
                    }

                } else if (response.code() == 401) {
                    showUnSuccessfulResultDialog(401)
                } else {
                    showUnSuccessfulResultDialog()
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                progressDialog.dismiss()
                showUnSuccessfulResultDialog()
            }
        })
    }

    /**
     * Collects the OTP, which the field with id phoneNumberEditText holds here. An empty entry
     * keeps the dialog open with a toast, so verification never runs with an empty code.
     */
    fun verifyBDOnNetUserOtpDialog(activeSubscription: ActiveSubscription, customerMSISDN: String, countryNameCode: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm_otp)
        dialog.setCancelable(false)

        val phoneEditText = dialog.findViewById<EditText>(R.id.phoneNumberEditText)

        dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {
            if (phoneEditText.text.toString().isEmpty()) {
                Toast.makeText(this, "Please enter your otp", Toast.LENGTH_LONG).show()
            } else {
                dialog.dismiss()

                performPackPurchaseWithOtpVerify(phoneEditText.text.toString(),activeSubscription, customerMSISDN, countryNameCode)
            }
        }

        dialog.findViewById<Button>(R.id.btn_no).setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Verifies the OTP and completes the purchase in one request carrying the pack id, the pack's
     * auto_renewal and the stored customer id as an Int. The Int conversion throws
     * NumberFormatException if that id is not numeric.
     */
    private fun performPackPurchaseWithOtpVerify(otp: String, activeSubscription: ActiveSubscription,customerMSISDN: String, countryNameCode: String) {
        val progressDialog = FetchingDialog(this)
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.setCancelable(false)
        progressDialog.show()

        var api = APIInterface.create(baseContext)
        api?.verifySubscriptionOtp(
            Utility.getCustomerTokenFromPrefer(this),
            customerMSISDN,
            otp,
            activeSubscription.id,
            activeSubscription.auto_renewal,
            Utility.getCustomerIdFromPrefer(this).toInt()
        )
            ?.enqueue(object : Callback<Success?> {
                override fun onResponse(
                    call: Call<Success?>,
                    response: Response<Success?>
                ) {
                    progressDialog.dismiss()
                    // Any exception while handling the response, such as the !! on a missing body,
                    // ends in ErrorDialog instead of propagating.
                    try {
                        if (response.isSuccessful) {
                            val result: Success = response.body()!!
                            if (result.is_success) {
                                // Analytics names the pack by title when data_pack_name is null or
                                // empty, and by data_pack_name otherwise.
                                if (activeSubscription.data_pack_name.isNullOrEmpty()) {
                                    BingeAnalyticsEvents.instance
                                        .trackSuccessfulSubscription(
                                            this@SubscriptionPackListActivity,
                                            activeSubscription.title,
                                            activeSubscription.display_amount,
                                            activeSubscription.no_of_validity_days
                                        )
                                } else {

                                    BingeAnalyticsEvents.instance
                                        .trackSuccessfulSubscription(
                                            this@SubscriptionPackListActivity,
                                            activeSubscription.data_pack_name,
                                            activeSubscription.display_amount,
                                            activeSubscription.no_of_validity_days
                                        )
                                }
                                // On success the paid state, the verified MSISDN and the country
                                // code are stored, so a later OTP purchase finds the number
                                // without prompting.
                                Utility.editInPreference(
                                    this@SubscriptionPackListActivity,
                                    Constant.Prime_KEY,
                                    Constant.Prime
                                )
                                Utility.editInPreference(
                                    this@SubscriptionPackListActivity,
                                    Constant.MSISDN,
                                    customerMSISDN
                                )
                                Utility.editInPreference(this@SubscriptionPackListActivity,
                                    Constant.COUNTRY_NAME_CODE,
                                    countryNameCode)

                                // A returned token replaces the stored one, with the "Bearer "
                                // prefix added. A null or empty token leaves the old one in place.
                                if(!result.token.isNullOrEmpty()) {
                                    Utility.editInPreference(
                                        this@SubscriptionPackListActivity,
                                        Constant.TOKEN, "Bearer ${result.token}"
                                    )
                                }

                                val dialog = SubscriptionSuccessDialog(
                                    this@SubscriptionPackListActivity
                                )
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                dialog.show()
                            } else if (!result.is_success) {
                                showMessageDialog(
                                    getString(R.string.dear_customer_title),
                                    result.message.toString()
                                )
                            }
                        } else if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401)
                        } else {
                            showUnSuccessfulResultDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        progressDialog.dismiss()
                        val dialog = ErrorDialog(
                            this@SubscriptionPackListActivity
                        )
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialog.show()
                    }
                }

                override fun onFailure(call: Call<Success?>, t: Throwable) {
                    progressDialog.dismiss()
                    showUnSuccessfulResultDialog()
                }
            })
    }

    /**
     * Routes a confirmed non-OTP purchase: online mode goes to processOnlinePayment, mobile
     * balance outside BD to a PortWallet invoice, and mobile balance in BD to buyFromBalance. Any
     * other paymentMode falls through both branches and does nothing. Exceptions are only logged.
     */
    private fun startPackBuyProcess(activeSubscription: ActiveSubscription) {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                if (paymentMode.equals(Constant.PAYMENT_ONLINE_MODE, true)) {
                    processOnlinePayment(activeSubscription)
                } else if (paymentMode.equals(Constant.MOBILE_BALANCE_MODE, true)) {
                    if (!Utility.getCustomerCountryNameCode(this).equals(
                            Constant.BD,
                            true
                        )
                    ) {
                        val apiCall = APIInterface.create(this)
                        // Outside BD, mobile balance is paid through a PortWallet invoice, with
                        // the customer id passed as stored rather than converted to Int.
                        val call = apiCall.fetchMyPortWalletInvoicePaymentUrl(
                            Utility.getCustomerTokenFromPrefer(this),
                            Utility.getCustomerIdFromPrefer(this),
                            activeSubscription.id
                        )
                        fetchPortWalletUrl(activeSubscription, call)
                    } else {
                        if (activeSubscription.data_pack_name.isNullOrEmpty()) {
                            // Binge packs pass their title as the name and bundle packs pass their
                            // data_pack_name; only the analytics event uses this name.
                            buyFromBalance(
                                activeSubscription.id,
                                activeSubscription.title,
                                activeSubscription.auto_renewal,
                                activeSubscription.display_amount
                            )
                        } else {
                            buyFromBalance(
                                activeSubscription.id,
                                activeSubscription.data_pack_name,
                                activeSubscription.auto_renewal,
                                activeSubscription.display_amount
                            )
                        }
                    }
                }
            } else {
                val title: String = getString(R.string.no_internet)
                val msg: String = getString(R.string.no_internet_msg)
                showMessageDialog(title, msg)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d(TAG, "onClick: " + e.message)
        }
    }

    /**
     * An auto_renewal of 0 requests the invoice URL without renewal, and any other value requests
     * the auto-renewal one. Both calls go through fetchPortWalletUrl.
     */
    private fun processOnlinePayment(activeSubscription: ActiveSubscription) {
        if (activeSubscription.auto_renewal == 0) {
            val api = APIInterface.create(this)
            val apiCall = api.fetchOnlineInvoicePaymentUrlWithoutAutoRenewal(
                Utility.getCustomerTokenFromPrefer(this),
                Utility.getCustomerIdFromPrefer(this),
                activeSubscription.id
            )
            fetchPortWalletUrl(activeSubscription, apiCall)
        } else {
            val api = APIInterface.create(this)
            val apiCall = api.fetchOnlineInvoicePaymentUrlForAutoRenewal(
                Utility.getCustomerTokenFromPrefer(this),
                Utility.getCustomerIdFromPrefer(this),
                activeSubscription.id
            )
            fetchPortWalletUrl(activeSubscription, apiCall)
        }
    }

    /**
     * Runs a prepared invoice call behind a FetchingDialog and passes the body on, which may be
     * null. Outside BD in mobile-balance mode an alert comes first; otherwise the transaction
     * starts at once.
     */
    private fun fetchPortWalletUrl(
        activeSubscription: ActiveSubscription,
        apiCall: Call<PortWalletInvoice>
    ) {
        val progress = FetchingDialog(this)
        progress.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progress.show()
        apiCall.enqueue(object : Callback<PortWalletInvoice?> {
            override fun onResponse(
                call: Call<PortWalletInvoice?>,
                response: Response<PortWalletInvoice?>
            ) {
                // progress is dismissed before anything that might throw, so an exception that is
                // only logged here cannot leave it on screen.
                try {
                    progress.dismiss()
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (!Utility.getCustomerCountryNameCode(this@SubscriptionPackListActivity)
                                .equals(Constant.BD, true)
                            && paymentMode.equals(Constant.MOBILE_BALANCE_MODE, true)
                        ) {
                            showGlobalPurchaseAlertDialog(res, activeSubscription)
                        } else {
                            performOnlineTransaction(res, activeSubscription)
                        }

                    } else if (response.code() == 401) {
                        showUnSuccessfulResultDialog(401)
                    } else {
                        showUnSuccessfulResultDialog()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "onResponse: ${e.message}")
                }
            }

            override fun onFailure(call: Call<PortWalletInvoice?>, t: Throwable) {
                progress.dismiss()
                Log.d(TAG, "onResponse: ${t.message}")
                showUnSuccessfulResultDialog()
            }
        })
    }

    /**
     * Shows a non-cancelable notice with a single OK button, so acknowledging it is the only way
     * forward and always leads to performOnlineTransaction. The isFinishing checks keep show and
     * dismiss from running on an activity that is closing.
     */
    fun showGlobalPurchaseAlertDialog(
        portWalletInvoice: PortWalletInvoice?,
        activeSubscription: ActiveSubscription
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.messageText).text =
            getString(R.string.global_online_alert_msg)
        dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE

        dialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (!this.isFinishing) dialog.dismiss()
            performOnlineTransaction(portWalletInvoice, activeSubscription)
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!this.isFinishing) dialog.show()
    }

    /**
     * Opens PortWalletWebViewActivity only when both the invoice and its paymentUrl are present.
     * Otherwise it toasts the server message, which appears as "null" when the body or the message
     * is null.
     */
    fun performOnlineTransaction(
        portWalletInvoice: PortWalletInvoice?,
        activeSubscription: ActiveSubscription
    ) {
        Log.d(TAG, "onResponse: $portWalletInvoice")
        if (portWalletInvoice?.invoice == null || portWalletInvoice.invoice.paymentUrl == null) {
            Toast.makeText(this, portWalletInvoice?.message.toString(), Toast.LENGTH_LONG).show()
        } else {
            val intent =
                Intent(
                    this,
                    PortWalletWebViewActivity::class.java
                )
            // The web view receives the URL, invoice number, title, display_amount and validity
            // days. The price is always display_amount, including for binge packs.
            intent.putExtra(Constant.PORTWALLET_URL, portWalletInvoice.invoice.paymentUrl)
            intent.putExtra(Constant.INVOICE_NO, portWalletInvoice.invoice.invoiceNo)
            intent.putExtra(Constant.DATA_PACK_NAME, activeSubscription.title)
            intent.putExtra(Constant.DATA_PACK_PRICE, activeSubscription.display_amount)
            intent.putExtra(Constant.DATA_PACK_VALIDITY, activeSubscription.no_of_validity_days)
            this.startActivity(intent)
        }
    }

    /**
     * Buys a pack directly from mobile balance for BD users. On success only the Prime flag is
     * stored, whereas the OTP route also stores the MSISDN, country code and token.
     */
    fun buyFromBalance(
        packageID: Int,
        dataPackName: String,
        autoRenewal: Int,
        displayAmount: Double
    ) {
        Log.d(TAG, "buyFromBalance: $packageID $autoRenewal")
        val progressDialog = FetchingDialog(this)
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.show()
        var context = this
        var msisdn = ""
        // One leading zero is stripped before sending: "0123" becomes "123", and "00123" becomes
        // "0123".
        msisdn = if (Utility.getMSISDNFromPrefer(context).startsWith("0")) {
            Utility.getMSISDNFromPrefer(context).substring(
                1,
                Utility.getMSISDNFromPrefer(context).length
            )
        } else Utility.getMSISDNFromPrefer(context)
        var api = APIInterface.create(this.applicationContext)
        api?.purchasProduct(
            Utility.getCustomerTokenFromPrefer(context),
            msisdn,
            packageID,
            autoRenewal,
            Utility.getCustomerIdFromPrefer(context).toInt()
        )
            ?.enqueue(object : Callback<Success?> {
                override fun onResponse(
                    call: Call<Success?>,
                    response: Response<Success?>
                ) {
                    progressDialog.dismiss()
                    try {
                        // Codes 200 through 298 count as success, and 401 and every other code go
                        // to the error dialogs.
                        if (response.code() >= 200 && response.code() < 299) {
                            val result: Success = response.body()!!
                            if (result.is_success) {
                                BingeAnalyticsEvents.instance
                                    .trackSuccessfulSubscription(
                                        this@SubscriptionPackListActivity,
                                        dataPackName,
                                        displayAmount
                                    )

                                Utility.editInPreference(
                                    this@SubscriptionPackListActivity,
                                    Constant.Prime_KEY,
                                    Constant.Prime
                                )
                                val dialog = SubscriptionSuccessDialog(
                                    this@SubscriptionPackListActivity
                                )
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                dialog.show()
                            } else if (!result.is_success) {
                                // A failure without a message shows nothing and leaves the screen
                                // as it was.
                                if (!result.message.isNullOrEmpty()) {
                                    showMessageDialog(
                                        getString(R.string.failed),
                                        result.message
                                    )
                                }
                            }
                        } else if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401)
                        } else {
                            showUnSuccessfulResultDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        progressDialog.dismiss()
                        val dialog = ErrorDialog(
                            this@SubscriptionPackListActivity
                        )
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialog.show()
                    }
                }

                // A transport failure dismisses the progress dialog and shows the generic error
                // with no code.
                override fun onFailure(call: Call<Success?>, t: Throwable) {
                    progressDialog.dismiss()
                    showUnSuccessfulResultDialog()
                }
            })
    }
}
