/*
 * Serves all categories from the preference cache if stored, else fetches them for the given page
 * type and caches a successful result with data.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.utils.Constant

internal suspend fun AppDataSourceRepository.loadCategoryAllDeferred(categoryPageType: String): Result<CategoryAllModel> {
    val categoryAllDeferredC =
        getCachedApiObjFromPref(Constant.ALL_CATEGORY_API_RESPONSE, CategoryAllModel::class.java)
    // The cache key does not include categoryPageType, so a stored result is returned for any page
    // type.
    if (categoryAllDeferredC == null) {
        val categoryAllDeferred = getAllCategoryResponse(categoryPageType)
        Log.d(TAG, "categoryAllDeferred Api-> $categoryAllDeferred")
        if (categoryAllDeferred.status == Result.Status.SUCCESS && categoryAllDeferred.data != null) {
            categoryAllDeferred.message = "CategoryAll Api"
            saveApiCacheTimeIntoPref()
            cacheApiResponseToPref(Constant.ALL_CATEGORY_API_RESPONSE, categoryAllDeferred.data!!)
        }
        return categoryAllDeferred
    }
    Log.d(TAG, "categoryAllDeferred Cache-> $categoryAllDeferredC")
    // Cache hits come back as a fresh success result labelled as cache.
    return Result.success(categoryAllDeferredC, "CategoryAll Cache")
}
