/*
 * Models notification types, serving as both the reply wrapper and each listed entry.
 */
package buzz.binge.mobile.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as is_success map from JSON keys matching their names.
 */
data class NotificationType(
    val is_success: Boolean,
    val message: String,
    @SerializedName("notification_types")
    val notificationTypeList:List<NotificationType>,
    val id: Int,
    val title: String,
    var status: Int
)
