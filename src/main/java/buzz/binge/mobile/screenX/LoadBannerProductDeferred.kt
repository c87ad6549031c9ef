/*
 * Serves banner products from the preference cache if stored, else fetches them and caches a
 * successful result with data for later calls.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.utils.Constant

internal suspend fun AppDataSourceRepository.loadBannerProductDeferred(): Result<BannerProductModel> {
    val bannerProductDeferredC =
        getCachedApiObjFromPref(Constant.BANNER_API_RESPONSE, BannerProductModel::class.java)
    if (bannerProductDeferredC == null) {
        val bannerProductDeferred = getBannerResponse()
        Log.d(TAG, "bannerProductDeferred Api-> $bannerProductDeferred")
        // Failed or data-less fetches are returned as is and leave the cache empty.
        if (bannerProductDeferred.status == Result.Status.SUCCESS && bannerProductDeferred.data != null) {
            bannerProductDeferred.message = "BannerProduct Api"
            saveApiCacheTimeIntoPref()
            cacheApiResponseToPref(Constant.BANNER_API_RESPONSE, bannerProductDeferred.data!!)
        }
        return bannerProductDeferred
    }
    Log.d(TAG, "bannerProductDeferredCache-> $bannerProductDeferredC")
    // A cache hit is wrapped in a fresh success result labelled as cache.
    return Result.success(bannerProductDeferredC, "BannerProduct Cache")
}
