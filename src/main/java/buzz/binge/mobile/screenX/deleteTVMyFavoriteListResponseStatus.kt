/*
 * Removes a TV item from favorites by sending the stored token, the stored ID parsed to Int, and
 * the given id.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun AppDataSourceRepository.deleteTVMyFavoriteListResponseStatus(id: Int): Response<Success> = dataSource.apiInterface.deleteMyFavTV(
        prefManager.getString(Constant.TOKEN, "")!!,
        prefManager.getString(Constant.ID, "")!!.toInt(),
        id)
