/*
 * Holds one catalogue item: text details, two stream URL strings, a list of Genry entries, and Int
 * fields such as free_or_premium, is_encrypted and is_visible.
 */
package buzz.binge.mobile.model.all_product

/**
 * The three image fields are typed Any, so callers must check their runtime type before using
 * them.
 */
data class Product(
    val artists: String,
    val avg_rating: Double,
    val content_type: String,
    val dash_url: String,
    val description: String,
    val director: String,
    val duration: Int,
    val free_or_premium: Int,
    val genries: List<Genry>,
    val hls_url: String,
    val id: Int,
    val image_landscape: Any,
    val image_portrait: Any,
    val image_square: Any,
    val intro_duration: Int,
    val is_encrypted: Int,
    val is_visible: Int,
    val name: String,
    val synopsis: String,
    val thumb_path: String,
    val is_rabbithole_pack: Int

)
