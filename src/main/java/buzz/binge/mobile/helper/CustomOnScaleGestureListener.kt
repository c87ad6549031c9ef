package buzz.binge.mobile.helper

import android.view.ScaleGestureDetector

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Pinch zoom for a player view: spreading two fingers fills the screen with the picture (cropping
 * the edges), pinching back fits the whole picture again.
 */
class CustomOnScaleGestureListener(private val playerView: PlayerView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var scaleFactor = 1f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor *= detector.scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        playerView.resizeMode = if (scaleFactor > 1f) {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        scaleFactor = 1f
    }
}
