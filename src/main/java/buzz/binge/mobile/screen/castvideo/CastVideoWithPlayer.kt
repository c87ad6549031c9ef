package buzz.binge.mobile.screen.castvideo

/**
 * Holder of the cast playback states the old player screen (screen.showvideo.ShowVideo) records
 * when it hands a title to the cast device.
 */
class CastVideoWithPlayer {
    enum class PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }
}
