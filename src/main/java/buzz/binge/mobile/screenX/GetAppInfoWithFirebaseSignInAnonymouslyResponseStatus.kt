/*
 * Fetches app details without sending any stored token or ID, and returns Retrofit's raw Response.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.app_info.AppInfoModel
import retrofit2.Response

suspend fun getAppInfoWithFirebaseSignInAnonymouslyResponseStatus(
    repository: AppDataSourceRepository,
): Response<AppInfoModel> {
    return repository.dataSource.apiInterface
        .suspendGetAppDetails()
}
