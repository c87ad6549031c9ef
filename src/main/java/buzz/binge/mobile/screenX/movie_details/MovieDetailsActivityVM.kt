/*
 * Backs the movie details screen. Its list and detail fetches pass straight to
 * AppDataSourceRepository and return that LiveData of Result unchanged. Saving to and removing
 * from "my list" go through a MovieDao, and the outcome is reported to a MovieDetailsView.
 * setViewRef and setMovieDao must both be called before saveMovieIntoDB or removeMyListMovieFromDB
 * runs, since both dereference the DAO and the view with !!.
 */
package buzz.binge.mobile.screenX.movie_details

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.database.MovieDao
import buzz.binge.mobile.database.MyListMovie
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.utils.Constant

import java.lang.ref.WeakReference

class MovieDetailsActivityVM(private val repository: AppDataSourceRepository, private val prefManager: SharedPreferences) : ViewModel() {
    private val TAG = "MovieDetailsVM"
    var token: String? = null
    private var movieDao: MovieDao? = null
    /**
     * Weak so this ViewModel never holds the screen alive by itself; get() gives null once the
     * view is collected.
     */
    private var movieDetailsViewWeakReference: WeakReference<MovieDetailsView>? = null



    /**
     * The content type is fixed to "vod" for every lookup made here.
     */
    fun loadAllMovieData(productId: String): LiveData<Result<ProductDetailsModel>> {
        return repository.getProductDetailsFromId(productId, "vod")
    }


    fun setViewRef(movieDetailsView: MovieDetailsView) {
        movieDetailsViewWeakReference = WeakReference(movieDetailsView)
    }

    fun setMovieDao(movieDao: MovieDao?) {
        this.movieDao = movieDao
    }


    /**
     * The view reference is cleared when the ViewModel ends, so later DAO reports reach no view.
     */
    override fun onCleared() {
        try {
            super.onCleared()

            movieDetailsViewWeakReference!!.clear()
        } catch (e: Exception) {

        }

    }


    fun saveMovieIntoDB(movie: MyListMovie?) {
        val rowId = movieDao!!.insertMyListMovie(movie)
        // A row id of -1 from the insert is reported as a failed save; any other id counts as
        // saved, and the same movie is passed back.
        if (rowId == -1L) {
            movieDetailsViewWeakReference!!.get()!!.isMyListSaveIntoDB(false, movie!!)
        } else {
            movieDetailsViewWeakReference!!.get()!!.isMyListSaveIntoDB(true, movie!!)
        }
    }



    fun removeMyListMovieFromDB(myListMovie: MyListMovie) {
        // Rows are matched by movieId alone, so no other field of myListMovie decides what is
        // deleted.
        movieDao!!.deleteMyListMovieByMovieId(myListMovie.movieId)
        movieDetailsViewWeakReference!!.get()!!.isMyListMovieRemoveFromDB(true,myListMovie)
    }

    fun getCategoryProduct(category: Category): LiveData<Result<ProductListFromCategory>>{

        return  repository.fetchCategoryProducts(category)
    }

    fun getCategoryList(): LiveData<Result<CategoryAllModel>>{

        // The category list and the ad products below are chosen by the Constant keys passed, not
        // by the product id.
        return  repository.fetchContentDetailCategoryList(Constant.mobContentDetailVod);
    }
    fun getAdCategoryList(): LiveData<Result<ProductListFromCategory>>{

        return  repository.fetchPageVodTVAdProducts(Constant.mobContentDetailVodAd);
    }
    fun getCustomerInfo(): LiveData<Result<CustomerInformationModel>>{

        return  repository.getCustomerInfo()
    }


}
