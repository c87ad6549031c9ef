package buzz.binge.mobile.screenX

import android.util.Log

import androidx.lifecycle.MutableLiveData

import buzz.binge.mobile.model.genre.Genre

/**
 * Logs the product count of the genre detail and posts it to the live data.
 */
fun postGenreDetail(
    repository: AppDataSourceRepository,
    status: Result<Genre?>,
    liveData:  MutableLiveData<Result<Genre?>>
) {
    // Logs "null" when the data or its product list is absent.
    Log.d(repository.TAG, "${status.data?.productList?.size}")
    // Sets value directly, so callers must be on the main thread.
    liveData.value =  status
}
