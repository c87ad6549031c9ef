/*
 * Shows a horizontal row of banner products and a vertical list of categories, where each category
 * row loads its own items when the adapter asks for them. onCreate injects the repository and
 * preferences through Dagger. onCreateView then sets up both lists, builds the view model from
 * those injected values, creates the loading dialog and calls apiCall. apiCall starts two
 * observers. The banner observer drives the loading dialog. The category observer builds an
 * adapter whose per-row callback fetches that category's items and passes them back to the
 * adapter. A Success event from EventBus runs apiCall again, and that needs the view model, the
 * dialog and a view lifecycle to exist already.
 */
package com.landalin.robireel.screen.dashboard.fragment.tv

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonFragmentComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity
import buzz.binge.mobile.screenX.dashboard.fragment.BaseFragment
import buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal.AdapterBanner
import buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal.BingeOriginalFragmentViewModel
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import com.landalin.robireel.screen.dashboard.fragment.home.BingeOrginalAllCategoryAdapter
import com.landalin.robireel.screen.dashboard.fragment.home.ViewHolderForGereral
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class BingeOriginalFragment : BaseFragment() {
    /**
     * Class.toString() adds a "class " prefix, so log lines are tagged "class
     * com.landalin...BingeOriginalFragment".
     */
    val TAG = BingeOriginalFragment::class.java.toString()

    /**
     * Filled in by the Dagger component in onCreate. Both injected values feed AppViewModelFactory
     * in onCreateView, so injection must happen first.
     */
    @Inject
    lateinit var repository: AppDataSourceRepository
    @Inject
    lateinit var preference: SharedPreferences
    lateinit var featureContentList: RecyclerView

    /**
     * Created in createFetchDialog. Only the banner load shows it, and the banner SUCCESS and
     * ERROR branches close it.
     */
    lateinit var dialog: FetchingDialog
    lateinit var bingeOriginalFragmentViewModel: BingeOriginalFragmentViewModel
    lateinit var allContnetList: RecyclerView
    /**
     * Assigned in showCategoryList. The adapter's own loadCategoryProducts callback reads this
     * field to deliver results.
     */
    lateinit var tvAllCategoryAdapter: BingeOrginalAllCategoryAdapter
    lateinit var name: ArrayList<String>

    /**
     * The transparent window background leaves only the dialog's own layout visible. Being
     * cancelable lets the user close it with back while a load is still running.
     */
    private fun createFetchDialog() {
        dialog = FetchingDialog(requireActivity())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
    }

    companion object {
        var drmToken: String = ""
        fun newInstance(): BingeOriginalFragment {
            return BingeOriginalFragment()
        }
    }

    /**
     * Runs on the main thread for every posted Success event and repeats both the banner and
     * category loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Success) {
        Log.d(TAG, "onEvent: $event")
        apiCall()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish before onCreateView, because onCreateView reads repository and
        // preference to build the view model factory.
        DaggerCommonFragmentComponent.builder()
            .applicationComponent(ProjectX.getBaseObjectFromFragment(this).appComponent())
            .build()
            .injectBingeOriginalFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With force set to true, AppTheme's attributes replace any the current theme already
        // defines.
        context?.theme?.applyStyle(R.style.AppTheme, true)

        val view = inflater.inflate(R.layout.fragment_binge_original, parent, false)
        featureContentList = view.findViewById(R.id.feature_content)
        featureContentList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        allContnetList = view.findViewById(R.id.all_content)
        // Turns off this list's own nested scrolling so that an enclosing scrolling parent handles
        // the movement.
        allContnetList.isNestedScrollingEnabled = false
        allContnetList.layoutManager = LinearLayoutManager(context)

        // The view model is scoped to this fragment. Its factory receives the injected repository
        // and preferences.
        bingeOriginalFragmentViewModel = ViewModelProvider(
            this, AppViewModelFactory(repository, preference)
        ).get(BingeOriginalFragmentViewModel::class.java)

        // The dialog has to exist before apiCall, because the banner observer's LOADING branch
        // calls dialog.show() straight away.
        createFetchDialog()
        apiCall()
        return view
    }

    override fun onDestroyView() {
        // The isInitialized check avoids an UninitializedPropertyAccessException if the view is
        // destroyed before createFetchDialog has run.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Starts the banner load and then the category load. Neither load waits for the other or
     * depends on its result.
     */
    fun apiCall() {
        loadRecommededList()
        loadTvListCat()
    }


    fun loadRecommededList() {
        // Only the banner load checks the network. When offline, the activity is cast to
        // BaseActivity and shows the no-internet dialog instead.
        if (AppUtils.isNetworkAvailable(context)) {
            loadBingeOriginalBannerList()
        } else {
            activity.let {
                (it as BaseActivity).showMessageDialog(
                    getString(R.string.no_internet),
                    getString(R.string.no_internet_msg)
                )
            }
        }
    }

    /**
     * Shows the same no-internet dialog when offline and does nothing when online.
     */
    private fun showTvChannelList() {
        if (!AppUtils.isNetworkAvailable(context)) {
            activity.let {
                (it as BaseActivity).showMessageDialog(
                    getString(R.string.no_internet),
                    getString(R.string.no_internet_msg)
                )
            }
        }
    }

    fun loadBingeOriginalBannerList() {

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        bingeOriginalFragmentViewModel.fetchBannerAPI()
            .observe(viewLifecycleOwner, Observer { result ->
                when (result.status) {
                    Result.Status.LOADING -> {
                        // The isShowing check keeps a repeated LOADING state from calling show()
                        // again on a dialog that is already open.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                    Result.Status.SUCCESS -> {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        Log.d(
                            TAG,
                            "fetchBannerList SUCCESS: " + result.message + "  data: " + result.data
                        )
                        // A null payload is ignored, so the banner row keeps whatever adapter it
                        // already had.
                        val liveTvModel = result.data as BannerProductModel?
                        if (liveTvModel != null) {
                            performBannerList(liveTvModel)
                        }


                    }
                    Result.Status.ERROR -> {
                        try {
                            // A 401 closes the dialog and is handed to the activity's
                            // unauthorized-user action. If the activity is not a
                            // BaseUserStatusActivity, the cast throws and is only printed.
                            if (result.errorCode != null && result.errorCode == 401) {
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                (requireActivity() as BaseUserStatusActivity).handleUnAuthorizeUserAction()
                            } else {
                                // Any exception from dismissing the dialog is swallowed here, so
                                // the error dialog below is still shown.
                                try {
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }

                                } catch (_: Exception) {
                                }
                                activity.let {
                                    (it as BaseActivity).showUnSuccessfulResultDialog(
                                        null,
                                        true
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * With zero products, the status text is made visible with the no-channel message and the
     * method returns before an adapter is set. Otherwise the text is hidden and an AdapterBanner
     * is built from the product list.
     */
    fun performBannerList(liveTvModel: BannerProductModel) {
        try {
            if (liveTvModel.products.size == 0) {
                // If the view is null, the !! throws, and the catch below prints the stack trace.
                view?.findViewById<TextView>(R.id.watchtvStatusTv)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.watchtvStatusTv)!!.text =
                    "Sorry, No tv channel available right now."
                return
            }
            view?.findViewById<TextView>(R.id.watchtvStatusTv)?.visibility = View.GONE
            featureContentList.adapter =
                AdapterBanner(requireContext(), liveTvModel.products);
        } catch (e: Exception) {
            e.printStackTrace();
        }


    }


    fun loadTvListCat() {

        // This observer has no LOADING branch, so the category load never opens the loading
        // dialog.
        bingeOriginalFragmentViewModel.fetchTvChannelCategory()
            .observe(
                viewLifecycleOwner,
                Observer<Result<AllTvCategoryModel>> { result: Result<AllTvCategoryModel> ->
                    when (result.status) {
                        Result.Status.ERROR -> try {
                            Log.d(
                                TAG,
                                "fetchTvChannelList ERROR: " + result.data
                            )

                            // Error dialogs appear only for a logged-in customer. A 401 calls
                            // showUnSuccessfulResultDialog(401, false) and any other error calls
                            // it with (null, true). When the user is not logged in, the error is
                            // only logged.
                            if (AppUtils.isCustomerUserLoggedIn(requireContext())) {
                                if (result.errorCode != null && result.errorCode == 401) {
                                    activity.let {
                                        (it as BaseActivity).showUnSuccessfulResultDialog(
                                            401,
                                            false
                                        )
                                    }
                                } else {
                                    activity.let {
                                        (it as BaseActivity).showUnSuccessfulResultDialog(
                                            null,
                                            true
                                        )
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                        Result.Status.SUCCESS -> {
                            Log.d(
                                TAG,
                                "fetchTvChannelList SUCCESS: " + result.message + "  data: " + result.data
                            )
                            // Null data skips the list update, so the category list keeps its
                            // current adapter.
                            val tvCategoryModel = result.data as AllTvCategoryModel?
                            if (tvCategoryModel != null) {

                                showCategoryList(tvCategoryModel)
                            }
                        }
                    }
                })
    }

    fun showCategoryList(
        response: AllTvCategoryModel
    ) {
        // Each call replaces name with a new empty list.
        name = ArrayList<String>()

        try{
            // An empty category list returns before any adapter is built, so allContnetList keeps
            // its previous adapter.
            if (response!!.categories.size == 0) {
                return
            }
        tvAllCategoryAdapter =
            object : BingeOrginalAllCategoryAdapter(requireContext(), response) {
                // The adapter calls this for a category row. It starts a fetch for that category
                // and observes it under the view lifecycle. On success it hands the data back
                // together with the same itemViewHolder and category, so the items land in that
                // row.
                override fun loadCategoryProducts(
                    position: Int,
                    category: Category,
                    itemViewHolder: ViewHolderForGereral
                ) {
                    bingeOriginalFragmentViewModel.getBingeOriginalFromCategory(category)
                        .observe(viewLifecycleOwner, Observer { result ->
                            when (result.status) {
                                // A failed category fetch is only logged, and that row receives no
                                // data.
                                Result.Status.ERROR -> Log.d(
                                    TAG,
                                    "loadCategoryProducts ERROR: " + result.errorCode
                                )
                                Result.Status.SUCCESS -> {
                                    Log.d(
                                        TAG,
                                        "loadCategoryProducts SUCCESS: " + result.message + "  data: " + result
                                    )
                                    // The data is cast to a nullable OringinalModel, so
                                    // showCategoryProducts may receive null.
                                    tvAllCategoryAdapter.showCategoryProducts(
                                        itemViewHolder,
                                        result.data as OringinalModel?,
                                        category
                                    )
                                }
                            }
                        })

                }
            }
        // The adapter is attached only when there is at least one category. Any exception thrown
        // while building it is caught and its stack trace printed.
        allContnetList.adapter = tvAllCategoryAdapter}catch(e:Exception){
            e.printStackTrace()
        }
    }
}
