package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.bkash_subscription.BKashSubscription
import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.model.tvod.TvodProductInfo
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

/**
 * Every method here builds a new LiveData, so each returned instance runs its own request once it
 * is observed.
 */
class AppDataSourceRepository : BaseDataSource() {

    /****
     * bKash payment execute
     */

    fun bkashPaymentExecute(payment_id: String): LiveData<Result<BKashSubscription>> =
        liveData(Dispatchers.IO) {
            // Loading is emitted first so observers get it before the network call; the block runs
            // on Dispatchers.IO once the LiveData has an active observer.
            emit(Result.loading())
            val responseStatus = getResult { responseStatus(payment_id) }
            emit(responseStatus)
        }

    /****
     * bKash Recurring payment execute
     */

    fun bkashRecurringPaymentExecute(package_id: Int): LiveData<Result<BKashPaymentCreate>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { responseStatus(package_id) }
            emit(responseStatus)
        }


    /****
     * bKash Recurring Subscription Status check
     */

    fun bkashRecurringSubscriptionStatus(subscriptionRequestId: String): LiveData<Result<BKashPaymentCreate>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { responseStatus(subscriptionRequestId) }
            emit(responseStatus)
        }

    /***
     *  Get product details by id
     */

    fun getProductDetailsFromId(
        productId: String,
        contentType: String
    ): LiveData<Result<ProductDetailsModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { responseStatus(productId, contentType) }
            emit(responseStatus)
        }

    fun getPageTvodCategoryProducts(
        categoryId: Int,
        categroyType: String
    ): LiveData<Result<TvodProductInfo>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { responseStatus(categoryId, categroyType) }
            emit(responseStatus)
        }


    companion object {

        /*****
         * For Cache
         */

        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            // Declared outside the try so the catch block can still reach preferences opened
            // before the failure.
            var sharedPreferences: SharedPreferences? = null
            try {
                sharedPreferences =
                    context.getSharedPreferences(
                        "ApiCacheSharedPreference",
                        Context.MODE_PRIVATE
                    )
                if (sharedPreferences != null) {
                    // apply() writes asynchronously: the value is readable in memory at once but
                    // reaches disk later.
                    sharedPreferences.edit()
                        .putString(keyName, Gson().toJson(modelClass))
                        .apply();
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If serialising fails, the key is overwritten with an empty string so no older
                // value for it remains; if getSharedPreferences threw, this stays null and nothing
                // is written.
                if (sharedPreferences != null)
                    sharedPreferences.edit().putString(keyName, "").apply()
            }

        }

    }

}
