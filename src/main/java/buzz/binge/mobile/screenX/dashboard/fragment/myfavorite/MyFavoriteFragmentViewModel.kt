/*
 * Gives the favourites fragments the repository's LiveData for the VOD and TV wish lists. Each
 * getter delegates straight to the repository, so every call goes back to it rather than reusing
 * LiveData held here.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result

class MyFavoriteFragmentViewModel(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences) :
    ViewModel() {

    private val TAG = "MyFavoriteFragmentViewM"

    fun getVodFavoriteList(): LiveData<Result<WishListedProducts>> {
       return repository.fetchMyFavoriteList()
    }

    fun getTvFavoriteList(): LiveData<Result<WishListedProducts>> {
        return repository.fetchMyTVFavoriteList()
    }

}
