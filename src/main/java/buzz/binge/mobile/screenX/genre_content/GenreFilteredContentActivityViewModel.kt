/*
 * Holds the genre id that the activity sets from its intent and the LiveData of Result<Genre> that
 * the activity observes; getGenreProduct hands both to the repository, which fills the LiveData.
 */
package buzz.binge.mobile.screenX.genre_content

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class GenreFilteredContentActivityViewModel(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) :
    ViewModel() {
    var userSelectedGenreId: Int? = null
    private val TAG = "GenreFilteredContentActVM"
    var asyncGenreContentLiveData: MutableLiveData<Result<Genre>> = MutableLiveData()

    fun getGenreProduct() {
        Log.d(TAG, "getGenreProduct: $userSelectedGenreId")
        // The id must be set before this call; a null id throws here.
        repository.getGenreDetail(userSelectedGenreId!!, asyncGenreContentLiveData)
    }
}
