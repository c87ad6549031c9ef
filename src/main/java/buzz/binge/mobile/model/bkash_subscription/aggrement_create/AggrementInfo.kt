/*
 * Holds the details returned when an agreement is created: the bKash URL, the payment ID and the
 * agreement status.
 */
package buzz.binge.mobile.model.bkash_subscription.aggrement_create

data class AggrementInfo(val bkashURL:String, val paymentID:String, val agreementStatus:String)
