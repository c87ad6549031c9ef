package buzz.binge.mobile.model

import java.io.Serializable

/**
 * One pack: an entry of the customer's active subscriptions (id is then the subscription id,
 * with expiry_date and packageInfo) or an offered pack from the package list. Serializable
 * because Customer, which holds a list of these, is passed in intents.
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
    val packageInfo: PackageInfo?
) : Serializable {

    /**
     * The package an active subscription belongs to.
     */
    data class PackageInfo(
        val id: Int,
        val title: String?
    ) : Serializable
}
