/*
 * Requests the user's location from the API through the repository's data source.
 */
package buzz.binge.mobile.screenX

suspend fun AppDataSourceRepository.appUserLocationResponse() = dataSource.apiInterface.fetchAppUserLocation()
