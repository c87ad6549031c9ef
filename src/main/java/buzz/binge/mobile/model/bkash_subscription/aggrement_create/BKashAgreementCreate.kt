/*
 * Carries the AggrementInfo for a created agreement, alongside the success flag and message
 * inherited from BKashSubscription.
 */
package buzz.binge.mobile.model.bkash_subscription.aggrement_create

import buzz.binge.mobile.model.bkash_subscription.BKashSubscription

data class BKashAgreementCreate(
        val agreementInfo:AggrementInfo
) : BKashSubscription()
