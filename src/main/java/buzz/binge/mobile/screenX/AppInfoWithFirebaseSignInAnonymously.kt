/*
 * Starts anonymous sign-in and the app details fetch concurrently, and emits the fetch result only
 * after both finish.
 */
package buzz.binge.mobile.screenX

import androidx.lifecycle.LiveDataScope

import buzz.binge.mobile.model.app_info.AppInfoModel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun AppDataSourceRepository.appInfoWithFirebaseSignInAnonymously(
    result: LiveDataScope<Result<AppInfoModel?>>
) {
    // A failure in either child cancels the other and is rethrown here.
    coroutineScope {

        val signInFirebase = async {
            signInAnonymouslyDeferred()
        }

        val fetchAppInfo = async {
            appInfoDeferred()
        }

        signInFirebase.await()
        result.emit(value = fetchAppInfo.await())

    }
}
