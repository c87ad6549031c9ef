/*
 * Routes every fatal-error report from the ExoPlayer Youbora adapter through fireError, so fatal
 * errors are reported the same way as ordinary ones.
 */
package buzz.binge.mobile.screenX.showVideo

import com.google.android.exoplayer2.SimpleExoPlayer
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter

class CustomExoplayer2Adapter(player: SimpleExoPlayer) : Exoplayer2Adapter(player) {
    public override fun fireFatalError(
        code: String?,
        msg: String?,
        errorMetadata: String?,
        exception: Exception?
    ) {
        fireError(code, msg, errorMetadata, exception)
    }

}
