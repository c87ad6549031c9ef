/*
 * Hosts a web view that runs an online payment page for a pack purchase, then confirms the outcome
 * with the backend. onCreate reads the pack details, and initData loads the payment URL and the
 * invoice number from the launching intent. As each page finishes, CustomWebViewClient matches its
 * URL against known callback addresses: status and recurring callbacks start a customer-info poll,
 * and the payment-under-processing pages for this invoice start an invoice verification. The poll
 * shares apiCallCounter and maxApiCall, so a customer status that stays at 0 or 1 ends in an error
 * dialog after three requests. TVOD purchases, flagged by an intent extra, are confirmed by
 * finding the pack id in the customer's TVOD list instead of by the status.
 */
package buzz.binge.mobile.screen.subscription

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import kotlin.properties.Delegates

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The toolbar title setter and the result and message dialogs called unqualified in this class
 * come from the BaseSubscriptionActivity chain.
 */
class PortWalletWebViewActivity : BaseSubscriptionActivity() {
    @BindView(R.id.web_view)
    lateinit var webview: WebView
    @BindView(R.id.progressBar1)
    lateinit var pbar: ProgressBar

    /**
     * Null unless the intent carries INVOICE_NO. Both verify methods do nothing while it is null,
     * and onPageFinished appends it to the under-processing URLs it compares against.
     */
    var invoiceNo: String? = null
    /**
     * Counts customer-info responses in the current poll. It is reset to 1 before each poll starts
     * and goes up by one on every successful response, so the third response in a row with status
     * 0 or 1 takes it to 4, past maxApiCall.
     */
    var apiCallCounter = 1
    private val tag = "PortWalletWebViewActivi"

    val maxApiCall = 3
    var dataPackName = ""
    /**
     * Because of the notNull delegate, reading this before onCreate assigns it throws
     * IllegalStateException. The intent default of 0.0 makes sure it is always assigned.
     */
    var dataPackPrice by Delegates.notNull<Double>()
    var dataPackValidity = 0

    companion object {
        val TAG = "PortWalletWebViewActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portwallet)
        ButterKnife.bind(this)
        // If the extra is missing, toString on the null result yields the text "null", which then
        // goes to analytics as the pack name.
        dataPackName = intent.getStringExtra(Constant.DATA_PACK_NAME).toString()
        dataPackPrice = intent.getDoubleExtra(Constant.DATA_PACK_PRICE, 0.0)
        dataPackValidity = intent.getIntExtra(Constant.DATA_PACK_VALIDITY, 0)
        // Runs after ButterKnife.bind, so webview and pbar are already set when initData uses
        // them.
        initData()
    }

    fun initData() {
        val titleText = getString(R.string.online_payment)
        setCenterToolbarTitleText(titleText)
        // clearCache(true) also removes files on disk, so each launch fetches the payment page
        // fresh.
        webview.clearCache(true)
        webview.clearHistory()
        webview.settings.javaScriptEnabled = true

        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        // Same id as the @BindView above, so this assigns the same progress bar again.
        pbar = findViewById<ProgressBar>(R.id.progressBar1)
        // Without a URL extra, nothing is loaded and the page callbacks below never fire.
        if (intent.hasExtra(Constant.PORTWALLET_URL)) {
            val bundle = intent.extras
            val portWalletURL = bundle?.getString(Constant.PORTWALLET_URL)
            Log.d("hydrated", "initData: ")
            showPortWalletUrl(portWalletURL)
        }

        // Read after loading has started, but page callbacks arrive only after initData returns,
        // so onPageFinished already sees this value.
        if (intent.hasExtra(Constant.INVOICE_NO)) {
            val bundle = intent.extras
            invoiceNo = bundle?.getString(Constant.INVOICE_NO)
        }
    }

    private fun showPortWalletUrl(url: String?) {

        // loadUrl returns before the page loads, so the page's callbacks reach the client set
        // below rather than this plain one.
        webview.webViewClient = WebViewClient()
        if (url != null) {
            webview.loadUrl(url)
        }
        webview.webViewClient = object : CustomWebViewClient() {
            // Overrides the String overload of CustomWebViewClient, so links keep loading inside
            // this web view instead of going through handleUri to an outside app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }

    }

    /**
     * Asks the backend whether the invoice was paid. is_success true hides the progress, records
     * analytics and shows the success dialog at once, and false shows a toast. HTTP errors and
     * network failures go to the base result dialog, with 401 passed through as its own case.
     */
    private fun verifyMyPaymentConfirmation() {
        invoiceNo?.let {
            APIInterface.create(this)
                    .verifyMyPortWalletPayment(Utility.getCustomerTokenFromPrefer(this), it).enqueue(object : Callback<Success> {
                        override fun onResponse(
                                call: Call<Success>
                                , response: Response<Success>
                        ) {
                            if (response.isSuccessful && response.body()?.is_success == true) {
                                pbar.visibility = View.GONE
                                BingeAnalyticsEvents.instance.trackSuccessfulSubscription(this@PortWalletWebViewActivity,dataPackName,dataPackPrice,dataPackValidity)
                                val dialog =
                                        SubscriptionSuccessDialog(this@PortWalletWebViewActivity)
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                dialog.show()
                            } else if (response.isSuccessful && response.body()?.is_success == false) {
                                pbar.visibility = View.GONE
                                Toast.makeText(
                                        this@PortWalletWebViewActivity,
                                        "Verification Failed!",
                                        Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                if (response.code() == 401) {
                                    pbar.visibility = View.GONE
                                    showUnSuccessfulResultDialog(401)
                                } else {
                                    pbar.visibility = View.GONE
                                    showUnSuccessfulResultDialog()
                                }
                            }
                        }

                        override fun onFailure(
                                call: Call<Success>
                                , t: Throwable
                        ) {
                            pbar.visibility = View.GONE
                            showUnSuccessfulResultDialog()
                        }
                    })

        }

    }


    /**
     * Fetches the customer's record and decides from it whether the purchase took effect, calling
     * itself again to poll. The token and id come from the given context's preferences, while the
     * login check and the request use the activity. If the customer is not logged in, no request
     * is made and the progress bar keeps its current state.
     */
    fun fetchCustomerInfo(context: Context) {
        // Get User Info from server
        if (AppUtils.isCustomerUserLoggedIn(this)) {
            APIInterface.create(this).customerInfoFromMsisdn(
                    Utility.getCustomerTokenFromPrefer(context),
                    Utility.getCustomerIdFromPrefer(context).toString()
            ).enqueue(object : Callback<CustomerInformationModel> {
                override fun onResponse(
                        call: Call<CustomerInformationModel>,
                        response: Response<CustomerInformationModel>
                ) {
                    if (response.isSuccessful) {
                        Log.d(
                            "hydrated",
                            "method reach" + apiCallCounter
                        )
                        // Incremented before any branch, so both the retry check below and
                        // handleTvodSubscriptionAction see the updated count.
                        apiCallCounter++
                        val customerInformationModel =
                                response.body()!!

                        // TVOD purchases are checked against the customer's TVOD list
                        val bundle = intent.extras
                        // Only the presence of the key is checked, not its value. When it is
                        // present, the TVOD list decides the result and status_id is ignored.
                        if (bundle?.containsKey("TVOD_SUBSCRIPTION") == true){
                            handleTvodSubscriptionAction(customerInformationModel)
                        }
                        // Subscription is active
                        else if (customerInformationModel.customer.status_id == 2) {
                            // packagePurchased
                            pbar.visibility = View.GONE
                            // Reached when status_id is 2. Status values other than 0, 1 and 2
                            // match no branch, and the response is dropped with the progress still
                            // showing.
                            BingeAnalyticsEvents.instance.trackSuccessfulSubscription(this@PortWalletWebViewActivity,dataPackName,dataPackPrice,dataPackValidity)
                            val dialog =
                                    SubscriptionSuccessDialog(this@PortWalletWebViewActivity)
                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialog.show()
                        } else if (customerInformationModel.customer.status_id == 0 || customerInformationModel.customer.status_id == 1) {
                            // With the counter reset to 1: the first response makes it 2 and
                            // retries, the second makes it 3 and retries, and the third makes it
                            // 4, so the error dialog appears after three requests.
                            if (apiCallCounter <= maxApiCall) {
                                // Call one more time
                                fetchCustomerInfo(this@PortWalletWebViewActivity)

                            } else if (apiCallCounter > maxApiCall) {
                                // Show alert, something went wrong,
                                // please try again later
                                pbar.visibility = View.GONE
                                val error = getString(R.string.error)
                                val message = getString(R.string.subscription_failed_msg)
                                // The dialog's name says it finishes this activity, which ends the
                                // payment flow.
                                this@PortWalletWebViewActivity.showMessageDialogWithFinishCurrentActivity(error,message)
                            }

                        }
                    }
                    else {
                        // 401 is passed to the base dialog separately from every other HTTP error.
                        if (response.code() == 401) {
                            pbar.visibility = View.GONE
                            showUnSuccessfulResultDialog(401)
                        } else {
                            pbar.visibility = View.GONE
                            showUnSuccessfulResultDialog()
                        }

                    }
                }

                override fun onFailure(
                        call: Call<CustomerInformationModel>,
                        t: Throwable
                ) {
                    // A network failure ends the poll at once, with no retry.
                    pbar.visibility = View.GONE
                    showUnSuccessfulResultDialog()
                }
            })
        }


    }

    /**
     * Its method only logs. The annotation exposes it to page JavaScript once an instance is
     * registered with the web view.
     */
    inner class MyJavaScriptInterface {
        @JavascriptInterface
        fun onUrlChange(url: String) {
            Log.d("hydrated", "onUrlChange " + url)
        }
    }

    /**
     * Open so that showPortWalletUrl can subclass it and replace the String overload of
     * shouldOverrideUrlLoading.
     */
    open inner class CustomWebViewClient : WebViewClient() {

        override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            Log.d("hydrated", "onPageStarted " + url)
            // Shown on every page start and hidden again in onPageFinished, unless a callback
            // branch there shows it for a backend call.
            pbar.visibility = View.VISIBLE
        }


        /**
         * Parses the URL and hands it to handleUri, which always returns true, so this web view
         * never loads the link itself.
         */
        override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
        ): Boolean {
            val uri = Uri.parse(url)
            return handleUri(uri)

        }

        // Opens the link outside the web view
        private fun handleUri(uri: Uri): Boolean {
            val host = uri.host
            val scheme = uri.scheme

            val intent =
                    Intent(
                            Intent.ACTION_VIEW,
                            uri
                    )
            // Any app that handles ACTION_VIEW for this URI receives it. Returning true tells the
            // web view that the navigation was handled.
            startActivity(intent)
            return true
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Loads the requested URL in this same web view. Returning true then stops the web
                // view's default handling of the original navigation.
                view.loadUrl(request.url.toString())
            }
            return true
        }


        override fun onPageFinished(view: WebView, url: String) {
            // Any exception thrown while matching or starting a request is printed and swallowed,
            // and the page stays open.
            try {
                super.onPageFinished(view, url)
                pbar.visibility = View.GONE
                Log.d("hydrated", "onPageFinished " + url)
                Log.d("hydrated", "onPageFinished:invoiceNo = " + invoiceNo)
                // Prefixes are compared ignoring case, and the branches are tried in order. The
                // specific status and recurring paths are logged under their own labels before the
                // broader API prefix below catches the rest. All four prefix branches start the
                // same customer-info poll.
                if (url.startsWith("https://ss.payments.example/api/v3/invoice/set/status",true)
                        ||url.startsWith("https://ss.payments.example/api/v3/invoice/tvod/set/status",true)) {
                    Log.d(tag, "onPageFinished: finalcallback_BD -> $url")
                    // Each callback starts a fresh three-request budget, even if an earlier poll
                    // already used up the counter.
                    apiCallCounter = 1
                    pbar.visibility = View.VISIBLE
                    fetchCustomerInfo(baseContext)
                } else
                        if (url.startsWith("https://ss.payments.example/api/v3/invoice/set/recurring",true) ||
                        url.startsWith("https://geo.payments.example/api/v3/invoice/set/recurring",true)
                ) {
                    Log.d(tag, "onPageFinished: finalcallback_BD_Recurr -> $url")
                    apiCallCounter = 1
                    pbar.visibility = View.VISIBLE
                    fetchCustomerInfo(baseContext)

                } else if (url.startsWith("https://geo.payments.example/api/v3/invoice/set/status",true)
                        ||url.startsWith("https://geo.payments.example/api/v3/invoice/tvod/set/status",true)) {
                    Log.d(tag, "onPageFinished: finalcallback_MY -> $url")
                    apiCallCounter = 1
                    pbar.visibility = View.VISIBLE
                    fetchCustomerInfo(baseContext)
                } else if (url?.startsWith("https://ss.payments.example/api/v3",true) == true ||
                        url.startsWith("https://mob.payments.example",true)) {
                    // Any other page under the first host's API path, or on the mobile payment
                    // host, also starts the poll.
                    apiCallCounter = 1
                    pbar.visibility = View.VISIBLE
                    fetchCustomerInfo(baseContext)
                } else if (url.equals(
                                "https://geo.payments.example/api/v3/subscription/payment-under-processing?aocTransID=" + invoiceNo,true
                        )
                ) {
                    // An exact match, ignoring case, on this invoice's under-processing page. For
                    // example, with invoiceNo INV1 the URL must end in aocTransID=INV1 with
                    // nothing after it. These pages match none of the prefixes above, so they
                    // reach this branch.
                    pbar.visibility = View.VISIBLE
                    verifyMyPaymentConfirmation()
                } else if(url.equals("https://geo.payments.example/api/v3/subscription/tvod/payment-under-processing?aocTransID=" + invoiceNo,true)){
                    pbar.visibility = View.VISIBLE
                    // The TVOD under-processing page for the same invoice goes to the TVOD
                    // verification instead.
                    verifyMyTvodPaymentConfirmation()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun onUrlChange(url: String) {
            Log.d("hydrated", "onUrlChange " + url)
        }
    }

    /**
     * Same checks as verifyMyPaymentConfirmation, except that a confirmed payment does not show
     * success here. It starts a customer-info poll so the TVOD list decides the outcome. Any
     * exception while handling the response shows the base result dialog.
     */
    private fun verifyMyTvodPaymentConfirmation() {
        invoiceNo?.let {
            APIInterface.create(this)
                .verifyTvodMyPortWalletPayment(Utility.getCustomerTokenFromPrefer(this), it).enqueue(object : Callback<Success> {
                    override fun onResponse(
                        call: Call<Success>
                        , response: Response<Success>
                    ) {
                        try {
                            if (response.isSuccessful && response.body()?.is_success == true) {
                                // All successful payment's callback is handled from
                                // here but we will handle the
                                // success message from Customer Info
                                pbar.visibility = View.GONE
                                val bundle = intent.extras
                                // Without the TVOD extra, a confirmed payment only hides the
                                // progress, and nothing further happens.
                                if (bundle?.containsKey("TVOD_SUBSCRIPTION") == true){
                                    apiCallCounter = 1
                                    pbar.visibility = View.VISIBLE
                                    fetchCustomerInfo(baseContext)
                                }
                            } else if (response.isSuccessful && response.body()?.is_success == false) {
                                pbar.visibility = View.GONE
                                Toast.makeText(
                                    this@PortWalletWebViewActivity,
                                    "Verification Failed!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                if (response.code() == 401) {
                                    pbar.visibility = View.GONE
                                    showUnSuccessfulResultDialog(401)
                                } else {
                                    pbar.visibility = View.GONE
                                    showUnSuccessfulResultDialog()
                                }
                            }
                        } catch (e: Exception) {
                            showUnSuccessfulResultDialog()
                        }

                    }

                    override fun onFailure(
                        call: Call<Success>
                        , t: Throwable
                    ) {
                        pbar.visibility = View.GONE
                        showUnSuccessfulResultDialog()
                    }
                })

        }

    }

    /**
     * Shows the success dialog when the purchased TVOD pack is in
     * the customer's TVOD list, otherwise asks for the customer
     * info again until the call limit is reached.
     */
    private fun handleTvodSubscriptionAction(customerInformationModel: CustomerInformationModel) {
        try {
            val bundle = intent.extras
            // The default of -1 applies when the key is absent. A null bundle gives a null id,
            // which no list entry can equal.
            val tvodPackId = bundle?.getInt("TVOD_PACK_ID", -1)
            val tvodIds = customerInformationModel.customer.tvod_ids
            // Each entry is converted with toInt before the comparison. For example, pack id 42
            // matches an entry that converts to 42, while a null or empty list falls through to
            // the retry branch.
            if (tvodIds != null && tvodIds.any { it.toInt() == tvodPackId }) {
                // packagePurchased
                pbar.visibility = View.GONE
                BingeAnalyticsEvents.instance.trackSuccessfulSubscription(
                    this@PortWalletWebViewActivity,
                    dataPackName,
                    dataPackPrice,
                    dataPackValidity
                )
                val dialog =
                    SubscriptionSuccessDialog(this@PortWalletWebViewActivity)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
                // Only this TVOD success dialog gets this Yes handler, which saves the customer
                // info before running the shared after-subscription actions. The other success
                // dialogs in this class keep whatever the dialog itself does.
                dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {
                    dialog.dismiss()
                    // Save the customer info
                    updateCustomerPrefInfo(customerInformationModel)
                    // After that we're going to perform some actions which
                    // is common for the succesful subscription
                    performAfterTvodSubsAction()
                }
            } else {
                // The counter was already raised in fetchCustomerInfo's onResponse, so this branch
                // follows the same three-request limit as the status poll.
                if (apiCallCounter <= maxApiCall) {
                    // Call one more time
                    fetchCustomerInfo(this)
                } else if (apiCallCounter > maxApiCall) {
                    // Show alert, something went wrong,
                    // please try again later
                    pbar.visibility = View.GONE
                    val error = getString(R.string.error)
                    val message = getString(R.string.subscription_failed_msg)
                    showMessageDialogWithFinishCurrentActivity(error,message)
                }

            }
        } catch (e: Exception) {
            // Any exception, such as a null customer in the response, hides the progress and shows
            // the base result dialog instead of crashing the callback.
            pbar.visibility = View.GONE
            showUnSuccessfulResultDialog()
        }

    }
}
