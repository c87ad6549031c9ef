/*
 * Shows the video-on-demand and TV channel products of one TVOD category in two three-column
 * grids, with a subscribe button that leads to TvodSubscriptionActivity. onCreate injects
 * dependencies, builds the view model and reads the category id from the intent. subscribeUi then
 * decides the button's visibility: for a signed-in customer it loads customer info first and
 * requests products only after a successful non-null result, while an anonymous user goes straight
 * to the products request. The products result fills tvodDetail, which the subscribe button later
 * sends on. EventBus events received between onStart and onDestroy hide the button after a
 * successful subscription, or reload the products.
 */
package buzz.binge.mobile.screenX.tvod

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.productdetails.TvodDetail
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseAnonymousUserActionActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import kotlinx.android.synthetic.main.activity_tvod_content_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TvodContentListActivity : BaseAnonymousUserActionActivity() {

    private val TAG = "TvodContentListActivity"
    lateinit var tvodViewModel: TvodContentListVM
    /**
     * Stays -1 when the intent has no "categoryid"; the value is sent as-is to the products
     * request and matched against the customer's tvod_ids.
     */
    var tvodCategoryId = -1
    /**
     * Loading dialog, shown on LOADING and dismissed on SUCCESS or on a non-401 ERROR of the
     * products request.
     */
    lateinit var dialog: FetchingDialog

    /**
     * Set only when a products result carries a tvodDetail; a tap on the subscribe button before
     * that throws UninitializedPropertyAccessException, which the click handler's catch swallows.
     */
    lateinit var tvodDetail: TvodDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the repository and preference used by createViewModel
        // are injected first.
        initDagger()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tvod_content_list)

        setCenterToolbarTitleText("Content List")
        // Must come before subscribeUi, which reads the lateinit tvodViewModel.
        createViewModel()

        tvodCategoryId = intent.getIntExtra("categoryid", -1)

        dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The user cannot dismiss the loading dialog with back while a request is running.
        dialog.setCancelable(false)

        // Only vodRv gets its grid here; tvRv gets one only once TV products arrive.
        vodRv.layoutManager = GridLayoutManager(this, 3)

        subscribeUi()

        subscribeBtn.setOnClickListener {
            try {
                // The subscription screen takes a parcelable array list, so the single detail is
                // wrapped in a one-item list.
                val tvodDetailsList: ArrayList<TvodDetail> = ArrayList()
                tvodDetailsList.add(tvodDetail)
                startActivity(
                    Intent(this, TvodSubscriptionActivity::class.java).putParcelableArrayListExtra(
                        "tvodDetailsList",
                        tvodDetailsList
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // onStart runs on every return to the foreground but unregistering happens only in
            // onDestroy, and EventBus throws when a subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MAIN thread mode lets the handler change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TvodSubscriptionMessageEvent) {
        Log.d(TAG, "onEvent: ${event.isSuccess()}")
        // Only a successful subscription hides the button; a failed one leaves it as it is.
        if (event.isSuccess()) {
            subscribeBtn.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Success) {
        Log.d(TAG, "onEvent: $event")
        // Any Success event posted on the default bus triggers a fresh products request.
        getTvodProducts()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The key only has to be present, whatever its value; the == true check treats missing
            // extras as false.
            if (intent.extras?.containsKey("tvod_subscription_success") == true) {
                subscribeBtn.visibility = View.GONE
            }
        }
    }

    private fun subscribeUi() {
        if (AppUtils.isCustomerUserLoggedIn(this)) {
            tvodViewModel.getCustomer().observe(this, Observer { result ->
                try {
                    if (Result.Status.SUCCESS == result.status) {
                        // With no customer data the button is hidden and the products are not
                        // requested.
                        if (result.data == null) {
                            subscribeBtn.visibility = View.GONE
                        } else {
                            // Hide the subscribe button when the customer already owns this category
                            if (!result.data.customer.tvod_ids.isNullOrEmpty()) {
                                if (result.data.customer.tvod_ids.any { it as Int == tvodCategoryId }) {
                                    subscribeBtn.visibility = View.GONE
                                }
                            } else {
                                // A null or empty tvod_ids means nothing is owned, so the button
                                // is shown.
                                subscribeBtn.visibility = View.VISIBLE
                            }
                            getTvodProducts()
                        }
                    } else if (Result.Status.ERROR == result.status) {
                        // A failed customer lookup hides the button and skips the products
                        // request.
                        subscribeBtn.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    subscribeBtn.visibility = View.GONE
                    e.printStackTrace()
                }

            })
        } else {
            // Anonymous users always see the products and the button.
            getTvodProducts()
            subscribeBtn.visibility = View.VISIBLE
        }
    }

    private fun getTvodProducts() {
        tvodViewModel.getTvodProducts(tvodCategoryId).observe(this, Observer { result ->
            try {
                when (result.status) {
                    Result.Status.LOADING -> {
                        try {
                            // The isShowing check avoids showing the dialog again when LOADING is
                            // emitted more than once.
                            if (!dialog.isShowing()) {
                                dialog.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Result.Status.SUCCESS -> {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss()
                            }
                            Log.d(TAG, "subscribeUi SUCCESS: ${result.data}")
                            result.data.let {
                                if (it == null) {
                                    // Leaves only this observer call; the dialog has already been
                                    // dismissed above.
                                    return@Observer
                                }
                                if (it.data.tvodDetail == null) {
                                    subscribeBtn.visibility = View.GONE
                                    // A category without a tvodDetail is treated as not found: the
                                    // message is shown and the activity finishes.
                                    showMessageDialogWithFinishCurrentActivity(
                                        null,
                                        getString(R.string.tvod_not_found_msg)
                                    )
                                } else {
                                    // Kept for the subscribe button.
                                    tvodDetail = it.data.tvodDetail!!
                                    if (it.data.products.vodProducts.isEmpty()) {
                                        vodListLayout.visibility = View.GONE
                                    } else {
                                        vodListLayout.visibility = View.VISIBLE
                                        // Both grids get the same two product lists; only the last
                                        // argument differs between them.
                                        vodRv.adapter =
                                            TvodContentRvAdapter(
                                                this,
                                                it.data.products.vodProducts,
                                                it.data.products.tvProducts,
                                                "vod"
                                            )
                                    }

                                    if (it.data.products.tvProducts.isEmpty()) {
                                        tvListLayout.visibility = View.GONE
                                    } else {
                                        tvListLayout.visibility = View.VISIBLE
                                        tvRv.layoutManager = GridLayoutManager(this, 3)
                                        tvRv.adapter =
                                            TvodContentRvAdapter(
                                                this,
                                                it.data.products.vodProducts,
                                                it.data.products.tvProducts,
                                                "tv_channel"
                                            )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while filling the grids hides the button and shows the
                            // failure dialog.
                            subscribeBtn.visibility = View.GONE
                            showUnSuccessfulResultDialog(null, true)
                            e.printStackTrace()
                        }
                    }
                    Result.Status.ERROR -> {
                        try {
                            Log.d(TAG, "fetchTvChannelList ERROR: ${result.data}")
                            // A 401 goes to the base class's unauthorized-user handling instead of
                            // the failure dialog.
                            if (result.errorCode != null && result.errorCode == 401) {
                                handleUnAuthorizeUserAction()
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss()
                                }
                                subscribeBtn.visibility = View.GONE
                                showUnSuccessfulResultDialog(null, true)
                            }
                        } catch (e: Exception) {

                        }

                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                // Catches failures outside the per-status handlers, such as reading result.status,
                // and falls back to the same failure state.
                subscribeBtn.visibility = View.GONE
                showUnSuccessfulResultDialog(null, true)
                e.printStackTrace()
            }
        })
    }

    private fun initDagger() {
        // Builds the screen component on top of the application component and injects this
        // activity's fields.
        DaggerCommonViewComponent.builder().applicationComponent(
            ProjectX.getBaseObject(this).appComponent()
        ).build().inject(this)
    }

    fun createViewModel() {
        // ViewModelProvider returns the same TvodContentListVM for this activity across
        // configuration changes, built by AppViewModelFactory only the first time.
        val mainViewModel: TvodContentListVM = ViewModelProvider(
            this, AppViewModelFactory(repository, preference)
        ).get(TvodContentListVM::class.java)
        tvodViewModel = mainViewModel
    }

}
