package buzz.binge.mobile.screenX.deeplink

import android.net.Uri
import android.os.Bundle

import buzz.binge.mobile.screenX.baseclass.BaseClickActionActivity
import buzz.binge.mobile.service.MyFirebaseMessagingService

/**
 * Entry for a push-notification tap and for share links. A notification's extras (clickAction,
 * contentId, maturityLevel, fcmId) go to showClickActionActivity; a link goes to
 * performDeepLinkAction, which reads productid, type and maturitylevel from it (from the nested
 * "link" of a long dynamic link when there is one). Either way this screen hands over and finishes.
 */
class LandingDeepActivity : BaseClickActionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null && extras.containsKey(MyFirebaseMessagingService.FCM_PAYLOAD)) {
            showClickActionActivity(extras, true)
        } else {
            val data = intent.data
            performDeepLinkAction(data?.getQueryParameter("link")?.let { Uri.parse(it) } ?: data)
        }
    }
}
