/*
 * Fetches the wishlist for the customer id saved in preferences, asking for page 1 with page_size
 * -1, and returns the raw Retrofit response.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.utils.Constant

internal class MyFavoriteListResponse(private val repository: AppDataSourceRepository) {
    suspend operator fun invoke():retrofit2.Response<WishListedProducts> {
        // Both the token and the customer id reads use !!, so either throws if getString returns
        // null.
        return repository.dataSource.apiInterface.suspendGetMyFavorite(
            token = repository.prefManager.getString(Constant.TOKEN, "")!!,
            customer_id=repository.prefManager.getString(Constant.ID, "")!!,
            page = 1,
            page_size = -1
        )
    }
}
