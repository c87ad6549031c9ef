/*
 * Sets the given result as the live data's value, so it must be called on the main thread.
 */
package buzz.binge.mobile.screenX

import androidx.lifecycle.MutableLiveData
import buzz.binge.mobile.model.genre.Genre

internal fun publishRelatedGenreResult(
    asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>,
    responseStatus: Result<Genre>
) {
    asyncRelateGenreLiveData.value = responseStatus
}
