/*
 * Adds a TV item, by id, to the signed-in user's favourites through addTVWishList, using the
 * stored token and user id.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.addTVMyFavoriteListResponseStatus(id: Int): Response<Success> {
    val data = dataSource.apiInterface
    val token = prefManager.getString(Constant.TOKEN, "")!!
    // A stored id that is not a decimal integer makes toInt throw before any request is sent.
    val userId = prefManager.getString(Constant.ID, "")?.toInt()!!
    return data.addTVWishList(token,userId,id)
}
