package buzz.binge.mobile.model.livetv

/**
 * Answer of the TV channel list.
 */
data class LiveTvModel(
    val is_success: Boolean,
    val message: String?,
    val tvChannels: List<TvChannel>
)
