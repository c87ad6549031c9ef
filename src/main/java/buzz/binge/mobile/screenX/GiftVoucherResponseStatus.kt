/*
 * Submits a gift voucher code with the stored token and MSISDN and returns the raw Retrofit
 * response, so callers must check success and the body themselves.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.subscription.GiftVoucher
import buzz.binge.mobile.utils.Constant

import retrofit2.Response

suspend fun AppDataSourceRepository.giftVoucherResponseStatus(
    voucherCode: String
): Response<GiftVoucher> {
    val apiInterface = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val msisdn = prefManager.getString(Constant.MSISDN, "")!!
    return apiInterface.postGiftVoucherCode(token, msisdn, voucherCode)
}
