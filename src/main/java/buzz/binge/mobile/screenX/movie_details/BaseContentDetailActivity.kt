/*
 * Provides the shared behaviour for content-detail screens built on PlayerBase. onCreate injects
 * dependencies, sends a usage report and builds a blocking progress dialog. Subclasses must call
 * initViewModel before any of the call* loaders, because every loader reads movieDetailViewModel.
 * Each loader observes a LiveData of Result, shows or hides the shared dialog by status, and on
 * success either passes the model to contentDetailInfo or patches the ContentDetailRVAdapter held
 * by R.id.recyclerView. The screens share Constant.PRODUCT_ID, the dialog and the customer TVOD
 * lists.
 */
package buzz.binge.mobile.screenX.movie_details

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.database.MovieDao
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.dashboard.DashBoard
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.FragmentMyFavorite
import buzz.binge.mobile.screenX.movie_details.di.component.DaggerMovieDetailsComponent
import buzz.binge.mobile.screenX.showVideo.PlayerBase
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility
import com.daimajia.slider.library.SliderLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.landalin.robireel.screen.dashboard.fragment.home.HomeAllCategoryAdapter
import javax.inject.Inject

abstract class BaseContentDetailActivity : PlayerBase(), MovieDetailsView {
     private val TAG = "BaseContentDetailActivi"
    /**
     * Filled by component.inject in initDi. It must be set before initViewModel hands it to the
     * view model.
     */
    @Inject
    lateinit var movieDao: MovieDao


    /**
     * One dialog is shared by every loader and by the favourite removal. It is created in
     * onCreate, so none of them may run before onCreate.
     */
    lateinit var dialog: FetchingDialog
    /**
     * Set only by initViewModel. Any call* method used before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var movieDetailViewModel: MovieDetailsActivityVM


    /**
     * Assigned when the category list loads. Per-category callbacks read it back through this
     * field to fill their rows.
     */
    lateinit var homeAllCategoryAdapter: HomeAllCategoryAdapter

    /**
     * Called only from callApiForDetails, and only when the response data is non-null and
     * is_success is true. It receives the whole model, not just the product.
     */
    abstract fun contentDetailInfo(contentDetail: ProductDetailsModel)


    /**
     * Injection runs before the dialog is built. The view model is not created here, so the
     * subclass decides when initViewModel runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initDi()
        initFetchDialog()
    }



    /**
     * The transparent window background leaves only the dialog's own layout visible. Making it
     * non-cancelable stops Back from closing it while a request is pending.
     */
    fun initFetchDialog() {
        dialog = FetchingDialog(this)
        // Get the Window
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
    }

    /**
     * The usage report must come after inject(), because it needs the injected API. Its exceptions
     * are swallowed, so a failure such as a non-numeric stored customer id still lets the screen
     * start.
     */
    protected fun initDi() {
        val component = DaggerMovieDetailsComponent
            .builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent())
            .build()
        component.inject(this)
        Log.d(TAG, "initDi:$apiInterface $movieDao")
       try {
           storeuserUsage()
       }catch (e:Exception){

       }

    }

    /**
     * ViewModelProvider keyed on this activity returns the existing view model after a
     * configuration change. Calling setViewRef and setMovieDao each time points that surviving
     * instance at the current activity and DAO.
     */
    fun initViewModel() {
        movieDetailViewModel = ViewModelProvider(
            this,
            AppViewModelFactory(
                repository,
                preference

            )
        )[MovieDetailsActivityVM::class.java]
        movieDetailViewModel.setViewRef(this)
        movieDetailViewModel.setMovieDao(movieDao)
    }

    /**
     * Loads details for the global Constant.PRODUCT_ID. LOADING and SUCCESS return early from the
     * observer. A 401 error calls handleUnAuthorizeUserAction. Every other ERROR falls through to
     * the block after the when, which dismisses the dialog and shows the generic error.
     */
    fun callApiForDetails() {
        movieDetailViewModel.loadAllMovieData(Constant.PRODUCT_ID).observe(this) { listResult ->
            try {
                when (listResult.status) {
                    Result.Status.LOADING -> {
                        if (!dialog.isShowing)
                            dialog.show()
                        return@observe
                    }

                    Result.Status.SUCCESS -> {
                        try {
                            // The lambda after ?: is invoked at once with (), so it runs only when
                            // data is null. Its result is discarded.
                            listResult?.data?.let { contentDetail ->
                                if (dialog.isShowing)
                                    dialog.dismiss()
                                // A response that arrives with is_success false sends the user
                                // toward DashBoard through a warning dialog instead of rendering
                                // anything.
                                if (contentDetail.is_success) {
                                    BingeAnalyticsEvents.instance
                                        .trackContentViewEvent(this, contentDetail.product)
                                    contentDetailInfo(contentDetail)
                                } else {
                                    redirectToActivityDialog(
                                        DashBoard::class.java,
                                        getString(R.string.warning),
                                        getString(R.string.content_unavailable_msg)
                                    )
                                }
                            } ?: {
                                if (dialog.isShowing)
                                    dialog.dismiss()
                                showUnSuccessfulResultDialog(null, true)
                            }()
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                        // This return keeps the SUCCESS path from reaching the generic error block
                        // below.
                        return@observe
                    }
                    Result.Status.ERROR -> {
                        Log.d(TAG, "callApiForDetails: ${listResult.message}")



                            // Only code 401 short-circuits. A null errorCode or, for example, 500
                            // continues to the generic error dialog.
                            listResult.errorCode?.let { error ->
                                if (error == 401) {
                                    handleUnAuthorizeUserAction()
                                    return@observe
                                }
                            }

                    }

                    else -> return@observe

                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return@observe
            }
            // Reached only for ERROR results whose code is not 401.
            try {
                if (dialog.isShowing)
                    dialog.dismiss()
                showUnSuccessfulResultDialog(null, true)
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Reports usage for Constant.PRODUCT_ID with status 6 and zero duration. The customer id and
     * product id are converted with toInt(), which throws on non-numeric text; initDi catches that
     * throw.
     */
    fun storeuserUsage() {

        apiInterface.userUsage(
            Utility.getCustomerTokenFromPrefer(this@BaseContentDetailActivity),
            Utility.getCustomerIdFromPrefer(this).toInt(),
            product_id = Constant.PRODUCT_ID.toInt(), status_id = 6, duration = 0L
        )
            .enqueue {
                // A successful response is checked but only a parse failure produces a log.
                // Network failure logs the same message.
                onResponse = {
                    if (it.isSuccessful) {
                        try {
                            val body = it.body()!!
                            if (body.is_success == true) {

                            }
                        } catch (e: Exception) {

                            Log.e("Failed", "Failed")
                        }
                    }
                }
                onFailure = {
                    Log.e("Failed", "Failed")


                }
            }
    }

    /**
     * Deletes the wish-list entry keyed by the product id and holds the dialog up until a response
     * or failure arrives. On success it clears is_wishlist on the adapter's own model, redraws
     * position 0 and sets FragmentMyFavorite.isVodRemove, a flag shared through that class.
     */
    fun performRemoveMyList(contentDetails: ProductDetailsModel) {
        dialog.show()
        val suc = apiInterface.deleteMyFavTVItem(
            Utility.getCustomerTokenFromPrefer(this@BaseContentDetailActivity),
            Utility.getCustomerIdFromPrefer(this@BaseContentDetailActivity),
            wishListId = contentDetails.product.id
        )

        suc.enqueue {

            onResponse = {
                try {
                    if (it.isSuccessful) {
                        val body = it.body()

                        if (body?.is_success == true) {
                            Toast.makeText(this@BaseContentDetailActivity, "Remove Successfully", Toast.LENGTH_LONG).show()
                            // The !! and the cast assume R.id.recyclerView already holds a
                            // ContentDetailRVAdapter. If it does not, the exception is caught
                            // below.
                            val adapter =
                                findViewById<RecyclerView>(R.id.recyclerView).adapter!! as ContentDetailRVAdapter
                            adapter.let { rvAdapter ->
                                val updateFavStatus = rvAdapter.contentDetails
                                // The adapter's model object is changed in place, so the redraw at
                                // position 0 shows the new state without reloading.
                                updateFavStatus.product.is_wishlist = false
                                rvAdapter.notifyItemChanged(0)
                                FragmentMyFavorite.isVodRemove = true
                            }

                        } else {

                            showUnSuccessfulResultDialog(null, true)
                        }

                    } else {
                        // An HTTP 401 passes code 401 with false. Every other HTTP failure passes
                        // null with true, the same as a body whose is_success is not true.
                        if (it.code() == 401)
                            showUnSuccessfulResultDialog(401, false)
                        else
                            showUnSuccessfulResultDialog(null, true)
                    }

                    dialog.dismiss()


                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "performRemoveMyList: " + e.message)


                }
            }

            // Transport failures, such as no connection, take the same generic path as a rejected
            // body.
            onFailure = {
                dialog.dismiss()
                showUnSuccessfulResultDialog(null, true)
            }
        }
    }

    /**
     * Only SUCCESS leads anywhere. ERROR is logged and LOADING is ignored, so the category list
     * stays empty on failure.
     */
    fun callForCategoryProduct() {
        movieDetailViewModel.getCategoryList().observe(this) { homeCategoryResult ->

            homeCategoryResult?.let { result ->
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        Log.d(
                            TAG,
                            " callForCategoryProduct SUCCESS: ${result.message}" + "  data: $result"
                        )

                        performAllCategoryTask(result.data)

                    }
                    Result.Status.ERROR -> {
                        Log.d(TAG, " callForCategoryProduct ERROR: ${result.data}")
                    }

                    else -> {

                    }
                }
            }
        }

    }

    /**
     * A null model or is_success false leaves categoryRV untouched. Otherwise an anonymous adapter
     * subclass supplies loadCategoryProducts. Each call starts a separate getCategoryProduct
     * observation, owned by the activity, for that category.
     */
    private fun performAllCategoryTask(categoryAllModel: CategoryAllModel?) {
        categoryAllModel?.let { model ->
            if (model.is_success) {
                try {


                    homeAllCategoryAdapter =
                        object : HomeAllCategoryAdapter(this, categoryAllModel) {
                            override fun loadCategoryProducts(
                                position: Int,
                                category: Category,
                                viewHolder: RecyclerView.ViewHolder
                            ) {

                                // The view holder and category captured here are the ones passed
                                // to this call. Each result is therefore drawn into the holder
                                // that requested it.
                                val categoryProduct =
                                    movieDetailViewModel.getCategoryProduct(category)
                                categoryProduct.observe(this@BaseContentDetailActivity) { result ->
                                    when (result.status) {
                                        Result.Status.LOADING -> {

                                        }

                                        Result.Status.SUCCESS -> {
                                            Log.d(
                                                TAG,
                                                "loadCategoryProducts SUCCESS: ${result.message}" + "  data: $result"
                                            )


                                            // Uses the field rather than this. Both refer to the
                                            // same adapter once the assignment above has
                                            // completed.
                                            homeAllCategoryAdapter.showCategoryProducts(
                                                viewHolder,
                                                result.data,
                                                category
                                            )
                                        }

                                        Result.Status.ERROR -> {
                                            Log.d(
                                                TAG,
                                                "loadCategoryProducts ERROR: ${result.errorCode}"
                                            )
                                        }

                                    }

                                }
                            }

                        }
                    // The adapter is attached only after it is fully built, inside the same try.
                    findViewById<RecyclerView>(R.id.categoryRV).adapter = homeAllCategoryAdapter

                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }


        }

    }

    /**
     * Maps an error Result to a dialog. For example, errorCode 401 shows (401, true), while 500 or
     * a null code shows (null, true). A null result shows nothing.
     */
    private fun <T> handleApiErrorCase(result: Result<T>) {
        try {
            result?.let {
                result.errorCode?.let {
                    if (it == 401) {
                        showUnSuccessfulResultDialog(errorCode = 401, true)
                        return
                    }
                }

                showUnSuccessfulResultDialog(null, true)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Loads details for a related product by explicit id rather than Constant.PRODUCT_ID. On
     * success it swaps the product inside the existing adapter model and redraws position 0,
     * without calling contentDetailInfo or sending analytics.
     */
    fun callApiForRelateProductDetails(productId: String) {
        movieDetailViewModel.loadAllMovieData(productId).observe(this) { listResult ->
            try {
                // A null emission is ignored entirely, with no dialog change.
                listResult?.also { result ->
                    when (result.status) {
                        Result.Status.LOADING -> {
                            if (!dialog.isShowing)
                                dialog.show()
                        }

                        Result.Status.SUCCESS -> {
                            try {
                                listResult.data?.let { contentDetail ->
                                    if (dialog.isShowing)
                                        dialog.dismiss()
                                    // is_success false redirects to DashBoard exactly as the main
                                    // detail load does.
                                    if (contentDetail.is_success) {
                                        val adapter =
                                            findViewById<RecyclerView>(R.id.recyclerView).adapter!! as ContentDetailRVAdapter
                                        adapter.let { rvAdapter ->
                                            rvAdapter.contentDetails.product = contentDetail.product
                                            rvAdapter.notifyItemChanged(0)
                                        }
                                    } else {
                                        redirectToActivityDialog(
                                            DashBoard::class.java,
                                            getString(R.string.warning),
                                            getString(R.string.content_unavailable_msg)
                                        )
                                    }
                                }
                                    ?: {
                                        if (dialog.isShowing)
                                            dialog.dismiss()
                                        showUnSuccessfulResultDialog(null, true)
                                    }()
                            } catch (e: Exception) {
                                e.printStackTrace()


                            }
                        }
                        // On ERROR only the dialog is dismissed. No message or 401 handling
                        // happens here.
                        Result.Status.ERROR -> {
                            if (dialog.isShowing)
                                dialog.dismiss()

                        }
                        else -> {}
                    }
                }

            } catch (e: java.lang.Exception) {


                e.printStackTrace()
            }
        }
    }

    /**
     * The three ad views are looked up again on every emission. Both the views and the result are
     * passed on to handleAllAdsByCategoryResult.
     */
    fun callForAdCategoryProduct() {
        movieDetailViewModel.getAdCategoryList().observe(this,
            { adListResult ->

                //Init Ad Layout elements.
                val adLayout = findViewById<View>(R.id.adLayout)
                val nativeTemplateView = findViewById<TemplateView>(R.id.nativeAdTemplateView)
                val sliderLayer = findViewById<SliderLayout>(R.id.slider)
                handleAllAdsByCategoryResult(
                    adListResult,
                    adLayout,
                    nativeTemplateView,
                    sliderLayer
                )

            })
    }

    /**
     * SUCCESS copies all three TVOD lists from the customer. A null or non-success emission, such
     * as LOADING, clears only customerTvodIdsList; the VOD and channel lists keep their earlier
     * values.
     */
    fun callCustomerDetails(){
        movieDetailViewModel.getCustomerInfo().observe(this,{ result ->
            if(result == null)
                customerTvodIdsList = null
            else if (result?.status == Result.Status.SUCCESS) {
                customerTvodIdsList = result.data?.customer?.tvod_ids
                customerTvodVodIdList = result.data?.customer?.tvod_products
                customerTvodTvChannelList = result.data?.customer?.tvod_tv_channels
            }
            else
                customerTvodIdsList = null

        })
    }


}
