/*
 * Gives the bKash screens a single view model whose methods pass each bKash request straight to
 * AppDataSourceRepository and return its result. It holds no state of its own, so every call
 * depends only on its arguments and the repository.
 */
package buzz.binge.mobile.screen.subscription

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import buzz.binge.mobile.model.bkash_subscription.BkashCustomerList
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

/**
 * Built by AppViewModelFactory with the injected repository and preferences; the preferences are
 * only logged.
 */
class BKashSubscriptionViewModel(
    private val repository: AppDataSourceRepository,
    private val preferences: SharedPreferences
) : ViewModel() {
    private val TAG = "BKashSubscriptionViewMo"

    init {
        Log.d(TAG, "$repository : $preferences ")
    }


    /**
     * Returns the repository's LiveData unchanged, so the caller observes its LOADING, SUCCESS,
     * ERROR and EMPTY states directly.
     */
    fun getBkashUserList(): LiveData<Result<BkashCustomerList>> = repository.getBKashCustomerList()

    fun deleteBkashWalletId(walletId: String) = repository.deleteBkashWalletId(walletId)

    fun bkashNonRecurringAgreementCreate(payerReference: String) = repository.bkashNonRecurringAgreementCreate(payerReference)

    /**
     * Arguments keep the repository's order: payment id, payer reference, wallet id, then package
     * id.
     */
    fun bkashNonRecurringAgreementExecute(payment_id: String, payerReference: String, wallet_id: String, package_id: Int) = repository.bkashNonRecurringAgreementExecute(payment_id, payerReference, wallet_id, package_id)

    fun bkashPaymentExecute(payment_id: String) = repository.bkashPaymentExecute(payment_id)

    fun bkashPaymentCreate(payerReference: String, wallet_id: String, package_id: Int) = repository.bkashPaymentCreate(payerReference, wallet_id, package_id)

    fun bkashRecurringPaymentExecute(package_id: Int) = repository.bkashRecurringPaymentExecute(package_id)

    fun bkashRecurringSubscriptionStatus(subscriptionRequestId: String) = repository.bkashRecurringSubscriptionStatus(subscriptionRequestId)





}
