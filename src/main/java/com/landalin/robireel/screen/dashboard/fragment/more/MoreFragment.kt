/*
 * Runs the dashboard's account screen: a profile header, a menu of options, and a list of titles
 * the user has partly watched. Dependencies are injected in onCreate, and onCreateView then builds
 * the view model from them, binds the views and starts the customer-info and continue-watch
 * requests. Results arrive through LiveData observers tied to the view lifecycle. Customer info
 * fills the header and the menu adapter, sets ParentalLockActivity.pinStatus, and is kept in
 * loginCustomerObj for the edit-profile screen. The companion flag makes onStart fetch customer
 * info again, and a small Retrofit extension lets a call be enqueued with lambda handlers.
 */
package com.landalin.robireel.screen.dashboard.fragment.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonFragmentComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.Customer
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.vod_usage_history.VODUsageModel
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.account.EditProfileActivity
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.dashboard.fragment.more.LogoutDialog
import buzz.binge.mobile.screenX.dashboard.fragment.more.MoreFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.more.MoreOptionAdapter
import buzz.binge.mobile.screenX.dashboard.fragment.more.WatchHistoryAdapter
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.screenX.parental_lock.ParentalLockActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility
import com.squareup.picasso.Picasso
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreFragment : Fragment() {

    /**
     * Filled by Dagger in onCreate; onCreateView reads it for the view model factory, so injection
     * must come first.
     */
    @Inject
    lateinit var repository: AppDataSourceRepository
    private val TAG = "MoreFragment"
    lateinit var viewModel: MoreFragmentViewModel
    lateinit var name: TextView
    lateinit var userType: TextView
    lateinit var recyclerView: RecyclerView
    private lateinit var moreOptionAdapter: MoreOptionAdapter
    lateinit var versionApp: TextView
    lateinit var setting: ImageView
    lateinit var profile: ImageView
    lateinit var back: ImageView
    lateinit var relativeLayout1: RelativeLayout
    lateinit var relativeLayout2: RelativeLayout
    lateinit var watch_list: RecyclerView
    /**
     * Stays null until a customer-info success; while it is null, tapping edit does nothing.
     */
    var loginCustomerObj: Customer? = null
    lateinit var editProfile: TextView
    lateinit var contextMore: Context
    lateinit var rlProfile: RelativeLayout
    lateinit var tvMobile: TextView

    @Inject
    lateinit var preference: SharedPreferences
    /**
     * One loading dialog shared by the continue-watch and usage observers; it is created in
     * onCreateView before any fetch calls show().
     */
    lateinit var dialog: FetchingDialog

    companion object {
        /**
         * Shared by all instances; onStart clears it only when the network is up, so an offline
         * start leaves it set and the reload is tried again on the next start.
         */
        var isReloadSettingCustomerInfo = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because the lateinit repository and preference are read
        // there.
        DaggerCommonFragmentComponent.builder()
            .applicationComponent(ProjectX.getBaseObjectFromFragment(this).appComponent()).build()
            .injectMoreFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Forces AppTheme onto the context theme before inflating, so the inflated views resolve
        // its attributes.
        context?.theme?.applyStyle(R.style.AppTheme, true)
        val view = inflater.inflate(R.layout.x_fragment_more, container, false)
        // Scoped to this fragment, so the same view model instance is returned when the view is
        // recreated.
        viewModel = ViewModelProvider(this, AppViewModelFactory(repository, preference))
            .get(MoreFragmentViewModel::class.java)
        rlProfile = view.findViewById(R.id.rlProfile)
        editProfile = view.findViewById(R.id.edit)
        name = view.findViewById(R.id.name)
        userType = view.findViewById(R.id.user_type)
        tvMobile = view.findViewById(R.id.tvMobile)
        versionApp = view.findViewById(R.id.versionApp)
        recyclerView = view.findViewById(R.id.recyler)
        setting = view.findViewById(R.id.setting)
        watch_list = view.findViewById(R.id.watch_list)
        relativeLayout1 = view.findViewById(R.id.setting_1)
        relativeLayout2 = view.findViewById(R.id.setting_2)
        // Starts on the first panel; the setting and back listeners below swap the two panels and
        // the edit/back controls.
        relativeLayout1.visibility = View.VISIBLE
        relativeLayout2.visibility = View.GONE
        profile = view.findViewById(R.id.profile)
        back = view.findViewById(R.id.back)

        // Must come before fetchContinueWatchInfo, which calls dialog.show() straight away.
        createFetchDialog()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Anonymous subclass sends the adapter's logout request to this fragment's dialog.
        moreOptionAdapter = object : MoreOptionAdapter(activity) {
            override fun showLogoutOption() {
                showLogoutDialog()
            }
        }
        setting.setOnClickListener {
            setting.visibility = View.INVISIBLE
            editProfile.visibility = View.VISIBLE
            relativeLayout1.visibility = View.GONE
            relativeLayout2.visibility = View.VISIBLE
            back.visibility = View.VISIBLE
        }
        back.setOnClickListener {
            editProfile.visibility = View.INVISIBLE
            setting.visibility = View.VISIBLE
            relativeLayout1.visibility = View.VISIBLE
            relativeLayout2.visibility = View.GONE
            back.visibility = View.GONE
        }
        recyclerView.adapter = moreOptionAdapter

        versionApp.text = "Version 9.4.9"
        contextMore = requireActivity()
        // SINGLE_TOP reuses the edit screen if it is already on top instead of stacking a second
        // copy.
        editProfile.setOnClickListener {
            val intent = Intent(activity, EditProfileActivity::class.java)
            if (loginCustomerObj != null) {
                intent.putExtra("profile_data", loginCustomerObj)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
        // Data is fetched only when the login-prompt check returns false; when offline, a message
        // is shown and nothing is requested or retried here.
        if (!Utility.ispromptUserLoginDialog(requireActivity(), false)) {
            if (AppUtils.isNetworkAvailable(context)) {
                callCustomerInfo()
                fetchContinueWatchInfo()
            } else {
                showNoInternetDialog()
            }

        }
        return view
    }

    private fun createFetchDialog() {
        dialog = FetchingDialog(requireActivity())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
    }

    /**
     * Starts the request, then observes the result with viewLifecycleOwner so the observer goes
     * away with the view.
     */
    private fun callCustomerInfo() {
        viewModel.getCustomerInfo()
        subscribeCustomerInfo()
    }

    override fun onStart() {
        super.onStart()
        if (isReloadSettingCustomerInfo) {
            if (AppUtils.isNetworkAvailable(context)) {
                isReloadSettingCustomerInfo = false
                callCustomerInfo()
            } else {
                showNoInternetDialog()
            }

        }
    }

    /**
     * If the host is not a BaseActivity, the cast throws; the exception is printed and no dialog
     * appears.
     */
    fun showNoInternetDialog() {
        try {
            (activity as BaseActivity).showMessageDialog(
                getString(R.string.no_internet), getString(R.string.no_internet_msg)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new dialog on each call; the transparent window background leaves only the dialog's
     * own layout visible.
     */
    fun showLogoutDialog() {
        val dialog = LogoutDialog(activity as Activity?)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Observes the usage result: LOADING shows the shared dialog, and SUCCESS or ERROR dismisses
     * it first. Any exception inside a branch is swallowed.
     */
    fun watchInfo() {
        viewModel.vodUsage.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Result.Status.LOADING -> {
                    dialog.show()
                }
                Result.Status.SUCCESS -> try {
                    dialog.dismiss()
                    viewModel.customerInfoLiveData.removeObservers(viewLifecycleOwner)
                    Log.d(TAG, "customerInfo SUCCESS: ${it.message}  data: ${it.data}")
                    // showDatainHistory returns Unit, which is non-null, so the elvis branch runs
                    // only when data or usages is null.
                    val response = (it.data as VODUsageModel?)?.usages?.let { _ ->
                        showDatainHistory(it.data as VODUsageModel)
                    } ?: (activity as BaseActivity).showUnSuccessfulResultDialog(
                        null,
                        true
                    )
                } catch (e: java.lang.Exception) {

                }
                Result.Status.ERROR -> try {
                    dialog.dismiss()
                    viewModel.customerInfoLiveData.removeObservers(viewLifecycleOwner)
                    Log.d(TAG, "customerInfo ERROR: ${it.data}")
                    // A 401 code gets showUnSuccessfulResultDialog(401, false); any other or
                    // missing code gets (null, true).
                    if (it?.errorCode != null && it.errorCode == 401) (activity as BaseActivity).showUnSuccessfulResultDialog(
                        401,
                        false
                    ) else (activity as BaseActivity).showUnSuccessfulResultDialog(
                        null, true
                    )
                } catch (e: java.lang.Exception) {

                }
            }
        })
    }

    /**
     * Reacts only to SUCCESS and ERROR, with no loading dialog. All observers are removed after
     * the first of these, so each callCustomerInfo handles a single result.
     */
    fun subscribeCustomerInfo() {
        viewModel.customerInfoLiveData.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Result.Status.SUCCESS -> try {
                    viewModel.customerInfoLiveData.removeObservers(viewLifecycleOwner)
                    Log.d(TAG, "customerInfo SUCCESS: ${it.message}  data: ${it.data}")
                    // showMenu runs before loginCustomerObj is set. The assignment makes the let
                    // yield Unit, so the error dialog shows only when data or customer is null.
                    val response = (it.data as CustomerInformationModel?)?.customer?.let { _ ->
                        showMenu(it.data as CustomerInformationModel)
                        loginCustomerObj = (it.data as CustomerInformationModel).customer

                    } ?: (activity as BaseActivity).showUnSuccessfulResultDialog(
                        null,
                        true
                    )

                } catch (e: java.lang.Exception) {

                }
                Result.Status.ERROR -> try {
                    viewModel.customerInfoLiveData.removeObservers(viewLifecycleOwner)
                    Log.d(TAG, "customerInfo ERROR: ${it.data}")
                    // Same split as the usage observer: 401 is passed through, and everything else
                    // is reported generically.
                    if (it?.errorCode != null && it.errorCode == 401) (activity as BaseActivity).showUnSuccessfulResultDialog(
                        401,
                        false
                    ) else (activity as BaseActivity).showUnSuccessfulResultDialog(
                        null, true
                    )
                } catch (e: java.lang.Exception) {

                }
            }
        })
    }

    /**
     * The whole update sits in one try block, so an exception (for example a null field) is logged
     * and the remaining header fields are left unchanged.
     */
    fun showMenu(customer: CustomerInformationModel) {
        try {
            name.text = customer.customer.name
            /*set status subscription*/
            userType.visibility = View.VISIBLE
            moreOptionAdapter.setCustomerInformationModel(customer)
            // Only status_id 2 gets the premium label; every other value, including unknown ones,
            // gets the free label.
            if (customer.customer.status_id == 2) userType.text = "Binge Premium User"
            else userType.text = "Binge Free User"

            // lock status 0 maps to pin status 1, lock status 1 to pin status 2, anything else to 0
            if (customer.customer.parental_lock_status == null) ParentalLockActivity.pinStatus =
                0 else when (customer.customer.parental_lock_status) {
                0 -> ParentalLockActivity.pinStatus = 1

                1 -> ParentalLockActivity.pinStatus = 2

                else -> ParentalLockActivity.pinStatus = 0
            }

            tvMobile.text = customer.customer.phone
            // Without social_media, image is treated as a path: the base URL loses its last
            // character before image is appended, so base "abc/" plus "/p.jpg" gives "abc/p.jpg".
            // Otherwise image is used as a complete URL.
            val imageUrl = if (customer.customer.social_media.isNullOrEmpty()) {
                BaseUrlCollection.BASE_URL_IMAGE.substring(
                    0, BaseUrlCollection.BASE_URL_IMAGE.length - 1
                ) + customer.customer.image
            } else {
                customer.customer.image.toString()
            }
            // The ic_profile placeholder is shown in the profile view while the image loads.
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_profile)
                .into(profile)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Error", e.message.toString())
        }
    }

    /**
     * Shows the dialog before observing. The observer is never removed, so every later emission
     * rebuilds the list and its adapter.
     */
    private fun fetchContinueWatchInfo() {
        dialog.show()
        viewModel.getContinueWatchData().observe(viewLifecycleOwner, Observer {
            if (it.status == Result.Status.LOADING) dialog.show()
            if (it.status == Result.Status.SUCCESS) {
                dialog.dismiss()
                val data: ContinueWatchModel? = it.data

                if (data != null) {
                    val products = arrayListOf<Product>()
                    watch_list.layoutManager = LinearLayoutManager(context)
                    // With an empty progress_status the range is 0..-1, so the loop is skipped and
                    // the adapter gets an empty list.
                    for (i in 0..data.progress_status.size.minus(1)) {
                        products.add(data.progress_status[i].product)
                    }
                    // If the fragment has no context, the adapter is null, and assigning it clears
                    // the list.
                    val watchAdapter = context?.let { WatchHistoryAdapter(it, products) }
                    watch_list.adapter = watchAdapter
                    // The no-content label is toggled only for logged-in customers; for anyone
                    // else it keeps the layout's visibility.
                    if (AppUtils.isCustomerUserLoggedIn(requireActivity())) {
                        if (data.progress_status.isNullOrEmpty()) {
                            view?.findViewById<TextView>(R.id.noContentTV)?.visibility =
                                View.VISIBLE
                        } else {
                            view?.findViewById<TextView>(R.id.noContentTV)?.visibility =
                                View.GONE
                        }
                    }
                }
            } else if (it.status == Result.Status.ERROR) {
                dialog.dismiss()
                Log.d(TAG, "loadContinueWatch ERROR: ${it.data}")
            }
        })
    }

    public fun showDatainHistory(vodUsageModel: VODUsageModel) {
    }

    /**
     * Member extension, usable only inside this fragment. The block sets the handlers on a fresh
     * CallBackKt before it is enqueued. The inner enqueue call resolves to Retrofit's
     * Call.enqueue(Callback), not to this extension, because the argument is a Callback rather
     * than a lambda.
     */
    public fun <T> Call<T>.enqueue(
        callback: CallBackKt<T>.() -> Unit
    ){
        val callBackKt = CallBackKt<T>()
        callback.invoke(callBackKt)
        enqueue(callBackKt)
    }

      /**
       * Both handlers are optional; if one is unset, that outcome is ignored. The class is nested,
       * not inner, so it holds no reference to the fragment.
       */
      class CallBackKt<T>: Callback<T> {
          var onResponse: ((Response<T>) -> Unit)? = null
          var onFailure: ((Throwable) -> Unit)? = null

          override fun onResponse(call: Call<T>, response: Response<T>) {
              onResponse?.invoke(response)
          }

          override fun onFailure(call: Call<T>, t: Throwable) {
              onFailure?.invoke(t)
          }

      }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
    }

}
