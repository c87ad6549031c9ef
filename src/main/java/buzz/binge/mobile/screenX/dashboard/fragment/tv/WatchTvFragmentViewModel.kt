/*
 * Gives TV screens their data calls without holding any state of its own beyond the repository and
 * shared preferences. Each method forwards to one AppDataSourceRepository call and returns that
 * call's LiveData of Result unchanged. Callers observe it and branch on the LOADING, SUCCESS or
 * ERROR status.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.drm.DRMTokenModel
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.utils.Constant

class WatchTvFragmentViewModel(
    private val repository: AppDataSourceRepository,
    val prefManager: SharedPreferences
): ViewModel() {

     private val TAG="WatchTvFragmentViewMode"
    init {
        // Logs the injected repository and preferences once, when the factory creates this
        // ViewModel.
        Log.d(TAG,"$repository: $prefManager ")
    }

    fun fetchVuDrmToken(): LiveData<Result<DRMTokenModel>> {
        return repository.fetchVuDrmToken()
    }

    fun  fetchTvChannelList(): LiveData<Result<LiveTvModel>> {
        // BaseTvActivity.loadTvList observes this and passes a successful LiveTvModel to its
        // subclass.
        return repository.fetchAllTvList()
    }

    fun fetchTvChannelCategory(): LiveData<Result<AllTvCategoryModel>> {
        return repository.fetchAllTvChannelCategory()
    }


    fun fetchWishlist(): LiveData<Result<WishListedProducts>> {
        return repository.fetchMyFavoriteList()
    }

    fun addWishList(id:Int): LiveData<Result<Success>> {
        // Marks the TV channel with this id as a favourite. The result carries only a Success
        // model.
        return repository.addTVMyFavoriteList(id);
    }

    fun deleteWishList(id:Int): LiveData<Result<Success>> {
        // Removes the TV channel with this id from the favourites.
        return repository.deleteTVMyFavoriteList(id);
    }

    fun getCategoryTV(category: Category): LiveData<Result<ProductListFromCategory>> {
        return repository.fetchCategoryTV(category)
    }

    fun getProductDetails(channelId: Int): LiveData<Result<ProductDetailsModel>> {
        // Forwards the channel id to the repository's fethcTVDetails.
        return repository.fethcTVDetails(channelId)
    }
    fun getAdCategoryList(): LiveData<Result<ProductListFromCategory>> {
        // Fetches the ad products for the TV content-detail page, selected by the key
        // Constant.mobContentDetailTVAd.
        return repository.fetchPageVodTVAdProducts(Constant.mobContentDetailTVAd)
    }

    fun getCustomerInfo(): LiveData<Result<CustomerInformationModel>> {
        return repository.getCustomerInfo()
    }

}
