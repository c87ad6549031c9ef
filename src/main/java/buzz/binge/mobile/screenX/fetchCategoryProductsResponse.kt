/*
 * Fetches a category's products with the stored token, its categoryId and its categoryType, which
 * must be non-null; the trailing 1 and -1 are fixed.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun AppDataSourceRepository.fetchCategoryProductsResponse(category: Category): Response<ProductListFromCategory> = dataSource.apiInterface.getPageCategoryProducts(
        prefManager.getString(Constant.TOKEN, "")!!,
        category.categoryId,
        category.categoryType!!, 1, -1)
