/*
 * Package configuration with an integer price and a minimum number of days.
 */
package buzz.binge.mobile.model.subscription

data class PackageConfig(
    val charge_amount: Int,
    val id: Int,
    val is_active: Int,
    val min_no_of_days: Int,
    val title: String
)
