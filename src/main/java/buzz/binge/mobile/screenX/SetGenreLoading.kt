package buzz.binge.mobile.screenX

import androidx.lifecycle.MutableLiveData

import buzz.binge.mobile.model.genre.Genre

/**
 * Marks the genre live data as loading.
 */
fun setGenreLoading(genreLive:  MutableLiveData<Result<Genre?>>) {
    // LiveData.value may only be set on the main thread.
    genreLive.value = Result.loading()
}
