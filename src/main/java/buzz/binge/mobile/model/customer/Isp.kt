/*
 * Holds an Isp id and name plus a district_id integer, and is Serializable.
 */
package buzz.binge.mobile.model.customer

import java.io.Serializable

data class Isp(
    val district_id: Int,
    val id: Int,
    val name: String
) : Serializable
