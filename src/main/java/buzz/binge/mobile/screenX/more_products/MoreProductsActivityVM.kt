/*
 * Builds a paged product list for one category through the repository and caches it in
 * viewModelScope, so loaded pages stay in memory until the ViewModel is cleared. Callers observe
 * the LiveData that getProductList returns.
 */
package buzz.binge.mobile.screenX.more_products

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.screenX.AppDataSourceRepository

class MoreProductsActivityVM (private val repository: AppDataSourceRepository, private val prefManager: SharedPreferences) : ViewModel() {

    private val TAG: String = "MoreProductsActivityVM"

    init {
        Log.d(TAG,"vm init ")
    }

    private val _productList = MutableLiveData<PagingData<Product>>()


    fun getProductList(categoryId:Int, categoryTYpe: String): LiveData<PagingData<Product>> {
        // Each call makes and caches a new paging stream, so calling this again for the same
        // category starts loading from the first page.
        val data =  repository.getPagingCategoryProductList(categoryId, categoryTYpe).cachedIn(
            viewModelScope
        )

        // _productList gets only the value data holds at this moment, while the caller observes
        // data itself.
        _productList.value = data.value;
        return data;
    }
}
