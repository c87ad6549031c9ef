/*
 * Requests the first page of products for a tv category, sending category_type "tv_channel" and
 * the stored token, and returns the raw Retrofit response.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.utils.Constant

internal class CategoryTvResponse(
    private val repository: AppDataSourceRepository,
    private val category: Category
) {
    suspend operator fun invoke(): retrofit2.Response<ProductListFromCategory> {

        // The token read uses !!, so the call throws if getString returns null.
        return repository.dataSource.apiInterface.getPageCategoryProducts(
            token = repository.prefManager.getString(Constant.TOKEN, "")!!,
            category_id = category.category_id, category_type = "tv_channel", page = 1,
            page_size = -1
        )
    }
}
