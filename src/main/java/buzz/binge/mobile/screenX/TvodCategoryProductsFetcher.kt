/*
 * Requests the products of one category and category type through the repository's API interface,
 * sending the saved token and the fixed arguments 1 and -1.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.tvod.TvodProductInfo
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun fetchTvodCategoryProducts(
    repository: AppDataSourceRepository,
    categoryId: Int,
    categoryType: String
): Response<TvodProductInfo> = repository.dataSource.apiInterface.getPageTvodCategoryProducts(
    repository.prefManager.getString(Constant.TOKEN, "")!!,
    categoryId,
    categoryType,
    1,
    -1
)
