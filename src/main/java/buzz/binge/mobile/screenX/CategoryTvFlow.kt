/*
 * Does the same cache-then-fetch emission for a tv category, handing the request itself to
 * CategoryTvResponse. The cached type and key constant match CategoryProductsFlow's, so a tv
 * category and a product category with an equal id read and write the same preference entry.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import androidx.lifecycle.LiveDataScope
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.utils.Constant

internal class CategoryTvFlow(private val category: Category, private val repository:AppDataSourceRepository) {
    suspend operator fun invoke(emit:LiveDataScope<Result<ProductListFromCategory>>) {
        // A cached response is emitted on its own; the API is only called when nothing is cached.
        val cacheKey = Constant.CATEGORY_ID_API_RESPONSE_SUFFIX + category.category_id
        // A null result from the lookup counts as a miss and leads to the network call below.
        val currentTimeValue =
            repository.getCachedApiObjFromPref(cacheKey, ProductListFromCategory::class.java)
        if (currentTimeValue != null) {
            Log.d(repository.TAG, "CategoryProducts Cache -> $currentTimeValue")
            emit.emit(Result.success(currentTimeValue, message = "CategoryProducts Cache{${category.category_id}}"))
            return
        }

        val latestResponse = repository.getResult {
            CategoryTvResponse(repository, category).invoke()
        }
        // Only a success with non-null data is relabelled and cached; anything else is emitted
        // unchanged.
        if (latestResponse.status == Result.Status.SUCCESS && latestResponse.data != null) {
            latestResponse.message = "CategoryProducts Api{${category.category_id}}"
            repository.cacheApiResponseToPref(cacheKey, latestResponse.data)
        }
        emit.emit(latestResponse)
    }

}
