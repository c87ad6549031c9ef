/*
 * Holds a district id with a nullable name, and is java.io Serializable.
 */
package buzz.binge.mobile.model.customer

import java.io.Serializable

data class District(
    val id: Int,
    val name: String?
) : Serializable
