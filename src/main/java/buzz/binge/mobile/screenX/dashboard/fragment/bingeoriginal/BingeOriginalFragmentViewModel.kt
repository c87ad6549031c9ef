/*
 * Hands repository requests to UI code as LiveData streams of Result. Each method returns the
 * repository's stream directly, with no caching or transformation in between. The preferences
 * object is stored but only written to the log at construction.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.drm.DRMTokenModel
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class BingeOriginalFragmentViewModel(private val repository: AppDataSourceRepository, private val prefManager: SharedPreferences) : ViewModel() {
    private val TAG = "BingeOriginalFragmentViewModel"

    init {
        Log.d(TAG, "$repository: $prefManager ")
    }

    fun fetchVuDrmToken(): LiveData<Result<DRMTokenModel>> {
        return repository.fetchVuDrmToken()
    }
    fun fetchTvChannelList(): LiveData<Result<LiveTvModel>> {
        return repository.fetchAllTvList()
    }


    fun fetchBannerAPI(): LiveData<Result<BannerProductModel>> {
        return  repository.bannerBingeOriginalProduct()
    }

    fun fetchTvChannelCategory(): LiveData<Result<AllTvCategoryModel>> {
        return repository.fetchAllBingeOriginalCategory()
    }
/**
 * Passes the given category straight to the repository and returns the stream of original products
 * for that category.
 */
fun getBingeOriginalFromCategory(category: Category):LiveData<Result<OringinalModel>>{
    return repository.fetchBingeOriginalProductfromCategory(category)
}
}
