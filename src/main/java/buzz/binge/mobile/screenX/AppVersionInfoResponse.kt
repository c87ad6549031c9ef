/*
 * Requests app details from the API; appInfoDeferred wraps this call in getResult.
 */
package buzz.binge.mobile.screenX

suspend fun AppDataSourceRepository.appVersionInfoResponse() =
    dataSource.apiInterface.suspendGetAppDetails()
