/*
 * A thin view model that forwards a voucher code to the repository and returns the repository's
 * LiveData unchanged. The SharedPreferences it receives is stored but never read here. The init
 * and onCleared logs only trace the view model's lifecycle.
 */
package buzz.binge.mobile.screen.subscription

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import buzz.binge.mobile.model.subscription.GiftVoucher
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class GiftVoucherViewModel(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
): ViewModel() {

    private val TAG = "GiftVoucherViewModel"
    init {
        Log.d(TAG, ": init viewmodel")
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared: ")
    }

    fun subscribeWithVoucherCode(code: String): LiveData<Result<GiftVoucher>> {
        return repository.performGiftVoucherSubscription(code)
    }
}
