/*
 * Requests a DRM token using only the stored auth token, and returns the raw Response for the
 * caller to inspect.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.drm.DRMTokenModel
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun fetchVuDrmTokenResponseStatus(
    repository: AppDataSourceRepository,
): Response<DRMTokenModel> {
    return repository.dataSource.apiInterface
        .suspendGetDRMToken(
            repository.prefManager.getString(Constant.TOKEN, "")!!,
        )
}
