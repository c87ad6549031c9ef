/*
 * Holds the TVOD pack screen's data calls and passes each request straight to
 * AppDataSourceRepository, returning the repository's LiveData of Result unchanged. The activity
 * builds it through AppViewModelFactory with the injected repository and preferences, then
 * observes the returned LiveData itself.
 */
package buzz.binge.mobile.screenX.tvod

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.C_Model
import buzz.binge.mobile.model.customer.CustomerOperator
import buzz.binge.mobile.model.tvod.TvodActiveSubscription
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class TvodPackListActivityVM  constructor(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) : ViewModel() {

    /**
     * Looks up the customer's operator for the given msisdn.
     */
    fun getCustomerOperator(msisdn: String): LiveData<Result<CustomerOperator>> {
        return repository.fetchCustomerOperator(msisdn)
    }

    fun getTvodPackList():LiveData<Result<TvodActiveSubscription>>{
        return repository.fetchTvodPackList()
    }

    /**
     * Removes the TVOD pack with this id; the caller refetches the list on SUCCESS.
     */
    fun unSubscribeTvodPack(id:Int):LiveData<Result<C_Model>>{
        return repository.unSubscribeTvodPack(id)
    }



}
