/*
 * Emits a category's Binge Original products into a LiveData scope. A cached copy is used first,
 * keyed by a suffix constant plus the category id. On a miss it calls the API and caches only
 * successful results with non-null data.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import androidx.lifecycle.LiveDataScope
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.utils.Constant

suspend fun AppDataSourceRepository.fetchBingeOriginalProductfromCategoryBlock(category: Category, scope: LiveDataScope<Result<OringinalModel>>) {
    // Serve the cached response if present, otherwise fetch from the API and cache a successful result
    val response = getCachedApiObjFromPref(Constant.CATEGORY_ID_API_RESPONSE_ORIGINAL_SUFFIX + category.category_id, OringinalModel::class.java)
    if (response != null) {
        Log.d(TAG, "CategoryProducts Cache -> $response")
        scope.emit(Result.success(response, "CategoryProducts Cache{" + category.category_id + "}"))
        return
    }

    val data = getResult {
        dataSource.apiInterface.getBingeCategoryPageCategoryProducts(prefManager.getString(Constant.TOKEN, "")!!,
                category.category_id,
                "vod",
                1, -1)
    }

    // Failures and results with null data are emitted without being cached, so the next call for
    // this category goes to the API again.
    if (data.status == Result.Status.SUCCESS && data.data != null) {
        // The message is overwritten only on success, so failed results keep whatever message
        // getResult set.
        data.message = "CategoryProducts Api{" + category.category_id + "}"
        cacheApiResponseToPref(Constant.CATEGORY_ID_API_RESPONSE_ORIGINAL_SUFFIX + category.category_id, data.data)
    }
    scope.emit(data)
}
