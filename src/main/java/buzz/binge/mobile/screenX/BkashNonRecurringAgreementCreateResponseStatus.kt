/*
 * Starts a non-recurring bKash agreement for a payer reference and returns the raw Retrofit
 * response, reading the token and user id from preferences first.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.bkash_subscription.aggrement_create.BKashAgreementCreate
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.bkashNonRecurringAgreementCreateResponseStatus(payerReference : String) : Response<BKashAgreementCreate>{
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    // The user id is sent as the stored string here, not converted to Int as in the TV favourites
    // call.
    val userId = prefManager.getString(Constant.ID, "")!!
    return data.bkashNonRecurringAgreementCreate(token,userId,payerReference)
}
