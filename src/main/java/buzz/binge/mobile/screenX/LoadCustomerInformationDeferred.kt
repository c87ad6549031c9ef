/*
 * Hands customer information loading to the repository's source lookup, with no caching step here.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.customer.CustomerInformationModel

internal suspend fun AppDataSourceRepository.loadCustomerInformationDeferred(): Result<CustomerInformationModel> {
    return getCustomerInfoFromSource()
}
