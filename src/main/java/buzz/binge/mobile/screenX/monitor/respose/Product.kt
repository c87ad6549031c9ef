/*
 * Immutable description of one playable item: playback and trailer links, durations, integer
 * flags, image paths and its Genry list.
 */
package buzz.binge.mobile.screenX.monitor.respose

data class Product(
   val artists: String,
   val content_playback_link: String,
   val content_type_id: Int,
   val description: String,
   val duration: Int,
   val free_or_premium: Int,
   val genries: List<Genry>,
   val id: Int,
   val image: String,
   val intro_duration: Int,
   val is_encrypted: Int,
   val name: String,
   val thumb_path: String,
   val trailer_link: String
)
