/*
 * Describes one catalogue item as decoded by Gson, with most snake_case fields matched by their
 * own names and four renamed through SerializedName; playback sources, images, rating and
 * analytics labels all sit on the same flat record.
 */
package buzz.binge.mobile.model.movielist_category

import com.google.gson.annotations.SerializedName

/**
 * The JSON key dash_link fills clearKeyHlsUrl, not dash_url. Gson can build this class without
 * calling its constructor, so the defaults for avg_rating and encryptionType may not apply, and
 * non-null types may still hold null.
 */
data class Product (
    val id : Int ,
    val name : String ,
    val free_or_premium : Int ,
    val content_type_id: Int,
    val thumb_path: String,
    val position : Int ,
    val watched : Int?= null,
    val hls_url : String?= null,
    val director : String?,
    val image_square : String?,
    val image_landscape : String?,
    val image_portrait : String?,
    val duration : Int?,
    val content_type : String,
    val avg_rating : Double = 0.0,
    val dash_url : String,
    val is_encrypted: Int,
    @SerializedName("rtmp_link")
    val rtmpLink: String?,
    @SerializedName("hls_link")
    val hlsLink: String?,
    @SerializedName("dash_link")
    val clearKeyHlsUrl: String?,
    @SerializedName("encryption_type")
    val encryptionType: Int = 0,
    val image_path : String?,
    val external_link : String?,
    val analytics_event : String?,
    val provider_details : String,
    val analytics_event_category : String?,
    val title : String?,
    val is_rabbithole_pack : Int
)
