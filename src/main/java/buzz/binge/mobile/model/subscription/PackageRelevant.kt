/*
 * Immutable result that holds a success flag, a message, a list of ActiveSubscription and an onNet
 * flag.
 */
package buzz.binge.mobile.model.subscription

import buzz.binge.mobile.model.ActiveSubscription

data class PackageRelevant(
    val is_success: Boolean,
    val message: String,
    val packages: List<ActiveSubscription>,
    val onNet: Boolean
)
