/*
 * Fetches the status of a recurring bKash subscription by its request id and parses the reply as
 * BKashPaymentCreate.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.bkashRecurringSubscriptionStatusResponseStatus(subscriptionRequestId : String) : Response<BKashPaymentCreate>{
    val data = dataSource.apiInterface
    // No user id is read here, so only the token goes with the request id.
    val token = prefManager.getString(Constant.TOKEN, "")!!
    return data.bkashRecurringSubscriptionStatus(token,subscriptionRequestId)
}
