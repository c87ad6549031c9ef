package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.utils.Constant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class AppDataSourceRepository(val context: Context) : BaseDataSource() {

    val TAG : String = "AppDataSourceRepository"

    // miscellaneous initializations
    val cacheApiPreferences: SharedPreferences =
        context.getSharedPreferences(Constant.CACHED_API_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    // LiveData to fetch the favourite TV list
    fun fetchMyTVFavoriteList(): LiveData<Result<WishListedProducts>> {
        return liveData(Dispatchers.IO) {
            // Emitted first so observers can show progress before the network call returns.
            emit(Result.loading())
            val responseStatus = suspend { apiService.fetchMyTVFavoriteList() }
            val responseResult = getResult(responseStatus)
            emit(responseResult)
        }
    }

    // LiveData to fetch TV show details by id
    fun fethcTVDetails(channelId: Int): LiveData<Result<ProductDetailsModel>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = suspend { apiService.fetchTVDetails(channelId) }
            val responseResult = getResult(responseStatus)
            emit(responseResult)
        }
    }

    // upload fcm token LiveData
    fun uploadFcmToken(uploadDataMap: HashMap<String, RequestBody>)
            : LiveData<Result<CustomerInformationModel>> {
        // Unlike the fetch methods, no loading state is emitted; observers see only the final
        // result.
        return liveData(Dispatchers.IO) {
            val responseStatus = suspend { apiService.uploadFcmToken(uploadDataMap) }
            val responseResult = getResult(responseStatus)
            try {
                if (responseResult.status == Result.Status.SUCCESS && responseResult.data != null) {
                    val cachedApiResponse = getCachedApiObjFromPref(
                        Constant.CUSTOMER_API_RESPONSE, CustomerInformationModel::class.java)

                    // null checks
                    if (cachedApiResponse != null) {
                        // Only firebaseToken is merged into the cached customer info, keeping its
                        // other fields. With no cached info, nothing is stored.
                        if (responseResult.data.customer != null &&
                            responseResult.data.customer.firebaseToken != null) {

                            cachedApiResponse.customer.firebaseToken = responseResult.data.customer.firebaseToken

                            cacheApiResponseToPref(Constant.CUSTOMER_API_RESPONSE, cachedApiResponse)
                        }
                    }

                }
                emit(responseResult)
            }
            catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                // A failure while reading or writing the cache turns an otherwise successful
                // upload into an error result.
                emit(Result.error(message = null, errorCode = Constant.INVALID_SERVER_RESPONSE_ERROR_CODE))
            }
        }
    }

    // method which saves last cached response time into sharedPreference
    fun saveApiCacheTimeIntoPref() {
        try {
            // Stores wall-clock milliseconds; apply() writes to disk asynchronously.
            cacheApiPreferences.edit().putLong(
                Constant.LAST_CACHED_API_RESPONSE_TIME, System.currentTimeMillis()).apply()
        }
        catch (ex: java.lang.Exception) { ex.printStackTrace() }
    }

    // this method responsible for fetching only customerInformation either from cache or server api
    internal suspend fun getCustomerInfoFromSource(): Result<CustomerInformationModel> {
        return withContext(Dispatchers.IO) {

            // fetch customer info from cached response
            val cacheCustomerInfo = getCachedApiObjFromPref(Constant.CUSTOMER_API_RESPONSE, CustomerInformationModel::class.java)
            // The cache is used only when it exists and has latest_app_version; otherwise the
            // server is called, so a partial cached object is never returned.
            if (cacheCustomerInfo == null || cacheCustomerInfo.latest_app_version == null) {

                // fetch customerInfo from server
                val customerInfoApiResponse: Result<CustomerInformationModel> = getApiCustomerResponse()
                Log.d(TAG, "customerInfoDeferred Api-> $customerInfoApiResponse")

                if (customerInfoApiResponse.status == Result.Status.SUCCESS && customerInfoApiResponse.data != null) {
                    // Labels the result's source so callers and logs can tell a server response
                    // from the "CustomerInfo Cache" result below.
                    customerInfoApiResponse.message = "CustomerInfo Api"

                    // cache some api response
                    cacheApiPreferences.edit().putInt(
                        Constant.CACHED_API_RESET_TIME,
                        customerInfoApiResponse.data.apiResetSeconds
                    ).apply()
                    cacheApiResponseToPref(Constant.CUSTOMER_API_RESPONSE, customerInfoApiResponse.data)
                }

                return@withContext customerInfoApiResponse
            }
            else {
                Log.d(TAG, "customerInfoDeferred Cache-> $cacheCustomerInfo")
                return@withContext Result.success(cacheCustomerInfo, "CustomerInfo Cache")
            }

        }
    }

    companion object {

        // cache api response to local sp as string
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            var sharedPreferences: SharedPreferences? = null
            try {
                sharedPreferences = context.getSharedPreferences(
                    "ApiCacheSharedPreference", Context.MODE_PRIVATE)
                sharedPreferences?.edit()?.putString(keyName, Gson().toJson(modelClass))?.apply()
            }
            catch (ex: Exception) {
                ex.printStackTrace()
                // Overwrites the key with an empty string so a failed serialization doesn't leave
                // the older cached value in place.
                sharedPreferences?.edit()?.putString(keyName, "")?.apply()
            }
        }
    }
}
