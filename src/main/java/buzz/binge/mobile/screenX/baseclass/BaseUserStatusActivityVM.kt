/*
 * Thin ViewModel whose four methods each return the repository's LiveData for the matching call,
 * so observers see the repository's Result objects directly.
 */
package buzz.binge.mobile.screenX.baseclass

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class BaseUserStatusActivityVM(
    val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) : ViewModel() {
    private val TAG = "BaseUserStatusActivityVM"

    fun sendActiveUserStatus(): LiveData<Result<Success>> {
        return repository.sendActiveUserStatus()
    }

    fun sendSignOffUserStatus(): LiveData<Result<Success>> {
        return repository.sendSignOffUserStatus()
    }

    /**
     * The Firebase uid and ID token go to the repository's getAnonymusCustomerToken2 call
     * unchanged.
     */
    fun getAnonymusToken(uid: String, token: String): LiveData<Result<AnonymousCustomer>> {
        return repository.getAnonymusCustomerToken2(uid, token)
    }
     fun getAnonymusRefreshToken( token:String): LiveData<Result<AnonymousCustomer>> {
        return repository.getAnonymusRefreshToken(token)
    }

}
