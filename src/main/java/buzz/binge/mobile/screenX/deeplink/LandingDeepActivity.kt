package buzz.binge.mobile.screenX.deeplink

import android.net.Uri
import android.os.Bundle

import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.baseclass.BaseClickActionActivity
import buzz.binge.mobile.service.MyFirebaseMessagingService
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

/**
 * Entry for a push-notification tap and for share links. A notification's extras (clickAction,
 * contentId, maturityLevel) go to showClickActionActivity, after the tap is reported with fcmId; a link goes to
 * performDeepLinkAction, which reads productid, type and maturitylevel from it (from the nested
 * "link" of a long dynamic link when there is one). Either way this screen hands over and finishes.
 */
class LandingDeepActivity : BaseClickActionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null && extras.containsKey(MyFirebaseMessagingService.FCM_PAYLOAD)) {
            // The tap is reported with the message's fcmId, as the in-app notification list does.
            extras.getString(MyFirebaseMessagingService.FCM_ID)?.let {
                performFcmClickStatus(APIInterface.create(this), Utility.getCustomerTokenFromPrefer(this),
                    Utility.getCustomerIdFromPrefer(this), it, Constant.fcmStatusId)
            }
            showClickActionActivity(extras, true)
        } else {
            val data = intent.data
            performDeepLinkAction(data?.getQueryParameter("link")?.let { Uri.parse(it) } ?: data)
        }
    }
}
