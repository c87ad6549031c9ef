package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.utils.Constant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppDataSourceRepository : BaseDataSource() {

    companion object {

        fun <T> cacheApiResponseToPref(
            context: Context,
            keyName: String,
            modelClass: T
        ) {
            // Declared outside the try so the catch can blank the key; if opening the file throws,
            // it stays null and nothing is written.
            var preferences: SharedPreferences? = null
            try {
                // Must use the same file name as cacheApiPreferences, or reads through the
                // repository will not see these writes.
                preferences = context.getSharedPreferences(
                    "ApiCacheSharedPreference",
                    Context.MODE_PRIVATE
                )
                preferences?.let {
                    it.edit()
                        .putString(keyName, Gson().toJson(modelClass))
                        .apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Blanking the key makes later reads treat it as empty and return null rather than
                // parse stale or partial JSON.
                preferences?.let { it.edit().putString(keyName, "").apply() }
            }
        }
    }

    val cacheApiPreferences: SharedPreferences =
        ContextHolder.context.getSharedPreferences(
            "ApiCacheSharedPreference",
            Context.MODE_PRIVATE
        )

    fun bannerBingeOriginalProduct(): LiveData<Result<BannerProductModel>> = liveData(Dispatchers.IO) {
        emit(getBannerBingeOriginal())
    }

    fun fetchContinueWatchData(): LiveData<Result<ContinueWatchModel>> = liveData(Dispatchers.IO) {
        val responseStatus = getContinueWatchResponse()
        if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
            // Only a successful, non-null response is cached, so a failure leaves the last good
            // copy in place.
            cacheApiResponseToPref(Constant.CONTINUE_WATCH_API_RESPONSE, responseStatus.data)
        }
        emit(responseStatus)
    }

    fun fetchContentDetailCategoryList(categoryPageType: String): LiveData<Result<CategoryAllModel>> =
        liveData(Dispatchers.IO) {
            // Only this builder emits loading first; the others emit a single result.
            emit(Result.loading())
            val responseStatus = getAllCategoryResponse(categoryPageType)
            emit(responseStatus)
        }

    fun fetchPageVodTVAdProducts(categoryPageType: String): LiveData<Result<ProductListFromCategory>> =
        liveData(Dispatchers.IO) {
            val responseStatus = getResult { getVODTVAddProduct(categoryPageType) }
            emit(responseStatus)
        }

    // Reads a cached response off the main thread; null when nothing usable is stored.
    suspend fun <T> getCachedApiObjFromPref(keyName: String, modelClass: Class<T>): T? {
        var value: T? = null
        withContext(Dispatchers.Default) {
            try {
                val json: String = cacheApiPreferences.getString(keyName, "") ?: ""
                if (!TextUtils.isEmpty(json)) value = Gson().fromJson(json, modelClass)
            } catch (e: Exception) {
                // Malformed JSON yields null instead of throwing to the caller.
                value = null
            }
        }
        return value
    }

    fun <T> cacheApiResponseToPref(keyName: String, modelClass: T) {
        try {
            cacheApiPreferences.edit()
                .putString(keyName, Gson().toJson(modelClass))
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
            // Same empty-string fallback as the companion version, so a failed write reads back as
            // null.
            cacheApiPreferences.edit().putString(keyName, "").apply()
        }
    }

    fun fetchCategoryProducts(category: Category): LiveData<Result<ProductListFromCategory>> =
        liveData(Dispatchers.IO) {
            // The qualified this is needed because plain this inside the builder is the
            // LiveDataScope.
            fetchCategoryProductsBlock(category, this@AppDataSourceRepository)
        }

    fun fetchCategoryTV(category: buzz.binge.mobile.model.tv_category.Category): LiveData<Result<ProductListFromCategory>> =
        liveData(Dispatchers.IO) {
            fetchCategoryTVBlock(category, this@AppDataSourceRepository)
        }

    fun fetchBingeOriginalProductfromCategory(
        category: buzz.binge.mobile.model.tv_category.Category
    ): LiveData<Result<OringinalModel>> = liveData(Dispatchers.IO) {
        fetchBingeOriginalProductfromCategoryBlock(category, this@AppDataSourceRepository)
    }

}
