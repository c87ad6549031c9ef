/*
 * Fetches details for related genres in parallel, and each request publishes its own result; once
 * every request has ended, it sets the shared LiveData to loading on the main thread.
 */
package buzz.binge.mobile.screenX

import android.util.Log

import androidx.lifecycle.MutableLiveData

import buzz.binge.mobile.model.genre.Genre

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.relatedContentAsyncFetch(
    repository: AppDataSourceRepository,
    relatedGenreList: List<Genre>,
    asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>
) {
    // Every genre is requested concurrently; a failed request is logged and skipped.
    relatedGenreList
        .map { genre ->
            async(repository.coroutineExceptionHandler) {
                repository.relatedContentGenreRequest(
                    genre,
                    asyncRelateGenreLiveData
                )
            }
        }
        .forEach { deferred ->
            try {
                // Deferreds are awaited in list order, so the loop ends only after the slowest
                // request.
                deferred.await()
            } catch (e: Exception) {
                Log.d(repository.TAG, "ERROR: ${e.message}")
            }
        }
    // This also runs for an empty list, where no request is made, and it switches to the main
    // thread because LiveData values are set there.
    withContext(Dispatchers.Main) {
        asyncRelateGenreLiveData.showLoadingState()
    }
}
