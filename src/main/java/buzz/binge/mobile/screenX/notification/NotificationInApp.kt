/*
 * Loads the customer's notifications into the activity's list and marks all of them read on the
 * server. Both run as extensions of the activity, using its views, its dialog and its
 * builder-style enqueue, with the customer token and id read from preferences.
 */
package buzz.binge.mobile.screenX.notification

import android.util.Log
import android.view.View
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.utils.Utility
import com.landalin.robireel.screen.dashboard.fragment.more.MoreFragment
import kotlinx.android.synthetic.main.activity_notification_inapp.*

 fun NotificationInAppActivity.fetchNotification(apiInterface: APIInterface) {
    val tk = Utility.getCustomerTokenFromPrefer(this)
    val cid = Utility.getCustomerIdFromPrefer(this)
    apiInterface.getCustomerNotification(tk, cid).enqueue{
        // Every response, successful or not, dismisses the loading dialog shown in onCreate, and
        // so does every failure.
        onResponse = {
            dialog.dismiss()
            if (it.isSuccessful) {
                // Assumes a successful response carries a body; a null body would throw here.
                val v = it.body()!!
                // An empty list hides the RecyclerView and shows the empty-state text instead of
                // setting an adapter.
                if (v.notifications.size != 0) {
                    notificationRv.adapter = NotificationInAppRVAdapter(this@fetchNotification, v.notifications)
                } else {
                    noNotificationTextView.visibility = View.VISIBLE
                    notificationRv.visibility = View.GONE
                }
            } else {

                when (it.code()) {
                    // A 401 gets its own dialog case; every other error code uses the default
                    // dialog.
                    401 -> {
                        showUnSuccessfulResultDialog(401)
                    }
                    else -> {
                        showUnSuccessfulResultDialog()
                    }
                }

            }
        }
        onFailure = {
            dialog.dismiss()
            showUnSuccessfulResultDialog()
        }
    }
}

fun NotificationInAppActivity.performAllReadNotification(
    apiInterface: APIInterface,
) {
    val tk = Utility.getCustomerTokenFromPrefer(this)
    val cid = Utility.getCustomerIdFromPrefer(this)
    apiInterface.readAllNotification(tk, cid).enqueue {
        onResponse = {
            Log.d(NotificationInAppActivity.TAG, "performAllReadNotification: ${it.code()}")
            MoreFragment.isReloadSettingCustomerInfo = true
        }
        onFailure = {
            Log.d(NotificationInAppActivity.TAG, "performAllReadNotification: ${it?.message}")
        }
    }
}
