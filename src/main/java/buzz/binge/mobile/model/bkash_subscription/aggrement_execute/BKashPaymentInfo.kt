package buzz.binge.mobile.model.bkash_subscription.aggrement_execute

/**
 * The "paymentInfo" part of bKash replies: the page to open (bkashURL for agreement and payment
 * create, redirectURL for recurring payments) and the recurring subscription request id.
 */
data class BKashPaymentInfo(
    val bkashURL: String,
    val subscriptionRequestId: String,
    val redirectURL: String
)
