/*
 * Holds a success flag and a message text returned together as one result.
 */
package buzz.binge.mobile.model.otp

data class SuccessOtp(
    val is_success: Boolean,
    val message: String
)
