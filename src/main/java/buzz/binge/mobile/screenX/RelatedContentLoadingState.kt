/*
 * Puts Result.loading() into the LiveData; callers must be on the main thread.
 */
package buzz.binge.mobile.screenX

import androidx.lifecycle.MutableLiveData

import buzz.binge.mobile.model.genre.Genre

fun MutableLiveData<Result<Genre>>.showLoadingState() {
    value = Result.loading()
}
