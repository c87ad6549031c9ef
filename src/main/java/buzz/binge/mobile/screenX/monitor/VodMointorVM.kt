/*
 * Keeps one LiveData for the product-list response across configuration changes and starts a new
 * load each time getMovieList is called. The request goes through getProductList with the customer
 * token read from preferences, and its callbacks post either the successful body or null, so
 * observers can tell success from any failure only by null.
 */
package buzz.binge.mobile.screenX.monitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screen.dashboard.enqueue
import buzz.binge.mobile.screenX.monitor.respose.SearchMovieModel
import buzz.binge.mobile.utils.Utility

class VodMointorVM : ViewModel() {
    var movieDetailsModel: MutableLiveData<SearchMovieModel>? = null

    fun getMovieList(apiInterface: APIInterface, stringURL:String): MutableLiveData<SearchMovieModel> {
        // Created once per ViewModel, so repeated calls return the same LiveData and an existing
        // observer also receives later loads.
        if (movieDetailsModel == null) {
            movieDetailsModel = MutableLiveData()
        }
        loadMovieList(apiInterface,stringURL)
        return movieDetailsModel as MutableLiveData<SearchMovieModel>
    }

    fun loadMovieList(apiInterface: APIInterface, stringURL:String) {

        // The token is read again on each load, so a changed token is used by the next request.
        var  customer_token = Utility.getCustomerTokenFromPrefer(ProjectX.getInstance())
        apiInterface.getProductList(customer_token).enqueue {
            onResponse {
                // Only responses marked is_success are posted as they are; any other reply, like a
                // failed request, posts null. postValue may be called from any thread.
                if (it.body()?.is_success == true) {
                    movieDetailsModel!!.postValue(it.body())

                } else movieDetailsModel!!.postValue(null)
            }
            // A failed request posts null, just like an unsuccessful reply.
            onFailure {
                it!!.printStackTrace()
                movieDetailsModel!!.postValue(null)
            }
        }
    }
}
