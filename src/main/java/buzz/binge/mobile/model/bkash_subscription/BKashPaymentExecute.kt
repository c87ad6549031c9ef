/*
 * Wraps a BKashPaymentInfo together with the success flag and message inherited from
 * BKashSubscription.
 */
package buzz.binge.mobile.model.bkash_subscription

import buzz.binge.mobile.model.bkash_subscription.aggrement_execute.BKashPaymentInfo

data class BKashPaymentExecute(
        val paymentInfo: BKashPaymentInfo
): BKashSubscription()
