/*
 * Completes a non-recurring bKash agreement by sending the payment id, payer reference, wallet id
 * and package id to the execute endpoint, together with the stored token and user id.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.bkash_subscription.aggrement_execute.BKashAgreementExecute
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.bkashNonRecurringAgreementExecuteResponseStatus(paymentId : String,payerReference : String,walletId: String,packageId : Int) : Response<BKashAgreementExecute> {
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val userId = prefManager.getString(Constant.ID, "")!!
    // Arguments are passed by position, so their order must match the parameters of
    // bkashNonRecurringAgreementExecute.
    return data.bkashNonRecurringAgreementExecute(token,userId,paymentId,payerReference,walletId,packageId)
}
