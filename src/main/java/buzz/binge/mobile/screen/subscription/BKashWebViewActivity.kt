/*
 * Runs a bKash wallet payment for one subscription pack inside a WebView and picks one of three
 * flows when the screen opens. The pack id, auto-renewal flag and wallet number come from the
 * launching Intent. A recurring pack requests a recurring payment and loads its redirect page. A
 * non-recurring pack either creates a payment directly, when the shared wallet list is non-empty,
 * or creates an agreement first. Each view model call returns LiveData observed by this activity,
 * and onPageFinished matches callback URLs and reads their query parameters to start the next
 * step, passing ids between steps through the mutable fields.
 */
package buzz.binge.mobile.screen.subscription

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.Constant.Companion.BKASH_NON_RECURRING_CANCEL
import buzz.binge.mobile.utils.Constant.Companion.BKASH_NON_RECURRING_FAILURE
import buzz.binge.mobile.utils.Constant.Companion.BKASH_NON_RECURRING_SUCCESS
import buzz.binge.mobile.utils.Constant.Companion.BKASH_RECURRING_CANCEL
import buzz.binge.mobile.utils.Constant.Companion.BKASH_RECURRING_FAILURE
import buzz.binge.mobile.utils.Constant.Companion.BKASH_RECURRING_SUCCESS
import buzz.binge.mobile.utils.Constant.Companion.BKASH_STATUS
import buzz.binge.mobile.utils.Constant.Companion.BKASH_WALLET_NUMBER
import buzz.binge.mobile.utils.Constant.Companion.DATA_PACK_NAME
import buzz.binge.mobile.utils.Constant.Companion.DATA_PACK_PRICE
import buzz.binge.mobile.utils.Constant.Companion.PACKID
import buzz.binge.mobile.utils.Constant.Companion.PACK_AUTO_RENEWAL_STATUS
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_bkash_webview.*
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class BKashWebViewActivity : BaseActivity() {

    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository

    private val TAG = "BKashWebViewActivity"
    /**
     * Stays -1 when the PACKID extra is missing, and is then passed to the view model unchanged.
     */
    var packageId: Int = -1
    /**
     * Only the value 1 selects the recurring flow; 0, -1 or any other value goes down the
     * non-recurring path.
     */
    var autoRenewableStatus: Int = -1
    lateinit var viewModel: BKashSubscriptionViewModel
    /**
     * Written from the paymentID of the agreement callback and read by
     * bkashNonRecurringAgreementExecute, so the callback must arrive before that call.
     */
    var accountPaymentId: String = ""
    /**
     * Written from the paymentID of the payment callback and read by bkashPaymentExecute.
     */
    var transactionPaymentId: String = ""
    var walletNumber: String = ""
    /**
     * Empty until bkashRecurringPaymentExecute succeeds; bkashRecurringSubscriptionStatusCheck
     * sends whatever value it holds at that moment.
     */
    var bKashRecurringSubscriptionRequestId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the view model factory is built, because that factory reads
        // the lateinit repository and preference, and reading them earlier throws.
        initComponent()
        // Lets the window resize when the soft keyboard opens, so the web form fields are not left
        // under it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_bkash_webview)
        setCenterToolbarTitleText(getString(R.string.subscription_title_text))
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        ).get(BKashSubscriptionViewModel::class.java)

        /* Retrieve Intent value*/
        packageId = intent.getIntExtra(PACKID, -1)
        autoRenewableStatus = intent.getIntExtra(PACK_AUTO_RENEWAL_STATUS, -1)
        // When the extra is absent, toString() on the null gives the text "null", which then
        // becomes the wallet number sent to every request.
        walletNumber = intent.getStringExtra(BKASH_WALLET_NUMBER).toString()
        Log.d(TAG, "onCreate: ${walletNumber}")

        webview.run {
            // Cache and back history are cleared before any page loads, and JavaScript is then
            // enabled for the bKash pages.
            clearCache(true)
            clearHistory()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }

        // The client is installed before any request starts, so every page loaded later passes
        // through onPageFinished and its callback matching.
        loadWebViewClient()
        performPackPurchaseRequest()

        // After bkashNonRecurringAgreementExecute succeeds and shows bkashContentLayout again,
        // this click creates the payment with the stored wallet number and pack id.
        paymentBtn.setOnClickListener {
            executeBKashPaymentCreateRequest()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun performPackPurchaseRequest() {

        // For example, an extra of 1 hides the content and shows the spinner while the recurring
        // request runs, and an extra of 0 or -1 falls to the else branch.
        if (autoRenewableStatus == 1) {
            Log.d(TAG, "onCreate: " + "Auto Renewal Pack")
            bkashContentLayout.visibility = View.GONE
            webview.visibility = View.GONE
            progressBar1.visibility = View.VISIBLE
            bkashRecurringPaymentExecute()
        } else {
            Log.d(TAG, "onCreate: " + "Non Auto Renewal Pack")
            // A static list shared with BKashSubscriptionActivity. This class fills it when an
            // agreement execute succeeds, so a later visit skips straight to payment creation.
            val bkashWalletList = BKashSubscriptionActivity.bkashWalletList
            if (!bkashWalletList.isNullOrEmpty()) {
                bkashContentLayout.visibility = View.GONE
                webview.visibility = View.VISIBLE
                progressBar1.visibility = View.GONE
                executeBKashPaymentCreateRequest()
            } else {
                webview.visibility = View.VISIBLE
                bkashContentLayout.visibility = View.GONE
                // With no saved wallet, an agreement must be created and executed before any
                // payment.
                bkashNonRecurringAgreementCreate()
            }

        }
    }

    /**
     * Declared open so loadWebViewClient can subclass it anonymously, and inner so its callbacks
     * can reach the activity's views and methods.
     */
    open inner class CustomWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "onPageStarted ${url}");
            // The spinner shown here is hidden again in onPageFinished.
            progressBar1.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            return handleUri(uri)
        }

        private fun handleUri(uri: Uri): Boolean {

            val host: String? = uri.getHost()
            val scheme: String? = uri.getScheme()

            // The url is always handed to an external app.
            var intent: Intent

            intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)

            return true
        }

        /**
         * Loads the requested URL in this same WebView and returns true to stop the default load;
         * below API 21 nothing is loaded.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (Build.VERSION.SDK_INT >= 21)
                view.loadUrl(request.url.toString())

            return true;
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            try {
                Log.d(TAG, "onPageFinished: " + "${url}")
                progressBar1.visibility = View.GONE

                // contains() matches a prefix anywhere in the URL, so any query after paymentID
                // still matches. For example, ".../bk/payment?paymentID=X&status=Y" fails the
                // account test and passes the second test. The recurring prefix has no
                // "?paymentID", so it is tested on its own.
                if (url.contains("https://payments.streaming.example/api/v3/invoice/callback/bk/account?paymentID")) {
                    performNonRecurringAgreementCreationAction(url)
                } else if (url.contains("https://payments.streaming.example/api/v3/invoice/callback/bk/payment?paymentID")) {
                    performNonRecurringPaymentCreateAction(url)
                } else if (url.contains("https://payments.streaming.example/api/v3/invoice/callback/bk/payment/recurring")) {
                    performRecurringPaymentCreateAction(url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "onPageFinished: " + "${e.message}")
            }
        }

        /**
         * Only logs the URL it receives.
         */
        @JavascriptInterface
        fun onUrlChange(url: String) {
            Log.d(TAG, "onUrlChange ${url}");
        }
    }

    private fun initComponent() {
        // Builds the screen's Dagger component from the application component and fills this
        // activity's @Inject fields.
        DaggerCommonViewComponent.builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent())
            .build()
            .inject(this)
    }

    private fun loadWebViewClient() {
        // Loads links inside the WebView and returns true, so the WebView does not load them a
        // second time. handleUri is therefore not reached through the String overload for this
        // activity.
        webview.webViewClient = object : CustomWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
    }

    private fun loadWebViewUrl(url: String) {
        webview.loadUrl(url)
    }

    private fun executeBKashPaymentCreateRequest() {
        // The wallet number is passed for both of the first two parameters.
        viewModel.bkashPaymentCreate(
            walletNumber,
            walletNumber,
            packageId
        ).observe(this, { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    Log.d(TAG, "bkashPaymentCreate: " + "Loading")
                    progressBar1.visibility = View.VISIBLE
                }

                Result.Status.SUCCESS -> {

                    progressBar1.visibility = View.GONE
                    Log.d(TAG, "bkashPaymentCreate: " + result.data)
                    result.data?.let { data ->
                        if (data.is_success) {
                            bkashContentLayout.visibility = View.GONE
                            webview.visibility = View.VISIBLE
                            // On success the payment page is loaded; its callback URL later
                            // reaches performNonRecurringPaymentCreateAction.
                            loadWebViewUrl(data.bKashPaymentCreateInfo.bkashURL)
                        } else {
                            showMessageDialogWithFinishCurrentActivity(null, data.message)
                        }
                    }
                }

                // An error only hides the spinner and logs, so the screen stays as it was and no
                // dialog is shown.
                Result.Status.ERROR -> {
                    progressBar1.visibility = View.GONE
                    Log.d(TAG, " bkashPaymentCreate ERROR: " + result.message)
                }
            }
        })
    }

    private fun bkashNonRecurringAgreementCreate() {
        // This reads the wallet number from the Intent again rather than the field. If the extra
        // is missing, let is skipped and no agreement request is made.
        intent.getStringExtra(BKASH_WALLET_NUMBER)?.let {
            viewModel.bkashNonRecurringAgreementCreate(it).observe(this, { result ->
                when (result.status) {
                    Result.Status.LOADING -> {
                        Log.d(TAG, "bkashNonRecurringAgreementCreate: " + "Loading")
                        progressBar1.visibility = View.VISIBLE
                    }
                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "bkashNonRecurringAgreementCreate: " + result.data)
                        progressBar1.visibility = View.GONE

                        result.data?.let { data ->
                            if (data.is_success) {
                                // The agreement page's callback URL is handled later by
                                // performNonRecurringAgreementCreationAction.
                                loadWebViewUrl(data.agreementInfo.bkashURL)
                            } else {
                                showMessageDialogWithFinishCurrentActivity(null, data.message)
                            }
                        }
                    }

                    Result.Status.ERROR -> {
                        Log.d(TAG, "bkashNonRecurringAgreementCreate: " + result.message)
                        progressBar1.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * The second step of the agreement flow. It sends the accountPaymentId taken from the
     * agreement callback together with the wallet number and pack id.
     */
    private fun bkashNonRecurringAgreementExecute() {

        viewModel.bkashNonRecurringAgreementExecute(
            accountPaymentId,
            walletNumber,
            walletNumber,
            packageId
        ).observe(this,
            { result ->
                when (result.status) {
                    Result.Status.LOADING -> {
                        Log.d(TAG, "bkashNonRecurringAgreementExecute: " + "Loading")
                        progressBar1.visibility = View.VISIBLE
                    }

                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "bkashNonRecurringAgreementExecute: " + result.data)
                        progressBar1.visibility = View.GONE
                        result.data?.let { data ->
                            if (data.is_success) {
                                // A new one-element list replaces the shared static list, so
                                // BKashSubscriptionActivity and later visits see this wallet as
                                // already agreed.
                                val bkashWalletList =
                                    ArrayList<String>()
                                bkashWalletList.add(walletNumber)
                                BKashSubscriptionActivity.bkashWalletList = bkashWalletList
                                // The WebView is hidden and the content layout is shown, so the
                                // user continues through paymentBtn instead of a page load.
                                bkashContentLayout.visibility = View.VISIBLE
                                webview.visibility = View.GONE

                            } else {
                                showMessageDialogWithFinishCurrentActivity(null, data.message)
                            }
                        }
                    }

                    Result.Status.ERROR -> {
                        Log.d(TAG, "bkashNonRecurringAgreementExecute: " + result.message)
                        progressBar1.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * The second step of a non-recurring payment. It confirms the transactionPaymentId from the
     * payment callback and shows the success dialog when is_success is true.
     */
    private fun bkashPaymentExecute() {

        viewModel.bkashPaymentExecute(transactionPaymentId).observe(this,
            { result ->
                when (result.status) {
                    Result.Status.LOADING -> {
                        Log.d(TAG, "subscribeUi: " + "Loading")
                        progressBar1.visibility = View.VISIBLE
                    }

                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "subscribeUi: " + result.data)
                        progressBar1.visibility = View.GONE
                        result.data?.let { data ->
                            if (data.is_success) {
                                performPurchaseSuccessfulAction()
                            } else {
                                showMessageDialogWithFinishCurrentActivity(null, data.message)
                            }
                        }
                    }

                    Result.Status.ERROR -> {
                        Log.d(TAG, " ERROR: " + result.message)
                        progressBar1.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * The first step of the recurring flow. On success it stores the subscription request id for
     * the later status check and loads the bKash redirect page.
     */
    private fun bkashRecurringPaymentExecute() {

        viewModel.bkashRecurringPaymentExecute(packageId).observe(this,
            { result ->
                when (result.status) {
                    Result.Status.LOADING -> {
                        Log.d(TAG, "subscribeUi: " + "Loading")
                        progressBar1.visibility = View.VISIBLE
                    }

                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "subscribeUi: " + result.data)
                        progressBar1.visibility = View.GONE
                        result.data?.let { data ->
                            if (data.is_success) {

                                // Stored before the redirect page loads, because the recurring
                                // callback triggers a status check that reads this field.
                                bKashRecurringSubscriptionRequestId =
                                    data.bKashPaymentCreateInfo.subscriptionRequestId
                                webview.visibility = View.VISIBLE
                                loadWebViewUrl(data.bKashPaymentCreateInfo.redirectURL)
                            } else {
                                showMessageDialogWithFinishCurrentActivity(null, data.message)
                            }
                        }
                    }

                    Result.Status.ERROR -> {
                        Log.d(TAG, " ERROR: " + result.message)
                        progressBar1.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Runs only after the recurring callback reports success, and asks for the status of the
     * request id saved by bkashRecurringPaymentExecute.
     */
    private fun bkashRecurringSubscriptionStatusCheck() {

        viewModel.bkashRecurringSubscriptionStatus(bKashRecurringSubscriptionRequestId).observe(this,
            { result ->
                when (result.status) {
                    Result.Status.LOADING -> {
                        Log.d(TAG, "subscribeUi: " + "Loading")
                        progressBar1.visibility = View.VISIBLE
                    }

                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "subscribeUi: " + result.data)
                        progressBar1.visibility = View.GONE
                        result.data?.let { data ->
                            if (data.is_success) {
                                performPurchaseSuccessfulAction()
                            } else {
                                showMessageDialogWithFinishCurrentActivity(null, data.message)
                            }
                        }
                    }

                    Result.Status.ERROR -> {
                        Log.d(TAG, " ERROR: " + result.message)
                        progressBar1.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Reached from both bkashPaymentExecute and bkashRecurringSubscriptionStatusCheck on success.
     * When the extras are missing, the pack name falls back to "" and the price to 0.0.
     */
    private fun performPurchaseSuccessfulAction() {
        /* Analytics Event */
        BingeAnalyticsEvents.instance.trackSuccessfulSubscription(
            this,
            intent.getStringExtra(DATA_PACK_NAME) ?: "",
            intent.getDoubleExtra(DATA_PACK_PRICE, 0.0)
        )
        val successDialog = SubscriptionSuccessDialog(this)
        // The dialog window background is made transparent before show(), so only the dialog's own
        // layout is drawn.
        successDialog.window?.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        successDialog.show()
    }

    private fun performNonRecurringAgreementCreationAction(url: String) {
        // toHttpUrlOrNull returns null for a string that is not a well-formed http or https URL,
        // and the whole block is then skipped without any message.
        val uri = url.toHttpUrlOrNull()

        uri?.let { data ->
            val bkashStatus = data.queryParameter(BKASH_STATUS).toString()
            // The comparisons ignore case. A status that matches none of the three branches does
            // nothing, leaving the current page on screen.
            if (bkashStatus.equals(BKASH_NON_RECURRING_SUCCESS, true)) {
                accountPaymentId = data.queryParameter("paymentID").toString()
                Log.d(TAG, "onPageFinished: accountPaymentId ${accountPaymentId}")
                bkashNonRecurringAgreementExecute()

            } else if (bkashStatus.equals(BKASH_NON_RECURRING_FAILURE, true)) {
                /* show agreement failed info some message to customer */
                showMessageDialogWithFinishCurrentActivity(
                    null,
                    getString(R.string.bkash_agreement_failed_msg)
                )

            } else if (bkashStatus.equals(BKASH_NON_RECURRING_CANCEL, true)) {
                /* show agreement cancel info some message to customer */
                showMessageDialogWithFinishCurrentActivity(
                    null,
                    getString(R.string.bkash_agreement_cancel_msg)
                )
            }
        }
    }

    /**
     * Mirrors the agreement handler, but success stores the paymentID as transactionPaymentId and
     * runs the payment execute step.
     */
    private fun performNonRecurringPaymentCreateAction(url: String) {
        val uri = url.toHttpUrlOrNull()

        uri?.let { data ->
            val bkashStatus = data.queryParameter(BKASH_STATUS).toString()
            if (bkashStatus.equals(BKASH_NON_RECURRING_SUCCESS, true)) {
                transactionPaymentId = data.queryParameter("paymentID").toString()
                Log.d(TAG, "onPageFinished: transactionPaymentId ${transactionPaymentId}")
                bkashPaymentExecute()

            } else if (bkashStatus.equals(BKASH_NON_RECURRING_FAILURE, true)) {
                /* show payment failed info some message to customer */
                showMessageDialogWithFinishCurrentActivity(
                    null,
                    getString(R.string.bkash_payment_fail_msg)
                )

            } else if (bkashStatus.equals(BKASH_NON_RECURRING_CANCEL, true)) {
                /* show payment cancel info some message to customer */
                showMessageDialogWithFinishCurrentActivity(
                    null,
                    getString(R.string.bkash_payment_cancel_msg)
                )
            }
        }
    }

    /**
     * On success no query id is read here; the status check relies on
     * bKashRecurringSubscriptionRequestId, which was saved earlier.
     */
    private fun performRecurringPaymentCreateAction(url: String) {
        val uri = url.toHttpUrlOrNull()

        uri?.let { data ->
            val bkashStatus = data.queryParameter(BKASH_STATUS).toString()
            if (bkashStatus.equals(BKASH_RECURRING_SUCCESS, true)) {
                bkashRecurringSubscriptionStatusCheck()
            } else if (bkashStatus.equals(BKASH_RECURRING_FAILURE, true)) {
                /* show payment failed info some message to customer */
                showMessageDialogWithFinishCurrentActivity(
                    null,
                    getString(R.string.bkash_payment_fail_msg)
                )

            } else if (bkashStatus.equals(BKASH_RECURRING_CANCEL, true)) {
                /* show payment cancel info some message to customer */
                showMessageDialogWithFinishCurrentActivity(
                    null,
                    getString(R.string.bkash_payment_cancel_msg)
                )
            }
        }
    }
}
