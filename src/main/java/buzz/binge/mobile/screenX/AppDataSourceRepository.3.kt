package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.recommend_product.RecommendProduct
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.utils.Constant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

/**
 * Repository fetch functions for customer, banner, category, continue-watch and
 * recommended-product data, plus a helper that caches a response in shared preferences.
 */
class AppDataSourceRepository() : BaseDataSource() {
    private suspend fun getApiCustomerResponse() = getResult {
        dataSource.apiInterface.suspendCustomerInfoFromMsisdn(prefManager.getString(Constant.TOKEN, "")!!,
        prefManager.getString(Constant.ID,"")!!)
    }

    suspend fun getBannerResponse() = getResult {
        dataSource.apiInterface.getBannerData(prefManager.getString(Constant.TOKEN,"")!!)
    }

    suspend fun getAllCategoryResponse(categoryPageType:String) = getResult {
        dataSource.apiInterface.getPageAllCategories(prefManager.getString(Constant.TOKEN,"")!!,categoryPageType)
    }
    /**
     * Same request as getAllCategoryResponse(Constant.HOME_ORIGINAL_PAGE).
     */
    suspend fun getAllCategoryResponseORGINNAL() = getResult {
        dataSource.apiInterface.getPageAllCategories(prefManager.getString(Constant.TOKEN,"")!!,Constant.HOME_ORIGINAL_PAGE)
    }

    suspend fun getContinueWatchResponse() = getResult {
        dataSource.apiInterface.getContinueWatchInfo(
            prefManager.getString(Constant.TOKEN, "")!!,
            prefManager.getString(Constant.ID, "")!!,
            1,
            -1
        )
    }

    suspend fun getvodUsageResponse() = getResult {
        dataSource.apiInterface.getVodUsageData(
            prefManager.getString(Constant.TOKEN, "")!!,
            prefManager.getString(Constant.ID, "")!!,
            1,
            -1
        )
    }

    suspend fun getRecommendedProduct() = getResult {
        dataSource.apiInterface.getRecommendProduct(prefManager.getString(Constant.TOKEN, "")!!,
            prefManager.getString(Constant.ID, "")!!,
            1,
            -1)
    }

    suspend fun getBannerBingeOriginal() = getResult {
        dataSource.apiInterface.getBingeOriginalProduct(prefManager.getString(Constant.TOKEN,"")!!)
    }


    /**
     * The block runs on the IO dispatcher once the LiveData gets an active observer, and emits a
     * single result.
     */
    fun fetchRecommendedProduct() = liveData(Dispatchers.IO) {
        emit(getRecommendedProduct())
    }


    companion object {
        /**
         * Stores modelClass as Gson JSON under keyName in the "ApiCacheSharedPreference" file.
         * Failures are caught, so callers never see an exception.
         */
        fun <T>cacheApiResponseToPref(context: Context, keyName: String, modelClass: T){
            var sharedPreferences: SharedPreferences? =  null
            try {
                sharedPreferences = context.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE)
                // apply() commits in the background, so a read right after this call may not see
                // the value yet.
                sharedPreferences?.edit()?.putString(keyName, Gson().toJson(modelClass))?.apply()
            }catch (exception:Exception){
                exception.printStackTrace()
                // If serialising or writing fails, the key is overwritten with an empty string
                // rather than keeping an older value. If getSharedPreferences itself threw,
                // sharedPreferences is still null and nothing is written.
                sharedPreferences?.edit()?.putString(keyName, "")?.apply()
            }
        }

    }

}
