/*
 * Holds a customer, latest app version, token, unread notification count and reset seconds, and is
 * java.io Serializable.
 */
package buzz.binge.mobile.model.customer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("PropertyName")
data class CustomerInformationModel(
    val customer: Customer,
    val is_success: Boolean,
    val latest_app_version: LatestAppVersion,
    val message: String,
    val token: String,
    var unread_notification: Int,
    @SerializedName("ttl")
    val apiResetSeconds: Int
) : Serializable
