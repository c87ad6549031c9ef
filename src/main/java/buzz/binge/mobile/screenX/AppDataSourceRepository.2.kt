package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.HomeApiData
import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.model.subscription.GiftVoucher
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.utils.Constant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope

class AppDataSourceRepository(
    private val context: Context
) : BaseDataSource() {

    private val TAG = AppDataSourceRepository::class.java.simpleName

    companion object {

        // Stores the response as JSON; on failure the entry is cleared.
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {

            var preferences: SharedPreferences? = null
            try {
                preferences = context.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE)

                if (preferences != null) {
                    preferences.edit().putString(keyName, Gson().toJson(modelClass)).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If getSharedPreferences itself threw, preferences is still null and nothing is
                // written. Otherwise the key is overwritten so an older entry is not read back.
                preferences?.edit()?.putString(keyName, "")?.apply()
            }
        }



    }

    fun fetchAllTvChannelCategory(): LiveData<Result<AllTvCategoryModel>> =
        liveData(Dispatchers.IO) {
            // Loading is emitted even on a cache hit, so observers always see loading before the
            // result.
            emit(Result.loading())
            //cache check
            val response =
                getCachedApiObjFromPref(
                    Constant.WATCH_TV_CATEGORY_API_RESPONSE,
                    AllTvCategoryModel::class.java
                )
            if (response != null) {
                Log.d(TAG, "AllTvList Cache-> $response")
                emit(
                    Result.success(
                        response,
                        message = "AllTvList Cache"
                    )
                )
                // A cache hit ends the block early, so the API is never called and this method
                // never refreshes an existing cached entry.
                return@liveData
            }
            //api check (request and save in cache)
            val responseStatus = getResult { allTvChannelCategoryRequest() }
            Log.d(TAG, "AllTvList Api-> $responseStatus")
            // Only successful responses with data are cached. Errors are emitted but not stored,
            // so the next call tries the API again.
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                // Lets observers tell a network result from the "Cache" result emitted above.
                responseStatus.message = "AllTvList Api"
                cacheApiResponseToPref(
                    Constant.WATCH_TV_CATEGORY_API_RESPONSE,
                    responseStatus.data
                )
            }
            emit(responseStatus)
        }




    fun fetchAllBingeOriginalCategory(): LiveData<Result<AllTvCategoryModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            //cache check
            val response =
                getCachedApiObjFromPref(
                    Constant.BINGE_ORIGINAL_CATEGORY_API_RESPONSE,
                    AllTvCategoryModel::class.java
                )
            if (response != null) {
                Log.d(TAG, "AllTvList Cache-> $response")
                emit(
                    Result.success(
                        response,
                        message = "AllTvList Cache"
                    )
                )
                return@liveData
            }
            //api check (request and save in cache)
            val responseStatus = getResult { bingeOriginalCategoryRequest() }
            Log.d(TAG, "AllTvList Api-> $responseStatus")
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                responseStatus.message = "AllTvList Api"
                cacheApiResponseToPref(
                    Constant.BINGE_ORIGINAL_CATEGORY_API_RESPONSE,
                    responseStatus.data
                )
            }
            emit(responseStatus)

        }


    suspend fun getRelatedContentAsyncApproach(
        contentGenresList: List<Genre>,
        asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>
    ) {
        // Suspends until every child started by the request completes. A failure in one child
        // leaves the others running.
        supervisorScope {
            relatedContentRequest(contentGenresList, asyncRelateGenreLiveData)
        }
    }




    fun performGiftVoucherSubscription(voucher_code: String): LiveData<Result<GiftVoucher>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // Voucher results are never cached, so every call hits the API.
            val response = getResult { giftVoucherRequest(voucher_code) }
            emit(response)
        }



    fun getHomeApisData(
        homeApiData: HomeApiData,
        categoryPageType: String
    ): LiveData<Result<HomeApiData>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            try {
                // Inside supervisorScope, one failing child does not cancel its siblings. An
                // exception thrown by the block itself is caught below and emitted as an error
                // with no data.
                supervisorScope {
                    // The liveData scope is passed so the request can emit results into this same
                    // LiveData.
                    homeApisDataRequest(homeApiData, this@liveData, categoryPageType)
                }
            } catch (e: Exception) {
                emit(Result.error(data = null, code = 599))
            }
        }


}
