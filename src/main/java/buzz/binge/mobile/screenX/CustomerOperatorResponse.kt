/*
 * Fetches the operator for the given msisdn, sending the stored token, and returns the raw
 * Retrofit response with no status checks.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.customer.CustomerOperator
import buzz.binge.mobile.utils.Constant

internal class CustomerOperatorResponse(
    private val repository: AppDataSourceRepository,
    private val msisdn: String
) {
    suspend operator fun invoke(): retrofit2.Response<CustomerOperator> {
        val token = repository.prefManager.getString(Constant.TOKEN, "")!!
        return repository.dataSource.apiInterface.fetchCustomerOperator(token, msisdn)
    }
}
