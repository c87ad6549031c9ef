/*
 * Holds two distinct success flags and a message, plus a token that defaults to null.
 */
package buzz.binge.mobile.model

data class Success(
    val success: Boolean,
    val is_success: Boolean,
    val message: String,
    val token: String? = null
)
