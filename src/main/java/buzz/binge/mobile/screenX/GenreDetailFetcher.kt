/*
 * Requests one genre's details through the repository's API interface, passing the saved token and
 * the genre's id.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

internal suspend fun fetchGenreDetail(
    repository: AppDataSourceRepository,
    genre: Genre
): Response<Genre> = repository.dataSource.apiInterface.getGenreDetail(
    repository.prefManager.getString(Constant.TOKEN, "")!!,
    genre.id
)
