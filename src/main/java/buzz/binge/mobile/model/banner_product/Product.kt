/*
 * Describes one banner item with playback links, images, rating and Int flags; Gson maps several
 * JSON keys onto differently named fields.
 */
package buzz.binge.mobile.model.banner_product

import com.google.gson.annotations.SerializedName

/**
 * All three stream links and external_link may be null; the JSON keys rtmp_link, hls_link,
 * dash_link and encryption_type fill rtmpLink, hlsLink, clearKeyHlsUrl and encryptionType.
 */
data class Product(
    val avg_rating: Double,
    val content_type_id: Int,
    val content_type: String,
    val director: String,
    val duration: Int,
    val free_or_premium: Int,
    val id: Int,
    val name: String,
    val thumb_path: String,
    @SerializedName("rtmp_link")
    val rtmpLink: String?,
    @SerializedName("hls_link")
    val hlsLink: String?,
    @SerializedName("dash_link")
    val clearKeyHlsUrl: String?,
    @SerializedName("encryption_type")
    val encryptionType : Int = 0,
    val is_visible: Int,
    val is_encrypted: Int,
    val banner_landscape_image_path: String,
    val banner_portrait_image_path: String,
    val external_link: String? = null,
    val is_rabbithole_pack : Int
)
