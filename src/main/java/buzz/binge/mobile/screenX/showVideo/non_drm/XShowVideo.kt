/*
 * An activity built on BaseActivity that also implements ExoPlayer's Player.EventListener; its
 * creation step only hands off to the base class.
 */
package buzz.binge.mobile.screenX.showVideo.non_drm

import android.os.Bundle
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import com.google.android.exoplayer2.Player

class XShowVideo : BaseActivity(), Player.EventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
