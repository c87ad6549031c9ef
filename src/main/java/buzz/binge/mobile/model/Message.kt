/*
 * Pairs a success flag with a text message.
 */
package buzz.binge.mobile.model

data class Message(
    val is_success: Boolean,
    val message: String
)
