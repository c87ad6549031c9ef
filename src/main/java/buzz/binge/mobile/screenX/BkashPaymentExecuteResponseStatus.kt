/*
 * Executes a bKash payment identified by its payment id, sending the stored token, user id and
 * MSISDN.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.bkash_subscription.BKashPaymentExecute
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.bkashPaymentExecuteResponseStatus(paymentId : String): Response<BKashPaymentExecute> {
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val userId = prefManager.getString(Constant.ID, "")!!
    // Of these wrappers, only this one reads the stored MSISDN and sends it with the request.
    val msisdn = prefManager.getString(Constant.MSISDN, "")!!
    return data.bkashPaymentExecute(token,userId,paymentId,msisdn)
}
