/*
 * Tells the backend the user has signed off by sending the stored token, the MSISDN and a fixed
 * "android" platform value, and returns the raw Retrofit response.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.utils.Constant

import retrofit2.Response

suspend fun AppDataSourceRepository.signOffUserStatusResponse(): Response<Success> {
    val apiInterface = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val msisdn = prefManager.getString(Constant.MSISDN, "")!!
    return apiInterface.sendSignOffUserStatus(token, "android", msisdn)
}
