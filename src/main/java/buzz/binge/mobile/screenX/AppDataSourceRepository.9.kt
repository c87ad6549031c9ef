package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.bkash_subscription.BkashCustomerList
import buzz.binge.mobile.model.bkash_subscription.aggrement_create.BKashAgreementCreate
import buzz.binge.mobile.model.bkash_subscription.aggrement_execute.BKashAgreementExecute
import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

/**
 * Each method returns a new LiveData whose request runs on the IO dispatcher, and only once the
 * LiveData has an active observer.
 */
class AppDataSourceRepository : BaseDataSource() {


    fun getBKashCustomerList(): LiveData<Result<BkashCustomerList>> {
        return liveData(Dispatchers.IO) {
            // Loading is emitted first so observers can show progress before the network result
            // arrives.
            emit(Result.loading())
            val responseStatus = getResult { apiService.getBKashCustomerList() }
            emit(responseStatus)
        }
    }

    fun deleteBkashWalletId(walletId: String): LiveData<Result<Success>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { apiService.deleteBkashWalletId(walletId) }
            emit(responseStatus)
        }
    }

    fun bkashNonRecurringAgreementCreate(payerReference: String): LiveData<Result<BKashAgreementCreate>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { apiService.bkashNonRecurringAgreementCreate(payerReference) }
            emit(responseStatus)
        }
    }

    fun bkashNonRecurringAgreementExecute(
        payment_id: String,
        payerReference: String,
        wallet_id: String,
        package_id: Int
    ): LiveData<Result<BKashAgreementExecute>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { apiService.bkashNonRecurringAgreementExecute(payment_id, payerReference, wallet_id, package_id) }
            emit(responseStatus)
        }
    }

    fun bkashPaymentCreate(
        payerReference: String,
        wallet_id: String,
        package_id: Int
    ): LiveData<Result<BKashPaymentCreate>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getResult { apiService.bkashPaymentCreate(payerReference, wallet_id, package_id) }
            emit(responseStatus)

        }
    }
    companion object {
        /**
         * Stores modelClass as Gson JSON under keyName in the private "ApiCacheSharedPreference"
         * file, replacing any earlier value for that key.
         */
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            // Declared outside the try so the catch can reach it. If getSharedPreferences throws,
            // it stays null and nothing is written.
            var pref: SharedPreferences? = null
            try {
                pref = context.getSharedPreferences(
                    "ApiCacheSharedPreference", Context.MODE_PRIVATE
                )
                // apply() updates memory at once and writes to disk in the background, so this
                // does not wait on I/O.
                pref?.edit()
                    ?.putString(keyName, Gson().toJson(modelClass))
                    ?.apply()
            } catch (e: Exception) {
                e.printStackTrace()
                // Clear the cached entry when serialization fails
                pref?.edit()
                    ?.putString(keyName, "")
                    ?.apply()
            }

        }
    }
}
