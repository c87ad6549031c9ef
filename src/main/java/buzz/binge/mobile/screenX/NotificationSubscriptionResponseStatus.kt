/*
 * Sets the user's subscription status for one notification type, sending the stored token and the
 * stored ID (not the MSISDN that the sibling calls use) with the given type and status.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.notification.NotificationType
import buzz.binge.mobile.utils.Constant

import retrofit2.Response

suspend fun AppDataSourceRepository.notificationSubscriptionResponseStatus(
    typeId: Int,
    status: Int
): Response<NotificationType> {
    val apiInterface = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val id = prefManager.getString(Constant.ID, "")!!
    return apiInterface.subscribeNotificationType(
        token,
        id,
        typeId,
        status
    )
}
