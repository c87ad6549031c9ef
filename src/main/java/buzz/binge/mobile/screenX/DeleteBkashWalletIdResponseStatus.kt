/*
 * Removes a saved bKash wallet id for the signed-in user and returns the server's Success response
 * unchanged.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.deleteBkashWalletIdResponseStatus(walletId: String) : Response<Success> {
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    val userId = prefManager.getString(Constant.ID, "")!!
    // Nothing here catches errors, so network failures reach the caller as exceptions from this
    // suspend call.
    return data.deleteBkashWalletId(token,userId,walletId)
}
