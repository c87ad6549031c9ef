/*
 * Fetches the customer's notification type from the API using the stored token and ID. The !!
 * calls throw if preferences return null.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.notification.NotificationType
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun fetchNotificationAlertTypeResponseStatus(
    repository: AppDataSourceRepository
): Response<NotificationType> {
    return repository.dataSource.apiInterface
        .getCustomerNotificationType(
            repository.prefManager.getString(Constant.TOKEN, "")!!,
            repository.prefManager.getString(Constant.ID, "")!!
        )
}
