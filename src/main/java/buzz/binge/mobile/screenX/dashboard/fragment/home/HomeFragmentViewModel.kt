/*
 * Passes the home screen's data requests to AppDataSourceRepository and returns its LiveData of
 * Result values. The home feed is driven by homeApiDataLiveData: posting a HomeApiData there makes
 * resultLiveData request that data for the home VOD page. The other methods return the
 * repository's LiveData directly and keep no copy of it.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import buzz.binge.mobile.model.HomeApiData
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.recommend_product.RecommendProduct
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.utils.Constant
import okhttp3.RequestBody

class HomeFragmentViewModel(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) : ViewModel() {

    private val TAG = "HomeFragmentViewModel"
    val homeApiDataLiveData = MutableLiveData<HomeApiData>()

    /**
     * switchMap runs the request again each time homeApiDataLiveData gets a new value and follows
     * only the newest source, so results from earlier requests stop reaching observers.
     */
    val resultLiveData: LiveData<Result<HomeApiData>> = Transformations.switchMap(homeApiDataLiveData) {

        repository.getHomeApisData(homeApiDataLiveData.value!!, Constant.HOME_VOD_PAGE)
    }

    fun getContinueWatchData(): LiveData<Result<ContinueWatchModel>> {
        return repository.fetchContinueWatchData()
    }

    fun getCategoryProduct(category: Category): LiveData<Result<ProductListFromCategory>> {
        return repository.fetchCategoryProducts(category)
    }

    fun sendFcmToken(uploadDataMap: HashMap<String, RequestBody>): LiveData<Result<CustomerInformationModel>> {
        return repository.uploadFcmToken(uploadDataMap)
    }

    fun getRecommendedProduct(): LiveData<Result<RecommendProduct>> {
        return repository.fetchRecommendedProduct()
    }
}
