/*
 * Requests one genre's details from the API, passing the stored token from preferences and the
 * selected genre id.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun AppDataSourceRepository.fetchGenreDetailResponse(userSelectedGenreId: Int): Response<Genre> =
    this.dataSource.apiInterface.getGenreDetail(
        prefManager.getString(Constant.TOKEN, "")!!, userSelectedGenreId
    )
