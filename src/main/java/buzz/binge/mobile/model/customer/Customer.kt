/*
 * Holds one customer's profile as Gson parses it from JSON. It includes subscriptions, district
 * and ISP references, social-login details and tvod id lists, and it implements Serializable so
 * the whole object can be written with Java serialization.
 */
package buzz.binge.mobile.model.customer

import buzz.binge.mobile.model.ActiveSubscription

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson matches JSON keys to property names as written, so only firebaseToken is renamed (from
 * firebase_token), and it is the only var. Properties typed Any take whatever JSON value arrives.
 * Java serialization succeeds only if those values and nested objects are serializable too.
 */
data class Customer(
    val active_subscriptions: List<ActiveSubscription>,
    val alternate_number: String?,
    val device_serial_no: Any,
    val district: District?,
    val district_id: Int,
    val dob: String?,
    val enable_notification: Any,
    val facebookJSON: Any,
    val fbEmail: Any,
    val fbName: Any,
    val fbToken: Any,
    val fbUUID: Any,
    @SerializedName("firebase_token")
    var firebaseToken: String?,
    val gEmail: Any,
    val gName: Any,
    val gToken: Any,
    val gUUID: Any,
    val gender: String?,
    val genries: List<Any>,
    val googleJSON: Any,
    val id: Int,
    val imei: Any,
    val is_active: Int,
    val isp: Isp?,
    val isp_id: Int,
    val name: String?,
    val new_customer: Int,
    val phone: String?,
    val parental_lock_status: Int?,
    val preferred_language: Any,
    val social_media: String?,
    val sm_uid: String?,
    val sm_email: String?,
    val sm_name: String?,
    val status_id: Int,
    val warranty_expiry_date: Any,
    val warranty_left_days: Any,
    val email: String?,
    val image: String?,
    val tvod_ids: List<Int>?,
    val tvod_products: List<Int>?,
    val tvod_tv_channels: List<Int>?,
    val rabbithole_link: String?
): Serializable
