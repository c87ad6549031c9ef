/*
 * Response envelope with a success flag, a message and a payload that may be null.
 */
package buzz.binge.mobile.model.tvod

data class TvodActiveSubscription(
    val is_success: Boolean,
    val message: String,
    val customer_active_tvod_subscription: CustomerActiveTvodSubscription?
)
