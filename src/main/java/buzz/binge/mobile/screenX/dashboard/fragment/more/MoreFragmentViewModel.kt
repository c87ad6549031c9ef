/*
 * Hands repository LiveData for customer info, VOD usage history and continue-watch data to the
 * More screen; the first two are kept in fields, and the third is returned straight from each
 * call.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.more

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.vod_usage_history.VODUsageModel
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class MoreFragmentViewModel(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) : ViewModel() {

    /**
     * Reading either lateinit field before its get method runs throws
     * UninitializedPropertyAccessException, and each later call swaps in a new LiveData, so
     * observers must subscribe again.
     */
    lateinit var customerInfoLiveData: LiveData<Result<CustomerInformationModel>>
    lateinit var vodUsage: LiveData<Result<VODUsageModel>>

    fun getCustomerInfo() {
        customerInfoLiveData = repository.getCustomerInfoFromApi()
    }

    fun getWatchHistory() {
        vodUsage = repository.getVodUsageData()
    }

    fun getContinueWatchData(): LiveData<Result<ContinueWatchModel>> {
        return repository.fetchContinueWatchData()
    }
}
