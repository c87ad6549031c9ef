/*
 * Holds the active subscriptions carried in TvodActiveSubscription's nullable payload.
 */
package buzz.binge.mobile.model.tvod

import buzz.binge.mobile.model.ActiveSubscription

data class CustomerActiveTvodSubscription(
    val active_subscriptions: List<ActiveSubscription>
)
