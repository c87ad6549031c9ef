/*
 * Loads the customer's active TVOD pack list using the stored token and ID. HTTP errors arrive in
 * the returned Response rather than as exceptions.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.tvod.TvodActiveSubscription
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun fetchTvodPackListResponseStatus(
    repository: AppDataSourceRepository
): Response<TvodActiveSubscription> {
    return repository.dataSource.apiInterface
        .fetchCustomerTvodPackList(
            repository.prefManager.getString(Constant.TOKEN, "")!!,
            repository.prefManager.getString(Constant.ID, "")!!
        )
}
