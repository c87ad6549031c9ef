/*
 * Shows the layout activity_tv_list and places a WatchTvFragment, with empty arguments, in
 * R.id.fragment_container.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details

import android.os.Bundle

import androidx.fragment.app.Fragment

import buzz.binge.mobile.R
import buzz.binge.mobile.screenX.baseclass.BaseActivity

import com.landalin.robireel.screen.dashboard.fragment.tv.WatchTvFragment

class ShowTvChannelActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tv_list)
        val fg : Fragment = WatchTvFragment.newInstance()
        fg.setArguments(Bundle())

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fg, "fragment_name")
                .commit()
        }

    }
}
