/*
 * Requests ad products for a category page, passing the stored token and the caller's page type
 * unchanged. It returns Retrofit's Response without checking its status.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun fetchPageVodTVAdProductsResponseStatus(
    repository: AppDataSourceRepository,
    categoryPageType:String
): Response<ProductListFromCategory> {
    return repository.dataSource.apiInterface
        .getPageVodTVAdProducts(
            repository.prefManager.getString(Constant.TOKEN, "")!!,
            categoryPageType
        )
}
