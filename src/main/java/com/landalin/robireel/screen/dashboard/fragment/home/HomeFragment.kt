/*
 * Drives the dashboard home screen. It builds the banner, category, continue-watching and
 * recommended lists from one combined HomeApiData result delivered by HomeFragmentViewModel.
 * Writing homeApiData into homeApiDataLiveData is the single trigger for that load, and it happens
 * on view creation, on a Success event bus message and on the network error dialog's retry button.
 * The observer in subscribeUi toggles a blocking progress dialog for each status. It then splits a
 * successful result into per-section handlers, while errors go through handleApiErrorCase, which
 * chooses between token refresh, logout and retry. Customer info also writes premium and
 * parental-lock flags to preferences and uploads the FCM token when it has changed.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonFragmentComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.HomeApiData
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.Customer
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.recommend_product.RecommendProduct
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.Result.Status
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.baseclass.BaseAdActivity
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity
import buzz.binge.mobile.screenX.dashboard.fragment.BaseFragment
import buzz.binge.mobile.screenX.dashboard.fragment.home.ContinueMovieAdapter
import buzz.binge.mobile.screenX.dashboard.fragment.home.HomeBannerAdapter
import buzz.binge.mobile.screenX.dashboard.fragment.home.HomeFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.home.XMovieAdapter
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host activity is cast to BaseAdActivity, BaseActivity and BaseUserStatusActivity on
 * different paths, so it has to be an instance of each type a given path uses, or that path throws
 * ClassCastException.
 */
class HomeFragment : BaseFragment() {
    val TAG = "HomeFragment"
    /**
     * Progress dialog created once in onCreate and toggled by showHideFetchDialog; it is not
     * cancelable, so the user cannot close it while a load runs.
     */
    lateinit var dialog: FetchingDialog
    /**
     * The object posted to homeApiDataLiveData to request the home load. It survives view
     * recreation and is replaced only in onEvent, so reposts after an event send the newer
     * instance.
     */
    private var homeApiData = HomeApiData()
    @Inject
    lateinit var apiInterface: APIInterface

    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository

    /**
     * Obtained in onCreateView with the fragment as owner, so a recreated view gets the same
     * ViewModel while the fragment itself lives.
     */
    lateinit var homeFragmentViewModel: HomeFragmentViewModel
    /**
     * Built lazily on the first non-401 error seen by a logged-in customer; the isInitialized
     * check decides between building it and showing it again.
     */
    lateinit var apiFailedDialog: Dialog
    lateinit var bannerAdapter: HomeBannerAdapter
    /**
     * Built at most once per fragment instance; see showUnAuthorizedDialog.
     */
    lateinit var userUnAuthorizedErrorDialog: Dialog
    lateinit var allCategoryRecylerview: RecyclerView
    lateinit var homeAllCategoryAdapter: HomeAllCategoryAdapter
    lateinit var recylerviewBanner: RecyclerView
    lateinit var continueWatchRecyclerview: RecyclerView

    /**
     * Holds the last customer info result from the combined load; it stays null until one arrives,
     * and a SUCCESS with null data overwrites it with null.
     */
    var customerInformationModel : CustomerInformationModel? = null

    lateinit var continueWatTextView: TextView


    /**
     * Any Success posted on the event bus restarts the full home load with a new HomeApiData,
     * using the same LiveData write as view creation. It runs on the main thread because setting
     * LiveData.value from another thread throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Success) {
        Log.d(TAG, "onEvent: " + event)
        AppUtils.showToastMsgForDebugging(requireContext(),"Homefragment onEvent:")
        homeApiData = HomeApiData()
        homeFragmentViewModel.homeApiDataLiveData.value = homeApiData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: onCreateView reads repository and preference to build the
        // ViewModel factory. The fetch dialog is created here so it exists before any observer
        // toggles it.
        initDI()
        Log.d(TAG, "onCreate: ")
        createFetchDialog()
        (requireActivity() as BaseAdActivity).initMobileAds(requireActivity())
    }

    private fun createFetchDialog() {
        dialog = FetchingDialog(requireActivity())
        // The transparent background lets only the dialog's own layout show; the null check skips
        // styling for a dialog without a window.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setCancelable(false)
    }

    fun initDI(){
        DaggerCommonFragmentComponent.builder()
            .applicationComponent(ProjectX.getBaseObjectFromFragment(this).appComponent())
            .build()
            .injectHomeFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView: ")
        val view = inflater.inflate(R.layout.x_fragment_home, parent, false)
        allCategoryRecylerview = view.findViewById(R.id.recylerView_main)
        recylerviewBanner = view.findViewById(R.id.upper)
        // Category and banner lists both scroll vertically; only the continue-watching row set up
        // below is horizontal.
        allCategoryRecylerview.layoutManager = LinearLayoutManager(context)
        recylerviewBanner.layoutManager = LinearLayoutManager(context)

        continueWatchRecyclerview = view.findViewById(R.id.continue_watch)
        continueWatTextView = view.findViewById(R.id.continue_watch_text)
        continueWatchRecyclerview.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        homeFragmentViewModel =
            ViewModelProvider(
                this,
                AppViewModelFactory(
                    repository, preference
                )
            ).get(HomeFragmentViewModel::class.java)

        // Observers are bound to viewLifecycleOwner, which exists only once view creation has
        // begun, so this call belongs in onCreateView and not in onCreate; they are removed
        // automatically when the view is destroyed.
        subscribeUi()
        // Posting homeApiData starts the combined home load, so every view recreation, for example
        // returning from the back stack, reloads all sections.
        homeFragmentViewModel.homeApiDataLiveData.value = homeApiData
        return view
    }

    override fun onDestroyView() {
        (requireActivity() as BaseAdActivity).removeAdViews()
        super.onDestroyView()

    }

    /**
     * Rebuilds the continue-watching row. It copies each progress entry's product, in order, into
     * a new list and hands that list to a fresh ContinueMovieAdapter.
     */
    fun arrangeContinueWatch(_contiueWatchModel : ContinueWatchModel) {
        // The row appears when there is at least one entry; with none, heading and list are cleared.
        if (_contiueWatchModel.progress_status.size > 0) {
            continueWatTextView.visibility = View.VISIBLE
            val productLists : ArrayList<Product> = ArrayList()
            for (i in 0 until _contiueWatchModel.progress_status.size) {
                productLists.add(_contiueWatchModel.progress_status[i].product)
            }
            val datax = object : ContinueMovieAdapter(activity,
                productLists) {
                // The row is refreshed by fetching the full list again, rather than dropping the
                // given id locally.
                override fun deleteFromDB(id: Int) {
                    fetchContinueWatchInfo()
                }

            }
            continueWatchRecyclerview.adapter = datax

        } else {
            continueWatTextView.visibility = View.GONE
            continueWatchRecyclerview.adapter = null
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Utility.isReloadRequired acts as a one-shot flag. When it is set, only the
            // continue-watching row is refetched, and the flag is cleared on every resume whether
            // or not a reload ran.
            if (Utility.isReloadRequired) {
                fetchContinueWatchInfo()
            }
            Utility.isReloadRequired = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows msg as a long toast; any exception while building or showing it is printed and
     * swallowed.
     */
    fun showCustomToast(msg: String) {
        try {
            val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
            // Toast.getView() returns null for text toasts on recent Android versions; the styling
            // is applied only when the toast has a view, and the toast is shown either way.
            toast.view?.findViewById<TextView>(android.R.id.message)?.let { view ->
                view.textSize = 14f
                view.setTextColor(Color.RED)
                view.gravity = Gravity.CENTER
                view.compoundDrawablePadding = 16
            }
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    fun showUnAuthorizedDialog() {
        // Builds the 401 dialog only on the first call; later calls return without doing anything.
        // The dialog cannot be cancelled, so its OK button is the only way out: it dismisses the
        // dialog and then asks the host BaseActivity to log out.
        if (!this::userUnAuthorizedErrorDialog.isInitialized) {
            userUnAuthorizedErrorDialog =
                (requireActivity() as BaseActivity).showUnSuccessfulResultDialog(
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    false)
            userUnAuthorizedErrorDialog.setCancelable(false)
            userUnAuthorizedErrorDialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
                if (this.userUnAuthorizedErrorDialog.isShowing) {
                    this.userUnAuthorizedErrorDialog.dismiss()
                }
                (requireActivity() as BaseActivity).performLogoutTask()
            }
        }
    }

    @Throws(Exception::class)
    fun showNetworkExceptionDialog() {
        // The first call builds the dialog with code 599 and relabels its OK button as Retry;
        // later calls only show it again when it is hidden. Retry dismisses the dialog and reposts
        // homeApiData, restarting the full home load.
        if (this::apiFailedDialog.isInitialized) {
            if (!apiFailedDialog.isShowing) apiFailedDialog.show()
        } else {
            apiFailedDialog =
                (requireActivity() as BaseActivity).showUnSuccessfulResultDialog(599)
            apiFailedDialog.setCancelable(false)
            val button = apiFailedDialog.findViewById<Button>(R.id.btnOK)
            button.text = getString(R.string.retry)
            button.setOnClickListener {
                if (this.apiFailedDialog.isShowing) {
                    this.apiFailedDialog.dismiss()
                }
                homeFragmentViewModel.homeApiDataLiveData.value = homeApiData
            }

        }
    }

    private fun subscribeUi() {
        // Each status toggles the progress dialog, so this relies on LOADING being followed by one
        // SUCCESS or ERROR: LOADING shows the dialog and the outcome hides it again before the
        // result is handled.
        homeFragmentViewModel.resultLiveData.observe(viewLifecycleOwner, { result ->
            when {
                result.status === Status.LOADING -> {
                    Log.d(TAG, "-------------subscribeUi: LOADING-------------------")
                    showHideFetchDialog()
                }
                result.status === Status.SUCCESS -> {
                    Log.d(TAG, "---------subscribeUi: SUCCESS {$result}-----------")
                    showHideFetchDialog()
                    handleAllApiResult(result)
                }
                result.status === Status.ERROR -> {
                    Log.d(TAG, "-----------subscribeUi: ERROR {$result}------------")
                    showHideFetchDialog()
                    handleApiErrorCase(result)
                }
            }
        })
    }

    /**
     * Fetches the continue-watching list on its own, without the progress dialog. Success redraws
     * the row and errors are only logged. Each call adds another observer bound to the view
     * lifecycle.
     */
    internal fun fetchContinueWatchInfo() {
        homeFragmentViewModel.getContinueWatchData().observe(viewLifecycleOwner, { result ->
            if (result.status === Status.SUCCESS) {
                performContinueWatchTask(result.data)
            } else if (result.status === Status.ERROR) {
                Log.d(TAG, "loadContinueWatch ERROR: " + result.data)
            }
        })
    }

    private fun showHideFetchDialog() {
        try {
            // Shows the dialog when hidden and hides it when shown; exceptions are printed and
            // ignored.
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            } else {
                dialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleAllApiResult(allApiResult: Result<HomeApiData>?) {
        // Null results or null data do nothing. Otherwise the four sections run in a fixed order,
        // and customer info goes first, so its preference writes happen before the banner,
        // category and continue-watching sections are built.
        allApiResult?.let { result ->
            result.data?.let { data ->
                handleCustomerInfoData(data.customerInformationResult)
                handleBannerData(data.bannerProductResult)
                handleAllCategoryData(data.categoryAllResult)
                handleContinueWatchData(data.continueWatchResult)
            }
        }
    }

    @Synchronized
    private fun <T> handleApiErrorCase(result: Result<T?>) {
        try {
            if (result.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                if (AppUtils.getUserLoginType(requireContext()).equals(Constant.ANONYMOUS_LOGIN_USER,
                        ignoreCase = true)
                ) {
                    (requireActivity() as BaseUserStatusActivity).getAnonymousRefreshToken()
                } else showUnAuthorizedDialog()
            } else {
                if (AppUtils.isCustomerUserLoggedIn(requireContext())) showNetworkExceptionDialog()
            }
        } catch (e: Exception) {
        }
    }

    private fun handleContinueWatchData(continueWatchModelResult: Result<ContinueWatchModel>?) {
        // SUCCESS redraws the row and ERROR goes through handleApiErrorCase; a null result or any
        // other status changes nothing.
        continueWatchModelResult?.let { result ->
            when {
                result.status === Status.SUCCESS -> {
                    Log.d(TAG,
                        " continueWatchModel SUCCESS: " + result.message + "  data: " + result)
                    performContinueWatchTask(result.data)
                }
                result.status === Status.ERROR -> {
                    Log.d(TAG, " continueWatchModel ERROR: " + result.data)
                    handleApiErrorCase(result)
                }
            }
        }
    }

    private fun handleAllCategoryData(categoryAllResult: Result<CategoryAllModel>?) {
        // A successful category list replaces the whole category adapter; errors are routed
        // through handleApiErrorCase.
        categoryAllResult?.let { result ->
            when {
                result.status === Status.SUCCESS -> {
                    Log.d(TAG, " categoryAll SUCCESS: " + result.message + "  data: " + result)
                    performAllCategoryTask(result.data)
                }
                result.status === Status.ERROR -> {
                    Log.d(TAG, " categoryAll ERROR: " + result.data)
                    handleApiErrorCase(result)
                }
            }
        }
    }

    private fun handleBannerData(bannerProductResult: Result<BannerProductModel>?) {
        bannerProductResult?.let { result ->
            when {
                result.status === Status.SUCCESS -> {
                    Log.d(TAG, "bannerProduct SUCCESS: " + result.message + "  data: " + result)
                    // A banner success also starts the recommended-products request, so
                    // recommendations load only after banners arrive, and each banner success adds
                    // another observer.
                    performBannerShowTask(result.data)

                    homeFragmentViewModel.getRecommendedProduct()
                        .observe(viewLifecycleOwner) { result: Result<RecommendProduct> ->
                            handleRecommendProductData(result)
                        }
                }
                result.status === Status.ERROR -> {
                    // Banner errors are only logged and never reach handleApiErrorCase.
                    Log.d(TAG, "bannerProduct ERROR: " + result.data)
                }
                else -> {}
            }
        }
    }

    private fun handleCustomerInfoData(customerInformationResult: Result<CustomerInformationModel>?) {
        customerInformationResult?.let { result ->
            when {
                result.status === Status.SUCCESS -> {
                    Log.d(TAG,
                        "CustomerInfo SUCCESS: " + result.message + "  data: " + result)
                    // Stored even when data is null, replacing any earlier model.
                    customerInformationModel = result.data
                    performCustomerInfoLoadTask(result.data)
                }
                result.status === Status.ERROR -> {
                    Log.d(TAG, "CustomerInfo ERROR: " + result.errorCode)
                    handleApiErrorCase(result)
                }
            }
        }
    }

    private fun handleRecommendProductData(recommendProductResult: Result<RecommendProduct>?) {
        recommendProductResult?.let { result ->
            when {
                result.status === Status.SUCCESS -> {
                    Log.d(TAG,
                        "RecommendProduct SUCCESS: " + result.message + "  data: " + result)
                    performRecommendProductShowTask(result.data)
                }
                result.status === Status.ERROR -> {
                    Log.d(TAG, "RecommendProduct ERROR: " + result.message)
                    // On error the whole recommendations block is hidden; the failure is not
                    // routed through handleApiErrorCase.
                    requireView().findViewById<LinearLayout>(R.id.recommendLayout).visibility =
                        View.GONE
                }
            }
        }
    }

    private fun performCustomerInfoLoadTask(customerInformationModel: CustomerInformationModel?) {
        // Set before the null check, so it becomes true even when the result carries no customer.
        Utility.isShownRegularUser = true
        customerInformationModel?.customer?.let { customer ->
            fetchFcmToken(customer)
            Utility.saveParentalLockStatusIntoPref(context,
                customer.parental_lock_status)
            when {
                // Only status_id 2 stores Prime and shows the premium toast; every other value,
                // such as 1 or 3, stores free and shows the free toast.
                customer.status_id == 2 -> {
                    Utility.editInPreference(context, Constant.Prime_KEY, Constant.Prime)
                    showCustomToast("You are a premium user")
                }
                else -> {
                    Utility.editInPreference(context, Constant.Prime_KEY, Constant.free)
                    showCustomToast("You are a free user")
                }
            }
        }
    }

    private fun performAllCategoryTask(model: CategoryAllModel?) {
        // Nothing changes when the model is null or is_success is false, and any previous adapter
        // stays attached.
        if (model != null && model.is_success) {
            try {
                homeAllCategoryAdapter =
                    object : HomeAllCategoryAdapter(requireContext(), model) {
                        override fun loadCategoryProducts(
                            position: Int,
                            category: Category,
                            viewHolder: RecyclerView.ViewHolder,
                        ) {
                            // Called by the adapter for each category row. The product result is
                            // passed back together with the same viewHolder, while a failed
                            // request is only logged. Each call registers a new observer.
                            homeFragmentViewModel.getCategoryProduct(category)
                                .observe(viewLifecycleOwner, { result: Result<ProductListFromCategory?> ->
                                    when {
                                        result.status === Status.SUCCESS -> {
                                            Log.d(TAG,
                                                "loadCategoryProducts SUCCESS: " + result.message + "  data: " + result)
                                            homeAllCategoryAdapter.showCategoryProducts(
                                                viewHolder,
                                                result.data,
                                                category)
                                        }
                                        result.status === Status.ERROR -> {
                                            Log.d(TAG,
                                                "loadCategoryProducts ERROR: " + result.errorCode)
                                        }
                                    }
                                })
                        }
                    }

                allCategoryRecylerview.adapter = homeAllCategoryAdapter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun performContinueWatchTask(continueWatchModel: ContinueWatchModel?) {
        // Null models are ignored, and exceptions while drawing the row are printed, not rethrown.
        continueWatchModel?.let { it->
            try {
                arrangeContinueWatch(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun performBannerShowTask(bannerData: BannerProductModel?) {
        try {
            // The adapter is built even for null bannerData; if construction or attaching throws,
            // the exception is dropped and the previous banner adapter stays.
            bannerAdapter = HomeBannerAdapter(requireContext(), requireActivity(), bannerData)
            recylerviewBanner.adapter = bannerAdapter
        } catch (e: Exception) {
        }
    }

    private fun performRecommendProductShowTask(recommendProduct: RecommendProduct?) {
        recommendProduct?.let {
            // A non-empty list shows the block and binds a horizontal XMovieAdapter, and an empty
            // list hides it. A null model leaves the block as it was.
            if (it.recommendedProductList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.recommendLayout).visibility =
                    View.VISIBLE

                requireView().findViewById<RecyclerView>(R.id.recommendRV).layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

                // XMovieAdapter takes a Category alongside the product list, so one named
                // RecommendProduct is built here for the recommended row.
                val category = Category(
                    -1,
                    -1,
                    null,
                    0.0,
                    3,
                    0,
                    0,
                    null,
                    null,
                    null,
                    "RecommendProduct",
                    -1,
                    -1
                )

                requireView().findViewById<RecyclerView>(R.id.recommendRV).adapter =
                    XMovieAdapter(requireContext(), it.recommendedProductList, category, true)
            } else {
                requireView().findViewById<LinearLayout>(R.id.recommendLayout).visibility =
                    View.GONE
            }

        }
    }


    private fun fetchFcmToken(customer: Customer) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String?> ->
                if (!task.isSuccessful) {
                    Log.d(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                val firebaseToken: String? = task.result
                // The token is uploaded only when Firebase returns a non-empty one that differs
                // from the token stored on the customer. Stored null or empty uploads; stored abc
                // with fetched abc skips; stored abc with fetched ABC uploads, since the
                // comparison is case-sensitive. A failed fetch is only logged.
                if (!firebaseToken.isNullOrEmpty()) {
                    val firebaseToken1 = customer.firebaseToken
                    if (firebaseToken1.isNullOrEmpty()) {
                        saveFcmToken(firebaseToken)
                    } else if (!firebaseToken1.equals(firebaseToken,
                            ignoreCase = false)
                    ) {
                        saveFcmToken(firebaseToken)
                    }
                }
            }
    }

    private fun saveFcmToken(token: String) {
        try {
            Log.d(TAG, "uploadFcmToken: generateToken")
            // Sends two text/plain multipart parts: firebase_token carrying the token, and os_type
            // fixed to android. The outcome is only logged, and exceptions while building the
            // request are printed.
            val partMap = HashMap<String, RequestBody>()
            partMap["firebase_token"] =
                RequestBody.create("text/plain".toMediaTypeOrNull(), token)
            partMap["os_type"] =
                RequestBody.create("text/plain".toMediaTypeOrNull(), "android")
            homeFragmentViewModel.sendFcmToken(partMap)
                .observe(viewLifecycleOwner, { result: Result<CustomerInformationModel?> ->
                    when {
                        result.status === Status.SUCCESS -> {
                            Log.d(TAG,
                                "uploadFcmToken saveFcmToken SUCCESS")
                        }
                        result.status === Status.ERROR -> {
                            Log.d(TAG, "saveFcmToken ERROR:")
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
