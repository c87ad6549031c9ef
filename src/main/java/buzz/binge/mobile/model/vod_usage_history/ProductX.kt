/*
 * Immutable holder for one catalogue item: names, credits, rating, duration, DASH and HLS stream
 * URLs, three image variants, and several flags stored as Int rather than Boolean.
 */
package buzz.binge.mobile.model.vod_usage_history

data class ProductX(
    val artists: String,
    val avg_rating: Double,
    val content_type: String,
    val content_type_id: Int,
    val dash_url: String,
    val director: String,
    val duration: Int,
    val free_or_premium: Int,
    val hls_url: String,
    val id: Int,
    val image_landscape: String,
    val image_portrait: String,
    val image_square: String,
    val is_encrypted: Int,
    val is_visible: Int,
    val maturity_level_id: Int,
    val name: String,
    val thumb_path: String
)
