/*
 * Sets the related-genre LiveData to loading; assigning value must happen on the main thread.
 */
package buzz.binge.mobile.screenX

import androidx.lifecycle.MutableLiveData
import buzz.binge.mobile.model.genre.Genre

private fun AppDataSourceRepository.setGenreLoadingStep4(asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>) {
    asyncRelateGenreLiveData.value = Result.loading()
}
