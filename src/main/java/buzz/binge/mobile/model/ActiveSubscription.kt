package buzz.binge.mobile.model

import buzz.binge.mobile.model.subscription.Package

/**
 * A subscription package: one the customer holds (expiry_date, packageInfo) or one offered for
 * purchase. data_pack_name is null for plain Binge packs and set for bundle (data) packs.
 */
data class ActiveSubscription(
    val id: Int,
    val title: String,
    val data_pack_name: String?,
    val payment_mode: String,
    val display_amount: Double,
    val charge_amount: Double,
    val no_of_validity_days: Int,
    val auto_renewal: Int,
    val expiry_date: String?,
    val packageInfo: Package
)
