/*
 * Wraps one country string as a single-field data value.
 */
package buzz.binge.mobile.model.customer

data class Country(
    val country: String
)
