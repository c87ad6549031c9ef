/*
 * Shows live TV channel categories as a row of chips above a vertical list, one list row per
 * category. When the view is created it injects dependencies, builds the loading dialog and view
 * model, checks the network, then observes the category request. On success it rebuilds the chips
 * and the `name` list in category order and installs an adapter whose rows fetch their own
 * products through the view model. Checking a chip scrolls the list to the row at that chip's
 * index in `name`, so the chips, `name` and the adapter rows must stay in the same order. A posted
 * `Success` event repeats the whole category load.
 */
package com.landalin.robireel.screen.dashboard.fragment.tv

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonFragmentComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity
import buzz.binge.mobile.screenX.dashboard.fragment.BaseFragment
import buzz.binge.mobile.screenX.dashboard.fragment.home.XTVWishListAdapter
import buzz.binge.mobile.screenX.dashboard.fragment.tv.WatchTvFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.landalin.robireel.screen.dashboard.fragment.home.TvAllCategoryAdapter
import com.landalin.robireel.screen.dashboard.fragment.home.ViewHolderGerneralTV
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatchTvFragment : BaseFragment() {

    companion object {
        fun newInstance() = WatchTvFragment()

        /**
         * Kept on the companion, so one value is shared by every instance of this fragment for the
         * life of the process.
         */
        var drmToken = ""
    }

    val TAG = "WatchTvFragment"

    lateinit var tvViewModel: WatchTvFragmentViewModel
    lateinit var layoutManger: LinearLayoutManager
    lateinit var recyler: RecyclerView
    lateinit var recylerWishlist: RecyclerView

    lateinit var dialog: FetchingDialog
    lateinit var tvAllCategoryAdapter: TvAllCategoryAdapter
    lateinit var chipsGroup: ChipGroup
    lateinit var watchtvStatusTv: TextView
    lateinit var tvWishList: TextView
    /**
     * Category names in the same order as the chips and list rows. `indexOf` maps a chip's text to
     * a row and returns the first match for duplicate names or -1 for text not in the list.
     */
    lateinit var name: ArrayList<String>


    @Inject
    lateinit var preference: SharedPreferences


    @Inject
    lateinit var repository: AppDataSourceRepository


    /**
     * Any Success event posted on the bus (after an anonymous token refresh) reloads the channel
     * categories on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Success) {
        Log.d(TAG, "onEvent: " + event)
        showTvChannelList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so that `preference` and `repository` are set before
        // onCreateView passes them to the view model factory.
        DaggerCommonFragmentComponent.builder()
            .applicationComponent(ProjectX.getBaseObjectFromFragment(this).appComponent())
            .build().injectWatchTvFragment(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forcing the style onto the context theme before inflating makes the inflated layout use
        // its attributes.
        context?.theme?.applyStyle(R.style.AppTheme2, true)
        val view = inflater.inflate(R.layout.x_fragment_watchtv, container, false)
        chipsGroup = view.findViewById(R.id.chipsgroup)
        recylerWishlist = view.findViewById(R.id.recylerView_wishlist)
        tvWishList = view.findViewById(R.id.tv_wishlist)
        // Scroll the channel list to the category of the checked chip
        chipsGroup.setOnCheckedChangeListener { chipGroup, i ->
            try {
                // Category chips use their index as their view id, so the checked id leads back to
                // the chip. If no chip has that id, this returns null, reading `text` throws, and
                // the catch below takes it.
                val abc = chipGroup.findViewById<Chip>(i)

                // Worked example: with categories [News, Sports, Kids], checking "Sports" gives
                // theIndex 1, and row 1 is scrolled to the top with offset 0.
                val pos = abc.text.toString()
                val theIndex: Int = name.indexOf(pos)
                layoutManger.scrollToPositionWithOffset(theIndex, 0)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Created after the listener is registered. The listener only reads it once a chip is
        // checked, and chips exist only after this assignment.
        layoutManger = LinearLayoutManager(context)
        layoutManger.setSmoothScrollbarEnabled(true)

        recyler = view.findViewById(R.id.recylerView)
        recyler.layoutManager = layoutManger
        // The dialog must exist before showTvChannelList, because the LOADING branch of loadTvList
        // reads `dialog.isShowing`.
        createFetchDialog()
        watchtvStatusTv = view.findViewById(R.id.watchtvStatusTv)
        // Scoped to this fragment and built with the injected repository and preferences, so the
        // provider returns the same view model while the fragment lives.
        tvViewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        ).get(WatchTvFragmentViewModel::class.java)

        showTvChannelList()

        return view
    }


    /**
     * Observes the wishlist request. LOADING shows the dialog without checking whether it is
     * already showing. A SUCCESS result with non-null data goes to showWishListInView. A 401 error
     * calls showUnSuccessfulResultDialog(401, false), and any other error calls
     * showUnSuccessfulResultDialog(null, true). A host that is not a BaseActivity makes the cast
     * throw, and the empty catch swallows it.
     */
    fun showWishList() {
        tvViewModel.fetchWishlist().observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    dialog.show()
                }
                Result.Status.SUCCESS -> {
                    dialog.dismiss()
                    Log.d(TAG, "fetchTvChannelList SUCCESS: ${result.message}  data: ${result.data}")
                    (result.data)
                        ?. let {
                            showWishListInView(it)
                        }
                }
                Result.Status.ERROR -> {

                    try {
                        dialog.dismiss()
                        Log.d(TAG, "fetchTvChannelList ERROR: ${result.data}")
                        if (result.errorCode == 401) {
                            (activity as BaseActivity).showUnSuccessfulResultDialog(401, false)
                        } else {
                            (activity as BaseActivity).showUnSuccessfulResultDialog(null, true)
                        }
                    } catch (e: Exception) {
                    }
                }
                else -> {
                }
            }
        }
    }

    fun showWishListInView( response: WishListedProducts) {

        // Only a non-empty product list adds the chip and shows the grid. An empty list leaves the
        // views as the layout set them.
        val size: Int = response.wish_list.products.size
        if(size>0){
            val tvChip = Chip(chipsGroup.context)
            tvChip.text = "My Favourate"
            tvChip.setTextColor(Color.WHITE)
            tvChip.chipBackgroundColor = requireActivity().resources.getColorStateList(R.color.chip_color_state_list)
            tvChip.chipEndPadding = 12f
            // This chip gets tag 99 but no id, and its text is not in `name`, so checking it makes
            // the scroll listener look up an id that no category chip has.
            tvChip.tag = 99
            // Inserted at position 0, ahead of the category chips. showCategoryList clears every
            // chip in the group, so a later category load removes this one.
            chipsGroup.addView(tvChip, 0)
            recylerWishlist.visibility = View.VISIBLE
            tvWishList.visibility = View.VISIBLE
            recylerWishlist.layoutManager =GridLayoutManager(context, 3)
            recylerWishlist.adapter =
                XTVWishListAdapter(requireContext(), response.wish_list.products)

        }


    }

    private fun createFetchDialog() {
        dialog = FetchingDialog(requireActivity())
        // The transparent window background leaves only the dialog's own content visible.
        // Cancelable lets the user dismiss it with back while a request runs.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
    }

    private fun showTvChannelList() {
        // Without a network, no request is made and only a message dialog is shown on the host,
        // which is cast to BaseActivity.
        if (AppUtils.isNetworkAvailable(context)) {
            loadTvList()
        } else {
            (activity as BaseActivity).showMessageDialog(

                getString(R.string.no_internet),
                getString(R.string.no_internet_msg)
            )
        }
    }

    /**
     * Each call adds a new observer bound to the view lifecycle. LOADING shows the dialog only if
     * it is hidden. SUCCESS dismisses it and passes the non-null model to showCategoryList. A 401
     * error goes to handleUnAuthorizeUserAction on a BaseUserStatusActivity host. Any other error
     * dismisses the dialog and shows the generic failure dialog. Cast failures are swallowed by
     * the outer catch.
     */
    fun loadTvList() {
        tvViewModel.fetchTvChannelCategory().observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    if (!dialog.isShowing)
                        dialog.show()
                }
                Result.Status.SUCCESS -> {
                    if (dialog.isShowing)
                        dialog.dismiss()
                    Log.d(TAG, "fetchTvChannelList SUCCESS: ${result.message}  data: ${result.data}")
                    (result.data as AllTvCategoryModel?)
                        ?. let {
                            showCategoryList(it)
                        }
                }
                Result.Status.ERROR -> {

                    try {
                        Log.d(TAG, "fetchTvChannelList ERROR: ${result.data}")
                        if (result.errorCode == 401) {
                            (requireActivity() as BaseUserStatusActivity).handleUnAuthorizeUserAction()
                        } else {
                            try {
                                if (dialog.isShowing)
                                    dialog.dismiss()
                            } catch (e: Exception) {
                            }
                            (activity as BaseActivity).showUnSuccessfulResultDialog(null, true)
                        }
                    } catch (e: Exception) {
                    }
                }
                else -> {
                }
            }
        }
    }

    fun showCategoryList(response: AllTvCategoryModel) {
        // Stored on ActivityTvPlayerClearKeyDrm before any other step, so it is set even when the
        // category list turns out to be empty.
        ActivityTvPlayerClearKeyDrm.allTvCategoryModel=response
        // `name` and the chips are reset together so that index i in `name` always matches the
        // chip with id i.
        name = ArrayList()
        chipsGroup.removeAllViews()

        try {
            // An empty category list returns with no chips, and the recycler keeps whatever
            // adapter it had before.
            if (response.categories.size == 0){
                return

            }

                // `size` holds the last index, and the range is inclusive: 3 categories give size
                // 2, so the loop runs for i = 0, 1, 2.
                val size: Int = response.categories.size - 1
                if (size >= 0) {
                    for (i in 0..size) {
                        val tvChip = Chip(chipsGroup.context)
                        tvChip.text = response.categories[i].name
                        name.add(response.categories[i].name)
                        tvChip.setTextColor(Color.WHITE)
                        tvChip.chipBackgroundColor =
                            requireActivity().resources.getColorStateList(R.color.chip_color_state_list)
                        // The id and tag both equal the category index, which is how the check
                        // listener finds the chip and the row.
                        tvChip.id = i
                        tvChip.chipEndPadding = 12f
                        tvChip.tag = i
                        tvChip.isCheckedIconVisible = false
                        tvChip.isCheckable = true
                        chipsGroup.addView(tvChip)
                    }
                }
                chipsGroup.invalidate()
                // Selects the first category. findViewById(0) works because chip ids start at 0
                // and the empty case has already returned.
                chipsGroup.findViewById<Chip>(0).isChecked = true
                chipsGroup.setOnClickListener {
                }
                // The adapter asks for each row's products through this override. It requests the
                // category from the view model and, on SUCCESS, hands the result back to the same
                // adapter with the row's view holder and category. Each call adds an observer
                // bound to the view lifecycle.
                tvAllCategoryAdapter =
                        object : TvAllCategoryAdapter(requireContext(), response) {
                            override fun loadCategoryTVProducts(
                                position: Int,
                                category: Category,
                                itemViewHolder: ViewHolderGerneralTV
                            ) {
                                val products = tvViewModel.getCategoryTV(category)
                                products.observe(viewLifecycleOwner) { result ->
                                    when (result.status) {
                                        Result.Status.SUCCESS -> {
                                            Log.d(TAG, "loadCategoryProducts SUCCESS: ${result.message}  data: $result")
                                            tvAllCategoryAdapter
                                                .showCategoryProducts(
                                                    itemViewHolder,
                                                    result.data as ProductListFromCategory?,
                                                    category
                                                )
                                        }

                                        // Errors are only logged, so the row keeps whatever it
                                        // showed before.
                                        Result.Status.ERROR -> {
                                            Log.d(TAG, "loadCategoryProducts ERROR: ${result.errorCode}")
                                        }

                                        else -> {
                                        }
                                    }
                                }
                            }

                        }

                // The adapter is attached last, after the chips and `name` are complete. An
                // exception earlier in this method is printed and leaves the chips and list partly
                // rebuilt.
                recyler.adapter = tvAllCategoryAdapter


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun performTvListShowTask(liveTvModel: LiveTvModel) {
    }

}
