/*
 * Fetches product details for a product id and content type through the repository's API
 * interface, sending the saved token first.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun fetchProductDetails(
    repository: AppDataSourceRepository,
    productId: String,
    contentType: String
): Response<ProductDetailsModel> = repository.dataSource.apiInterface.getProductDetailsFromId(
    repository.prefManager.getString(Constant.TOKEN, "")!!,
    productId,
    contentType
)
