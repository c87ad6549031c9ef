package buzz.binge.mobile.screen.splash

import android.content.Intent

/**
 * Receives the Intent of a Smartech inbox click forwarded by NetCoreDeeplinkReceiver.
 */
interface NetCoreDeeplinkInterface {
    fun getNetCoreDeepLinkData(intent: Intent?)
}
