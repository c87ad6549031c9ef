/*
 * Passes the caller's token straight to the anonymous refresh-token endpoint; no preferences are
 * read here.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.model.customer.AnonymousCustomer
import retrofit2.Response

suspend fun getAnonymusRefreshTokenResponseStatus(
    repository: AppDataSourceRepository,
    token: String
): Response<AnonymousCustomer> {
    return repository.dataSource.apiInterface
        .fetchAnonymousRefreshToken(token)
}
