package buzz.binge.mobile.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import buzz.binge.mobile.screen.splash.NetCoreDeeplinkInterface

class NetCoreDeeplinkReceiver : BroadcastReceiver() {
    private var callBack: NetCoreDeeplinkInterface? = null
    private val TAG: String = "NetCoreDeeplinkReceiver"

    fun registerCallBack(callBack: NetCoreDeeplinkInterface): NetCoreDeeplinkReceiver {
        this.callBack = callBack
        return this
    }

    /**
     * Does nothing until registerCallBack has set a callback. Any exception thrown by the callback
     * is caught and logged here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            callBack?.getNetCoreDeepLinkData(intent)

        } catch (e: Exception) {
            Log.e(TAG, "Failed to handle deep link data", e)
        }
    }
}
