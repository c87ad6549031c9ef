/*
 * Fetches the full live TV list using only the stored token and leaves the response for the caller
 * to check.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.utils.Constant
import retrofit2.Response

suspend fun AppDataSourceRepository.fetchAllTvListResponse(): Response<LiveTvModel> = dataSource.apiInterface.suspendGetAllTvList(
        prefManager.getString(Constant.TOKEN, "")!!)
