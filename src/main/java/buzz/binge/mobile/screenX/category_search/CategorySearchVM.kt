package buzz.binge.mobile.screenX.category_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.model.categorysearch.ReelCategoryProduct
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.utils.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the products of one reel category. Each call returns its own LiveData, so an observer
 * added for an earlier row tap does not fire again. A failed request posts null.
 */
class CategorySearchVM : ViewModel() {

    fun getMovieDetails(apiInterface: APIInterface, url: String): LiveData<ReelCategoryProduct?> {
        val result = MutableLiveData<ReelCategoryProduct?>()
        val token = Utility.getCustomerTokenFromPrefer(ProjectX.getInstance())
        apiInterface.getAllProductsFromReelCategory(token, url)
            .enqueue(object : Callback<ReelCategoryProduct> {
                override fun onResponse(
                    call: Call<ReelCategoryProduct>,
                    response: Response<ReelCategoryProduct>
                ) {
                    result.postValue(if (response.isSuccessful) response.body() else null)
                }

                override fun onFailure(call: Call<ReelCategoryProduct>, t: Throwable) {
                    t.printStackTrace()
                    result.postValue(null)
                }
            })
        return result
    }
}
