/*
 * Holds the metadata for one content item, including playback paths, credits, episode and season
 * numbers, rating, maturity details and genres. As a data class, its equals, hashCode, copy and
 * componentN functions all come from these constructor properties.
 */
package buzz.binge.mobile.model.categorywiseproduct

/**
 * Every property is non-nullable, so each one must be supplied when an instance is built. The
 * Any-typed fields (album, cast, composer, lyricist, song_title) accept any non-null value and
 * need a runtime type check before use.
 */
data class Product(
    val album: Any,
    val artists: String,
    val avg_rating: Double,
    val caption_language_id: Int,
    val cast: Any,
    val closed_caption: Int,
    val composer: Any,
    val content_category_id: Int,
    val content_file_size: Int,
    val content_path: String,
    val dash_url: String,
    val content_type_id: Int,
    val description: String,
    val director: String,
    val distributor: String,
    val duration: Int,
    val episode_number: Int,
    val file_extension: String,
    val free_or_premium: Int,
    val genries: List<Genry>,
    val id: Int,
    val image: String,
    val intro_duration: Int,
    val language_id: Int,
    val lyricist: Any,
    val maturity_level: MaturityLevel,
    val maturity_level_id: Int,
    val name: String,
    val producer: String,
    val script_writer: String,
    val season_number: Int,
    val slug: String,
    val song_title: Any,
    val status: Int,
    val synopsis: String,
    val thumb_path: String,
    val trailer_link: String
)
