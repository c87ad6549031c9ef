/*
 * Hosts the in-app notification list. On create it shows a non-cancelable loading dialog and, when
 * the network is up, enqueues the mark-all-read and fetch calls defined as extensions of this
 * activity. Tapping an item reports the click through performFcmClickStatus and opens the target
 * screen via showClickActionActivity with a bundle of the item's fields. CallBackKt and the
 * enqueue extension let those calls set onResponse and onFailure as lambdas inside a builder
 * block.
 */
package buzz.binge.mobile.screenX.notification

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.model.notification.Notification
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.baseclass.BaseClickActionActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility
import kotlinx.android.synthetic.main.activity_notification_inapp.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationInAppActivity : BaseClickActionActivity(), NotificationInAppRVAdapter.NotificationItemCLick {

    lateinit var dialog: FetchingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_inapp)
        setCenterToolbarTitleText(getString(R.string.notification))
        dialog = FetchingDialog(this).setTransparentBackGroundResource()
        // Not cancelable, so it stays up until fetchNotification's callbacks dismiss it; the
        // mark-all-read call never closes it.
        dialog.setCancelable(false)
        notificationRv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        setSettingImageAction()
        if (AppUtils.isNetworkAvailable(this)) {
            dialog.show()
            performAllReadNotification(APIInterface.create(this))
            fetchNotification(APIInterface.create(this))
        } else {
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
        }
    }

    private fun setSettingImageAction() {
        settingImageView.visibility = View.VISIBLE
        settingImageView.setOnClickListener {
            startActivity(Intent(this, NotificationAlertTypeActivity::class.java))
        }
    }

    // Enqueues the call with callbacks configured through the given builder block
    fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
        val callBackKt = CallBackKt<T>()
        // The builder runs before the real enqueue, so both lambdas are set before any callback
        // can fire.
        callback.invoke(callBackKt)
        this.enqueue(callBackKt)
    }

    override fun onNotificationItemCLick(notificaiton: Notification, position: Int) {
        Log.d(TAG, "onNotificationItemCLick: ${notificaiton}")
        val apii = APIInterface.create(this)
        val tk = Utility.getCustomerTokenFromPrefer(this)
        val cid = Utility.getCustomerIdFromPrefer(this)
        // Reported with the tapped item's fcmId and the fixed status from Constant.fcmStatusId
        // before navigating; position is not used.
        performFcmClickStatus(
            apii,
            tk,
            cid,
            notificaiton.fcmId,
            Constant.fcmStatusId
        )
        val opbject = Bundle().apply {
            putString("clickAction", notificaiton.clickAction)
            putString("contentId", notificaiton.contentId)
            putString("maturityLevel", notificaiton.maturityLevel)
            putString("fcmId", notificaiton.fcmId)
        }
        showClickActionActivity(opbject, false)
    }

    override fun onDestroy() {
        // The isInitialized check keeps this from throwing if the activity is destroyed before
        // onCreate assigned dialog, and dismissing a still-showing dialog avoids leaking its
        // window.
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
        super.onDestroy()
    }

    companion object {
        val TAG = "NotificationActivity"
    }

    /**
     * Forwards each Retrofit callback to the matching lambda; a lambda left null means that
     * outcome is silently ignored.
     */
    class CallBackKt<T> : Callback<T> {
        var onFailure: ((Throwable?) -> Unit)? = null
        var onResponse: ((Response<T>) -> Unit)? = null

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure?.invoke(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }
    }

}
