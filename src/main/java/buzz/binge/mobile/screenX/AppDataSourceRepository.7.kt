package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.app_info.AppInfoModel
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.vod_usage_history.VODUsageModel
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope

// This file shows one part of the AppDataSourceRepository class: its live data getters
// that wrap repository calls, and a helper that caches API responses in shared preferences.
// Members used here but declared in other parts of the class:
//   private suspend fun getApiCustomerResponse(): Result<CustomerInformationModel>
//   suspend fun getContinueWatchResponse(): Result<ContinueWatchModel>
//   suspend fun getvodUsageResponse(): Result<VODUsageModel>
//   suspend fun getCustomerInfoFromSource(): Result<CustomerInformationModel>
class AppDataSourceRepository : BaseDataSource() {

    companion object {


        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            // Declared outside the try so the catch can reach it; if getSharedPreferences throws,
            // it stays null and nothing is written.
            var cacheAPIResultPref: SharedPreferences? = null
            try {
                cacheAPIResultPref = context.getSharedPreferences(
                    "ApiCacheSharedPreference", Context.MODE_PRIVATE
                )
                // apply() writes in the background; a null modelClass is stored as the JSON text
                // "null".
                cacheAPIResultPref?.edit()?.putString(keyName, Gson().toJson(modelClass))?.apply()
            } catch (e: Exception) {
                // Overwrites any earlier cached value for this key.
                e.printStackTrace()
                // Store an empty entry when the response could not be cached
                cacheAPIResultPref?.edit()?.putString(keyName, "")?.apply()
            }
        }


    }


    fun getCustomerInfo(): LiveData<Result<CustomerInformationModel>> = liveData(
        Dispatchers.IO
    ) {
        // Loading is emitted first so observers can show progress while the call runs on IO.
        emit(Result.loading())
        emit(getCustomerInfoFromSource())
    }

    fun getCustomerInfoFromApi(): LiveData<Result<CustomerInformationModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            emit(getApiCustomerResponse())
        }

    fun getContinueWatchAPI(): LiveData<Result<ContinueWatchModel>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        emit(getContinueWatchResponse())
    }

    fun getVodUsageData(): LiveData<Result<VODUsageModel>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        emit(getvodUsageResponse())
    }


    fun getAppVersionInfo(): LiveData<Result<AppInfoModel>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        emit(getResult { bingeService.getAppVersionInfo() })
    }


    fun getAppInfoWithFirebaseSignInAnonymously(): LiveData<Result<AppInfoModel>> =
        liveData(Dispatchers.IO) {
            try {
                emit(Result.loading())
                // Passes the liveData scope so the sign-in helper emits the final result itself;
                // this block emits only the loading state or the error.
                supervisorScope {
                    firebaseSignInAnonymously(
                        this@liveData,
                        this@AppDataSourceRepository
                    )
                }

            } catch (e: Exception) {
                // Any exception from sign-in becomes an error result with no data and code 599, so
                // observers get a result instead of a crash.
                emit(Result.error(data = null, code = 599))
            }

        }


}
