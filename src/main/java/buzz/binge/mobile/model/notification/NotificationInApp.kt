/*
 * Wraps a server reply whose notifications key lists Notification records.
 */
package buzz.binge.mobile.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Gson fills notifications as a mutable ArrayList, so callers can edit it in place.
 */
data class NotificationInApp(
    @SerializedName("is_success")
    val isSuccess: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("notifications")
    val notifications: ArrayList<Notification>

)
