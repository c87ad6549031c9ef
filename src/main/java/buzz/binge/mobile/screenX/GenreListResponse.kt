/*
 * Fetches the genre list with the stored token and returns the raw Retrofit response, leaving
 * success checks to the caller.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.utils.Constant

internal class GenreListResponse(private val repository: AppDataSourceRepository) {
    suspend operator fun invoke(): retrofit2.Response<Genre> {
        return repository.dataSource.apiInterface.fetchGenreList(
            token = repository.prefManager.getString(Constant.TOKEN, "")!!)
    }
}
