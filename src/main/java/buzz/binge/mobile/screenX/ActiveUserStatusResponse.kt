/*
 * Tells the backend the user is active by sending the stored token, the MSISDN and a fixed
 * "android" platform value, and returns the raw Retrofit response.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.utils.Constant

import retrofit2.Response

suspend fun AppDataSourceRepository.activeUserStatusResponse(): Response<Success> {
    val apiInterface = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val msisdn = prefManager.getString(Constant.MSISDN, "")!!
    return apiInterface.sendActiveUserStatus(token, "android", msisdn)
}
