/*
 * Makes the same category-list call as the Binge Original fetch, but passes "mob-home-tv" and
 * returns the response unchecked.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun AppDataSourceRepository.fetchAllTvChannelCategoryResponse(): Response<AllTvCategoryModel> = dataSource.apiInterface.getAllTvCategoryList(
        prefManager.getString(Constant.TOKEN, "")!!, "mob-home-tv")
