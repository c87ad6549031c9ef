/*
 * Usage-history status id and name; the name may be null.
 */
package buzz.binge.mobile.model.vod_usage_history

data class Status(
    val id: Int,
    val name: String?
)
