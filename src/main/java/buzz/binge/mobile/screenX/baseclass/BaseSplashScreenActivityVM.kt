/*
 * Thin view model in which each method forwards to AppDataSourceRepository and returns its
 * LiveData unchanged, so the activity observes repository results directly. All loading, caching
 * and error mapping live in the repository.
 */
package buzz.binge.mobile.screenX.baseclass

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.app_info.AppInfoModel
import buzz.binge.mobile.model.customer.Country
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

/**
 * repository is public so the activity can swap its data source's apiInterface after the base URL
 * changes.
 */
class BaseSplashScreenActivityVM(
    val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) : ViewModel() {

    private val TAG = "BaseSplashScreenVM"

    fun getCustomerInformation(): LiveData<Result<CustomerInformationModel>> {
        return repository.getCustomerInfo()
    }

    fun getAppInfo(): LiveData<Result<AppInfoModel>> {
        return repository.getAppVersionInfo()
    }

    fun sendActiveUserStatus(): LiveData<Result<Success>> {
        return repository.sendActiveUserStatus()
    }

    fun getAppUserLocation(): LiveData<Result<Country>> {
        return repository.getAppUserLocation()
    }

    fun getAppInfoWithFirebaseSignInAnonymously(): LiveData<Result<AppInfoModel?>>{
        return repository.getAppInfoWithFirebaseSignInAnonymously()
    }

}
