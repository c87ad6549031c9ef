/*
 * Requests the TV category list with the stored token and the fixed key "mob-binge-original",
 * returning the Retrofit response unchecked.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun AppDataSourceRepository.fetchAllBingeOriginalCategoryResponse(): Response<AllTvCategoryModel> = dataSource.apiInterface.getAllTvCategoryList(
        prefManager.getString(Constant.TOKEN, "")!!, "mob-binge-original")
