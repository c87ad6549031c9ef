package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import buzz.binge.mobile.model.C_Model
import buzz.binge.mobile.model.customer.Country
import buzz.binge.mobile.model.customer.CustomerOperator
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.tvod.TvodActiveSubscription
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.screenX.baseclass.BasePagingDataSource
import buzz.binge.mobile.utils.Constant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

// Builds live data for customer operator, TVOD pack list, paged category
// products, user location and TVOD unsubscription, plus a companion helper
// that caches a model as JSON in shared preferences.
class AppDataSourceRepository : BaseDataSource() {

    private val TAG = AppDataSourceRepository::class.java.simpleName

    companion object {
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            var mPref: SharedPreferences? = null
            try {
                val gson = Gson()
                mPref = context.getSharedPreferences(
                    "ApiCacheSharedPreference",
                    Context.MODE_PRIVATE
                )
                mPref?.let {
                    val jsonString = gson.toJson(modelClass)
                    it.edit().putString(keyName, jsonString).apply()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // On a serialization failure the key is overwritten with an empty string, so an
                // older cached value is not left behind. If getSharedPreferences itself threw,
                // mPref is still null and nothing is written.
                mPref?.edit()?.putString(keyName, "")?.apply()
            }
        }
    }

    fun fetchCustomerOperator(msisdn: String): LiveData<Result<CustomerOperator>> {
        return liveData(Dispatchers.IO) {
            // Loading is emitted before the blocking call so observers can show progress first.
            emit(Result.loading())
            val response = getResult { fetchCustomerOperatorResponseStatus(msisdn) }
            emit(response)
        }
    }

    fun fetchTvodPackList(): LiveData<Result<TvodActiveSubscription>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val response = getResult { fetchTvodPackListResponseStatus() }
            emit(response)
        }
    }

    fun getPagingCategoryProductList(
        categoryId: Int,
        categoryTYpe: String
    ): LiveData<PagingData<Product>> =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                BasePagingDataSource(
                    this@AppDataSourceRepository,
                    categoryId,
                    categoryTYpe
                )
            },
            initialKey = null
        ).liveData


    fun getAppUserLocation(): LiveData<Result<Country>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val response = getResult { getAppUserLocationResponseStatus() }
            emit(response)
        }
    }

    fun unSubscribeTvodPack(id: Int): LiveData<Result<C_Model>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val result = getResult { unSubscribeTvodPackResponseStatus(id) }
            try {
                // Only SUCCESS with non-null data and is_success() true counts. Any other outcome,
                // including the call's own error details, becomes the generic invalid-response
                // error.
                if (result.status == Result.Status.SUCCESS && result.data != null && result.data!!.is_success()) {
                    // Refresh the cached customer information after a successful unsubscription
                    val customerInfo = getApiCustomerResponse()
                    Log.d(TAG, "customerInfoDeferred Api-> $customerInfo")
                    if (customerInfo.status == Result.Status.SUCCESS && customerInfo.data != null) {
                        customerInfo.message = "CustomerInfo Api"
                        // The reset time is written before the customer JSON, each with its own
                        // apply().
                        getCacheApiPreferences().edit()
                            .putInt(
                                Constant.CACHED_API_RESET_TIME,
                                customerInfo.data!!.apiResetSeconds
                            ).apply()
                        cacheApiResponseToPref(
                            Constant.CUSTOMER_API_RESPONSE,
                            customerInfo.data
                        )
                    }
                    // The unsubscription result is emitted even if the customer refresh failed or
                    // returned no data.
                    emit(result)
                } else {
                    emit(Result.error(null, null, Constant.INVALID_SERVER_RESPONSE_ERROR_CODE))
                }
            } catch (ex: Exception) {
                // An exception thrown during the customer refresh also turns an already successful
                // unsubscription into the generic error.
                Log.d(TAG, "unSubscribeTvodPack: ${ex.message}")
                emit(Result.error(null, null, Constant.INVALID_SERVER_RESPONSE_ERROR_CODE))
            }
        }
    }
}
