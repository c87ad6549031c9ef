/*
 * Emits one category's product list into a LiveData scope, using a copy cached in preferences when
 * one exists. On a miss it fetches through the repository's getResult wrapper, caches only
 * successful non-null data, and emits the result either way.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import androidx.lifecycle.LiveDataScope
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.utils.Constant

internal class CategoryProductsFlow(private val category: Category, private val repository:AppDataSourceRepository) {
    suspend operator fun invoke(emit:LiveDataScope<Result<ProductListFromCategory>>) {
        // A cached response is emitted on its own; the API is only called when nothing is cached.
        val cacheKey = Constant.CATEGORY_ID_API_RESPONSE_SUFFIX + category.categoryId
        val currentTimeValue = repository.getCachedApiObjFromPref(cacheKey, ProductListFromCategory::class.java)
        if(currentTimeValue != null) {
            Log.d(repository.TAG, "CategoryProducts Cache -> $currentTimeValue")
            emit.emit(Result.success(currentTimeValue, message = "CategoryProducts Cache{${category.categoryId}}"))
            return
        }

        val latestResponse = repository.getResult {
            repository.fetchCategoryProductsResponse(category)
        }
        // Failures and null data keep their original message and are not cached, so the next
        // invocation calls the API again.
        if(latestResponse.status == Result.Status.SUCCESS && latestResponse.data != null) {
            latestResponse.message = "CategoryProducts Api{${category.categoryId}}"
            repository.cacheApiResponseToPref(cacheKey, latestResponse.data)
        }
        emit.emit(latestResponse)
    }
}
