/*
 * Shows one web page. onCreate injects the repository, takes the toolbar title from the "title"
 * extra (the app name if it is missing), and sets a WebViewClient that shows the progress bar
 * while a page loads. Without a network it stops after a message. Otherwise a non-empty URL extra
 * is loaded first; if there is none, the rabbit-hole extra starts a customer-info request, and
 * with neither the screen closes after a not-found message. Back steps through the web history
 * before it leaves the screen.
 */
package buzz.binge.mobile.screenX.privacy

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant

import javax.inject.Inject

/**
 * Web page screen. The menu (T&C, FAQ, privacy notice) sends extras "title" and Constant.URL.
 * A rabbit-hole pack sends Constant.rabbithole_tvod_id instead of a URL; the page is then the
 * customer's rabbithole_link, read from fresh customer info.
 */
class LicenceActivity : BaseActivity() {

    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository

    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the repository is set before the rabbit-hole
        // request needs it.
        DaggerCommonViewComponent.builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licence)
        setCenterToolbarTitleText(intent.getStringExtra("title") ?: getString(R.string.app_name))

        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)
        // JavaScript is on for every page loaded here, including the customer's rabbit-hole link.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
            }
        }

        if (!AppUtils.isNetworkAvailable(this)) {
            // The bar is hidden here because no page load will start, so onPageFinished would
            // never hide it.
            progressBar.visibility = View.GONE
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
            return
        }
        val url = intent.getStringExtra(Constant.URL)
        // An empty URL extra is treated like a missing one and falls through to the rabbit-hole
        // check.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else if (intent.hasExtra(Constant.rabbithole_tvod_id)) {
            loadRabbitHolePage()
        } else {
            showMessageDialogWithFinishCurrentActivity(null, getString(R.string.page_not_found_msg))
        }
    }

    private fun loadRabbitHolePage() {
        // LOADING is ignored. The progress bar is driven by page loading, not by this request.
        repository.getCustomerInfoFromApi().observe(this) { result ->
            when (result.status) {
                Result.Status.SUCCESS -> {
                    val link = result.data?.customer?.rabbithole_link
                    // A missing customer, or a null or empty link, counts as no page and closes
                    // the screen, as in the no-URL case.
                    if (link.isNullOrEmpty()) {
                        progressBar.visibility = View.GONE
                        showMessageDialogWithFinishCurrentActivity(null, getString(R.string.page_not_found_msg))
                    } else {
                        webView.loadUrl(link)
                    }
                }
                Result.Status.ERROR -> {
                    progressBar.visibility = View.GONE
                    showUnSuccessfulResultDialog(result.errorCode, false)
                }
                else -> {
                }
            }
        }
    }

    override fun onBackPressed() {
        // Each back press steps one page back in the WebView's history until none is left, and
        // then the activity handles back as usual.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
