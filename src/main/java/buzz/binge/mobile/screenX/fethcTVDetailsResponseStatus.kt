/*
 * Fetches product details for the given channel ID, sending the stored token and the fixed type
 * string "tv_channel"; status checks are left to the caller.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun fethcTVDetailsResponseStatus(
    repository: AppDataSourceRepository, channelId: Int
): Response<ProductDetailsModel> {
    return repository.dataSource.apiInterface
        .getTVDetailsFromId(
            repository.prefManager.getString(Constant.TOKEN, "")!!,
            channelId,
            "tv_channel"
        )
}
