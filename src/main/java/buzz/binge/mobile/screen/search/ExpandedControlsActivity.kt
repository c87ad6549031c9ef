package buzz.binge.mobile.screen.search

import androidx.appcompat.app.AppCompatActivity

/**
 * The cast device's full-screen controls. isActive tells whether they are on screen; the player
 * screens clear it when they take playback back.
 */
class ExpandedControlsActivity : AppCompatActivity() {
    companion object {
        var isActive = false
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }
}
