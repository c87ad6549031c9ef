/*
 * Holds a response with a success flag, message, optional token, refresh token and their expiry
 * values.
 */
package buzz.binge.mobile.model.customer

@Suppress("PropertyName")
data class AnonymousCustomer(
    val is_success: Boolean,
    val message: String,
    val token: String? = null,
    val tokenExpiry: Long,
    val refreshToken: String?,
    val refreshTokenExpiry: Long
)
