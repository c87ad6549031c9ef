/*
 * Holds one data pack offer's price, validity and payment fields, and can be written by Java
 * serialization.
 */
package buzz.binge.mobile.model.datapackage

import java.io.Serializable

data class Package(
    val charge_amount: Int,
    val id: Int,
    val is_active: Int,
    val no_of_validity_days: Int,
    val title: String,
    val data_pack_name: String,
    val display_amount: Double,
    val payment_mode: String
): Serializable
