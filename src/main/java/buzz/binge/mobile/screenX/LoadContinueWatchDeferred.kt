/*
 * Serves continue-watch data from the preference cache if stored, else fetches it and caches a
 * successful result with data for later calls.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.utils.Constant

internal suspend fun AppDataSourceRepository.loadContinueWatchDeferred(): Result<ContinueWatchModel> {
    val continueWatchDeferredC =
        getCachedApiObjFromPref(Constant.CONTINUE_WATCH_API_RESPONSE, ContinueWatchModel::class.java)
    if (continueWatchDeferredC == null) {
        val continueWatchDeferred = getContinueWatchResponse()
        Log.d(TAG, "continueWatchDeferred Api-> $continueWatchDeferred")
        // Only a success with non-null data is relabelled and cached; anything else is returned
        // unchanged.
        if (continueWatchDeferred.status == Result.Status.SUCCESS && continueWatchDeferred.data != null) {
            continueWatchDeferred.message = "ContinueWatch Api"
            saveApiCacheTimeIntoPref()
            cacheApiResponseToPref(Constant.CONTINUE_WATCH_API_RESPONSE, continueWatchDeferred.data!!)
        }
        return continueWatchDeferred
    }
    Log.d(TAG, "continueWatchDeferred Cache-> $continueWatchDeferredC")
    // A cache hit is wrapped in a new success result labelled as cache.
    return Result.success(continueWatchDeferredC, "continueWatch Cache")
}
