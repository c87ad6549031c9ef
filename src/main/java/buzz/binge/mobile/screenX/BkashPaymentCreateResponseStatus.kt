/*
 * Creates a bKash payment for a package by sending the payer reference, wallet id and package id
 * with the stored token and user id.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.bkashPaymentCreateResponseStatus(payerReference : String,walletId : String,packageId: Int) : Response<BKashPaymentCreate>{
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val userId = prefManager.getString(Constant.ID, "")!!
    // An HTTP error status comes back in the Response rather than being thrown, so callers must
    // check isSuccessful.
    return data.bkashPaymentCreate(token,userId,payerReference,walletId,packageId)
}
