/*
 * Fetches app version details by passing the request to getResult.
 */
package buzz.binge.mobile.screenX

suspend fun AppDataSourceRepository.appInfoDeferred() = getResult {
    appVersionInfoResponse()
}
