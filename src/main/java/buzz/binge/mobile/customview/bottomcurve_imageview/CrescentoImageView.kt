package buzz.binge.mobile.customview.bottomcurve_imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image whose bottom edge is a downward curve (a banner shape): the picture is clipped to a
 * rectangle whose bottom dips by curvatureHeight pixels at the middle.
 */
class CrescentoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** How far the curve rises at the sides, in pixels. */
    var curvatureHeight: Float = 50f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        clipPath.reset()
        clipPath.moveTo(0f, 0f)
        clipPath.lineTo(0f, h - curvatureHeight)
        clipPath.quadTo(w / 2, h + curvatureHeight, w, h - curvatureHeight)
        clipPath.lineTo(w, 0f)
        clipPath.close()
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
