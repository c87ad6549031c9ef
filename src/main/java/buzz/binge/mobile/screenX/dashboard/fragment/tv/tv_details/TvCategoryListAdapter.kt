/*
 * Connects the category rows of DetailsTvAllCategoryAdapter to the hosting
 * ActivityTvPlayerClearKeyDrm. A category's products are loaded through the activity's tvViewModel
 * LiveData and drawn by the shared static tvAllCategoryAdapter. Picking a product switches the
 * playing channel, and a chip click scrolls the list to that category. The activity's companion
 * fields product and tvAllCategoryAdapter act as state shared with the other adapters.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details

import android.util.Log

import androidx.lifecycle.Observer

import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.Result.Status

import com.landalin.robireel.screen.dashboard.fragment.home.DetailsTvAllCategoryAdapter
import com.landalin.robireel.screen.dashboard.fragment.home.ViewHolderGerneralTV

class TvCategoryListAdapter( private val activity: ActivityTvPlayerClearKeyDrm,
                             val response: AllTvCategoryModel
) : DetailsTvAllCategoryAdapter(activity, response) {

    override fun loadCategoryProducts(position: Int, category: Category, itemViewHolder: ViewHolderGerneralTV) {

        val categoryTV = activity.tvViewModel.getCategoryTV(category)

        // The observer is bound to the activity's lifecycle, so it stops receiving results once
        // the activity is destroyed. A null result makes the !! throw.
        categoryTV.observe(activity, Observer<Result<ProductListFromCategory?>?> { result ->
            when (result!!.status) {
                Status.SUCCESS -> {
                    Log.d(activity.TAG, "loadCategoryProducts SUCCESS: " + result.message+"  data: "+result )
                    // Drawing goes through the static adapter, not through this instance. The cast
                    // below throws if data is null on SUCCESS.
                    ActivityTvPlayerClearKeyDrm.tvAllCategoryAdapter
                        .showCategoryProducts(
                            itemViewHolder, result.data as ProductListFromCategory,
                            category)
                }
                Status.ERROR -> {
                    Log.d(activity.TAG, "loadCategoryProducts ERROR: " + result.errorCode)
                }
                else -> {}
            }
        });
    }



    override fun loadTVPlayer(productS: Product) {
        // Picking the channel that is already playing does nothing, so it is not restarted.
        if (activity.tvChannelId == productS.id) return
        activity.initData(productS)
        // The static product is set before notifyDataSetChanged, so rebinding rows can read the
        // new selection.
        ActivityTvPlayerClearKeyDrm.product = productS
        ActivityTvPlayerClearKeyDrm.tvAllCategoryAdapter.notifyDataSetChanged()
        activity.onRvItemClickLoadTvChannel(productS)
    }

    override fun onChipItemClick(position: Int) {
        try {
            // An offset of 0 puts the chosen category row at the top of the list. Any exception is
            // printed and swallowed.
            activity.layoutManager.scrollToPositionWithOffset(position, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
