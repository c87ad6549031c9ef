/*
 * Fetches one genre's details through getResult, then switches to the main dispatcher to publish
 * that result into the shared LiveData, so a background dispatcher can call it.
 */
package buzz.binge.mobile.screenX

import androidx.lifecycle.MutableLiveData

import buzz.binge.mobile.model.genre.Genre

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppDataSourceRepository.relatedContentGenreRequest(
    genre: Genre,
    asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>
) {
    val result = getResult {
        fetchGenreDetail(this@relatedContentGenreRequest, genre)
    }
    withContext(Dispatchers.Main) {
        publishRelatedGenreResult(asyncRelateGenreLiveData, result)
    }
}
