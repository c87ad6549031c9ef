/*
 * Wraps one Data payload together with the success flag and message that come with it.
 */
package buzz.binge.mobile.model.tokenModel

data class TokenModel(
    val `data`: Data,
    val is_success: Boolean,
    val message: String
)
