/*
 * Executes a recurring bKash payment for a package using the stored token and user id, and parses
 * the reply as BKashPaymentCreate, the same model used for creating a payment.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.bkashRecurringPaymentExecuteResponseStatus(packageId : Int) : Response<BKashPaymentCreate>{
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val userId = prefManager.getString(Constant.ID, "")!!
    return data.bkashRecurringPaymentExecute(token,userId,packageId)
}
