/*
 * Exposes the repository calls used by the TVOD screens as LiveData wrapped in Result. Each method
 * passes its arguments to AppDataSourceRepository and returns that LiveData unchanged, keeping no
 * state of its own, so loading, success and error handling are left to the observers.
 */
package buzz.binge.mobile.screenX.tvod

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.model.tvod.TvodProductInfo
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.utils.Constant

class TvodContentListVM(
    private val repository: AppDataSourceRepository,
    private val prefManager: SharedPreferences
) : ViewModel() {

    fun getTvodProducts(categoryId: Int): LiveData<Result<TvodProductInfo>> {
        // Every category request is tagged with Constant.TVOD_CATEGORY; only the category id
        // varies.
        return repository.getPageTvodCategoryProducts(categoryId, Constant.TVOD_CATEGORY)
    }

    fun getCustomer(): LiveData<Result<CustomerInformationModel>> {
        return repository.getCustomerInfo()
    }

    /**
     * Looks up product details by product id and content type.
     */
    fun loadTvodPackList(productId: String, contentType: String): LiveData<Result<ProductDetailsModel>> {
        return repository.getProductDetailsFromId(productId, contentType)
    }
}
