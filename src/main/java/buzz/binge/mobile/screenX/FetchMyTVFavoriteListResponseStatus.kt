/*
 * Asks the API for the wish-listed products using the stored token and ID, and returns Retrofit's
 * raw Response, so callers must check its status themselves.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun fetchMyTVFavoriteListResponseStatus(
    repository: AppDataSourceRepository
): Response<WishListedProducts> {
    return repository.dataSource.apiInterface
        .suspendGetMyTVFavorite(
            repository.prefManager.getString(Constant.TOKEN, "")!!,
            repository.prefManager.getString(Constant.ID, "")!!,
            1,
            -1
        )
}
