package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.drm.DRMTokenModel
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.utils.Constant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

class AppDataSourceRepository : BaseDataSource() {
    private val TAG: String

    companion object {
        //This is the method for save the api response of the API using key vise
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            var shf: SharedPreferences? = null
            var editor: SharedPreferences.Editor? = null
            try {
                shf = context.getSharedPreferences(
                    "ApiCacheSharedPreference",
                    Context.MODE_PRIVATE
                )

                if (shf != null) {
                    // Gson serializes any model type here; a failure during this step falls into
                    // the catch below.
                    val data = Gson().toJson(modelClass)
                    editor = shf.edit()
                    // apply() writes to disk in the background, so the value is readable in memory
                    // at once but may not reach disk if the process dies first.
                    editor.putString(keyName, data).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Store an empty value so a broken entry is not read back
                shf?.edit()?.putString(keyName, "")?.apply()
            }
        }
    }

    //Fetch of all tv list
    fun fetchAllTvList(): LiveData<Result<LiveTvModel>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())

        val cachedData = getCachedApiObjFromPref(
            Constant.WATCH_TV_LIST_API_RESPONSE,
            LiveTvModel::class.java
        )
        // A cache hit emits the stored model and ends the block, so the request below is not made
        // at all.
        if (cachedData != null) {
            Log.d(TAG, "AllTvList Cache-> $cachedData")
            emit(Result.success(cachedData, "AllTvList Cache"))
            return@liveData
        } else {
            val responseStatus = getResult { fetchAllTvListRequest() }
            Log.d(TAG, "AllTvList Api-> $responseStatus")
            // Only a successful response with non-null data is cached; errors are still emitted
            // but not stored, so the next call tries the API again.
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                // Labels the result as coming from the API, matching the label used on the cache
                // branch.
                responseStatus.message = "AllTvList Api"
                cacheApiResponseToPref(
                    Constant.WATCH_TV_LIST_API_RESPONSE,
                    responseStatus.data
                )
            }

            emit(responseStatus)
        }
    }

    //Fetch of Vu drm token
    fun fetchVuDrmToken(): LiveData<Result<DRMTokenModel>> = liveData(Dispatchers.IO) {

        // Unlike the TV list, no loading state is emitted here, so observers see only the final
        // result.
        val cachedData = getCachedApiObjFromPref(
            Constant.DRM_TOKEN_API_RESPONSE,
            DRMTokenModel::class.java
        )
        if (cachedData != null) {
            Log.d(TAG, "VuDrmToken Cache-> $cachedData")
            emit(Result.success(cachedData, "VuDrmToken Cache"))
            return@liveData
        } else {
            val responseStatus = getResult { fetchVuDrmTokenRequest() }
            Log.d(TAG, "VuDrmToken Api-> $responseStatus")
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                responseStatus.message = "VuDrmToken Api"
                cacheApiResponseToPref(
                    Constant.DRM_TOKEN_API_RESPONSE,
                    responseStatus.data
                )
            }
            emit(responseStatus)
        }
    }

    /*******************************************************************************************************
     * Wishlist tv Api
     */

    //Fetch of favourite list
    fun fetchMyFavoriteList(): LiveData<Result<WishListedProducts>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())
        // Wishlist calls never read or write the cache, so each one goes to the API.
        val responseStatus = getResult { fetchMyFavoriteListStatus() }
        emit(responseStatus)
    }

    //Add to favourite list
    fun addTVMyFavoriteList(id: Int): LiveData<Result<Success>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())
        val responseStatus =
            getResult { addTVMyFavoriteListStatus(id) }

        emit(responseStatus)
    }

    //Delete Wish list
    fun deleteTVMyFavoriteList(id: Int): LiveData<Result<Success>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())
        val responseStatus = getResult { deleteTVMyFavoriteListStatus(id) }
        emit(responseStatus)
    }

    /** Wishlist Api Ends*/
}
