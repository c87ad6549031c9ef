/*
 * One subscription package with a price and a validity length in days.
 */
package buzz.binge.mobile.model.subscription

data class Package(
    val charge_amount: Double,
    val id: Int,
    val is_active: Int,
    val no_of_validity_days: Int,
    val title: String
)
