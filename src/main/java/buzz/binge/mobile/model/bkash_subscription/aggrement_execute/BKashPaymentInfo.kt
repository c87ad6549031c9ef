package buzz.binge.mobile.model.bkash_subscription.aggrement_execute

/**
 * Payment step of bKash: the page to open, and for recurring payments the request id and
 * redirect page.
 */
data class BKashPaymentInfo(
    val bkashURL: String,
    val subscriptionRequestId: String,
    val redirectURL: String
)
