/*
 * Starts four repository loads at once in the caller's coroutine scope and waits for each in turn.
 * It stores every outcome in the shared HomeApiData, then emits that object once as a success.
 */
package buzz.binge.mobile.screenX

import android.util.Log
import androidx.lifecycle.LiveDataScope
import buzz.binge.mobile.model.HomeApiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadHomeApisData(
    repository: AppDataSourceRepository,
    homeApiData: HomeApiData,
    liveData: LiveDataScope<Result<HomeApiData>>,
    categoryPageType: String
) {
            // All four async blocks start before any await, so the requests run in parallel.
            // Awaiting them one after another only orders the assignments.
            val continueWatchAsyncCall =
                async {
                    repository.loadContinueWatchDeferred()
                }
            val customerInformationAsyncCall =
                async { repository.loadCustomerInformationDeferred() }

            val bannerProductAsyncCall =
                async { repository.loadBannerProductDeferred() }
             val categoryAllAsyncCall =
                async { repository.loadCategoryAllDeferred(categoryPageType) }

            // Logged once the calls are launched, not after they finish.
            Log.d(repository.TAG, "-----------------getHomeApisData: all call end---------------")

            // Each call fails on its own: a failed request stores an error result with code 599
            try {
                // The awaits follow this order, so a slow continue-watch request delays storing
                // the others, though they keep running.
                homeApiData.continueWatchResult = continueWatchAsyncCall.await()
            } catch (e: Exception) {
                homeApiData.continueWatchResult = Result.error(data = null, code = 599)
            }
            try {
                homeApiData.customerInformationResult = customerInformationAsyncCall.await()
            } catch (e: Exception) {
                homeApiData.customerInformationResult = Result.error(data = null, code = 599)
            }
             try {
                 homeApiData.categoryAllResult = categoryAllAsyncCall.await()
             } catch (e: Exception) {
                 homeApiData.categoryAllResult = Result.error(data = null, code = 599)
             }

            try {
                homeApiData.bannerProductResult = bannerProductAsyncCall.await()
            } catch (e: Exception) {
                homeApiData.bannerProductResult = Result.error(data = null, code = 599)
            }

            // Emits success even when some or all fields hold error results, so observers must
            // check each result in homeApiData.
            liveData.emit(Result.success(homeApiData))
        }
