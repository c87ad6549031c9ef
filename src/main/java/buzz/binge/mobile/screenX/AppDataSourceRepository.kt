package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.model.notification.NotificationType
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppDataSourceRepository @Inject constructor(
    val dataSource: AppDataSource,
    val prefManager: SharedPreferences,
    gson: Gson,
    @Named("ApiCacheSharedPreference") val cacheApiPreferences: SharedPreferences
) : BaseDataSource(gson) {

    private val TAG = AppDataSourceRepository::class.java.simpleName

    companion object {

        /**
         * If serialization throws, the key is set to an empty string so an older cached value is
         * not read later.
         */
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            var pref: SharedPreferences? = null
            try {
                pref = context.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE)
                if (pref != null) {
                    pref.edit().putString(keyName, Gson().toJson(modelClass)).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (pref != null) {
                    pref.edit().putString(keyName, "").apply()
                }
            }
        }
    }

    val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "coroutineExceptionHandler: ${exception.message}")
    }

    /**
     * Loading is emitted first, so observers always see it before the result.
     */
    fun fetchNotificationAlertType(): LiveData<Result<NotificationType>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            emit(getResult { dataSource.fetchNotificationAlertType() })
        }

    fun performNotificationSubscription(
        typeId: Int,
        status: Int
    ): LiveData<Result<NotificationType>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            emit(getResult { dataSource.performNotificationSubscription(typeId, status) })
        }

    fun fetchGenreList(): LiveData<Result<Genre>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            emit(getResult { dataSource.fetchGenreList() })
        }

    fun getGenreDetail(
        userSelectedGenreId: Int,
        asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>
    ) {
        Log.d(TAG, "getGenreDetail: $userSelectedGenreId")
        // Each call makes its own scope that no lifecycle cancels, so the request runs to
        // completion even after the observer goes away.
        CoroutineScope(Dispatchers.IO).launch {

            // LiveData.value may only be set on the main thread, so every write here switches to
            // Main.
            withContext(Dispatchers.Main){
                asyncRelateGenreLiveData.value = Result.loading()
            }

            val genreDetailResult = getResult { dataSource.getGenreDetail(userSelectedGenreId) }
            // A success with null data is posted here and then replaced by the error below.
            withContext(Dispatchers.Main){
                //Do not overwrite the error by success.
                if(!genreDetailResult.status.equals(Result.Status.ERROR)) {
                    asyncRelateGenreLiveData.value = Result.success(genreDetailResult.data)
                }
            }
            // Related genres are loaded only after a success; any other status stops here.
            if (genreDetailResult.status == Result.Status.SUCCESS) {
                val genreDetail = genreDetailResult.data?.genre
                if (genreDetailResult.data == null || genreDetail == null) {
                    withContext(Dispatchers.Main) {
                        asyncRelateGenreLiveData.value = Result.error(null, "Could not fetch genre detail.")
                    }
                    return@launch
                }

                // With a non-empty list, the same LiveData goes on to receive the related-content
                // results.
                if (genreDetail.relatedGenreIdList.size > 0) {
                    getRelatedContentAsyncApproach(genreDetail.relatedGenreIdList, asyncRelateGenreLiveData)
                } else {
                    withContext(Dispatchers.Main) {
                        asyncRelateGenreLiveData.value = Result.error(null, "No related genres.")
                    }
                }
            }
        }
    }
}
