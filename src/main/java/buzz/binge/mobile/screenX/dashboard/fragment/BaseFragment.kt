package buzz.binge.mobile.screenX.dashboard.fragment

import androidx.fragment.app.Fragment

import org.greenrobot.eventbus.EventBus

/**
 * Base of the dashboard tabs that reload on an EventBus event. A tab is registered only while it
 * is started, so its @Subscribe method always finds its view in place.
 */
open class BaseFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        try {
            // EventBus throws if this instance is already registered, so registration is guarded.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }
}
