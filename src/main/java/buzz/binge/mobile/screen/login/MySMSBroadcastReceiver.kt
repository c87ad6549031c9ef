package buzz.binge.mobile.screen.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever broadcast and hands the message text, or the retriever's 5-minute
 * time-out, to the injected listener. Without a listener a broadcast is dropped.
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {

    private var listener: Listener? = null

    fun injectListener(listener: Listener) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras ?: return
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                    listener?.onSmsReceived(message)
                }
                CommonStatusCodes.TIMEOUT -> listener?.onTimeOut()
            }
        }
    }

    interface Listener {
        fun onSmsReceived(str: String)
        fun onTimeOut()
    }
}
