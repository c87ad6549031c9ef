/*
 * Holds one notification as Gson maps it from JSON. The snake_case keys carry a stored
 * notification record, and the camelCase keys carry push payload fields. The "data" key nests
 * another object of this same type, so one payload can wrap a second.
 */
package buzz.binge.mobile.model.notification

import com.google.gson.annotations.SerializedName

/**
 * Because message is typed Any, Gson fills it with whatever JSON shape arrives, such as a string,
 * number or map, so readers must check its runtime type before use.
 */
data class Notification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("customer_id")
    val customerId: Int,
    @SerializedName("to")
    val to: String,
    @SerializedName("message")
    val message: Any,
    @SerializedName("type")
    val type: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("read_status")
    val readStatus: Int,
    @SerializedName("data")
    var fcmDataNotificationObj : Notification,


    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("clickAction")
    val clickAction: String,
    @SerializedName("contentId")
    val contentId: String,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("appName")
    val appName: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("badge")
    val badge: String,
    @SerializedName("maturityLevel")
    val maturityLevel: String,
    @SerializedName("fcmId")
    val fcmId: String

)
