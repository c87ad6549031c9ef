/*
 * Routes notification and deep-link actions to screens. A deep link is turned into a Bundle with
 * clickAction, contentId and maturityLevel keys, and showClickActionActivity dispatches on it. TV
 * channels are found through a channel-list request, VOD items pass a parental-lock check before
 * the detail screen opens, and unknown actions go to the dashboard. isAddRedirectPutExtra is
 * passed along every route, and some failed lookups redirect home only when it is true.
 * Notification click statuses are reported on a background coroutine.
 */
package buzz.binge.mobile.screenX.baseclass

import android.net.Uri
import android.os.Bundle
import android.util.Log

import buzz.binge.mobile.R
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screen.subscription.SubscriptionActivity
import buzz.binge.mobile.screenX.dashboard.DashBoard
import buzz.binge.mobile.screenX.dashboard.fragment.tv.AdapterWatchTv
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail
import buzz.binge.mobile.screenX.notification.NotificationInAppActivity
import buzz.binge.mobile.screenX.parental_lock.ParentalLockActivity
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.TVUtility
import buzz.binge.mobile.utils.Utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseClickActionActivity : BaseSplashScreenActivity() {
    private val TAG = "BaseClickActionActivity"

    /**
     * Dispatches on the clickAction extra. A contentId that is missing or not an integer, such as
     * "abc", gives null from toIntOrNull, and then only a caller with isAddRedirectPutExtra set is
     * sent to the dashboard. Any unrecognised action, including "home" or a missing key, goes to
     * the dashboard.
     */
    protected fun showClickActionActivity(extras: Bundle, isAddRedirectPutExtra: Boolean) {
        when(extras.getString("clickAction")) {
            "open_tv_channel_activity" -> {
                val channelId = extras.getString("contentId")?.toIntOrNull()
                if (channelId != null) {
                    loadTV(channelId, isAddRedirectPutExtra)
                } else if (isAddRedirectPutExtra) redirectToActivity(DashBoard::class.java)
            }
            "open_vod_detail_activity" -> {
                performVodClickAction(extras, isAddRedirectPutExtra)
            }
            "open_subscription_activity" -> {
                performRedirection(SubscriptionActivity::class.java, isAddRedirectPutExtra)
            }
            else -> redirectToActivity(DashBoard::class.java)
        }
    }

    /**
     * Opens VOD detail only for a non-empty contentId. A maturityLevel containing "18" in any
     * case, such as "18+", while the stored parental lock status equals 2 shows a warning and
     * diverts to the parental lock screen, ending here.
     */
    private fun performVodClickAction(extras: Bundle, isAddRedirectPutExtra: Boolean) {
        if (extras.containsKey("contentId") && !Utility.isNullOrEmpty(extras.getString("contentId"))) {
            if (extras.containsKey("maturityLevel") && !Utility.isNullOrEmpty(extras.getString(
                    "maturityLevel"))) {

                // adult content is blocked while the parental lock is on
                if (extras.getString("maturityLevel")!!.contains("18", true) &&
                    Utility.getIntValueFromPref(this, Constant.PARENTAL_LOCK_STATUS)
                    == 2) {
                    redirectToActivityDialog(ParentalLockActivity::class.java, getString(
                        R.string.warning), getString(R.string.parental_lock_msg),
                        isAddRedirectPutExtra = isAddRedirectPutExtra)
                    return
                }
            }
            // The !! relies on the non-empty contentId check above.
            val productId = extras.getString("contentId")!!
            openMovieDetailActivity(productId, isAddRedirectPutExtra)
        } else if (isAddRedirectPutExtra) redirectToActivity(DashBoard::class.java)
    }

    /**
     * Stores the id in the shared Constant.PRODUCT_ID and builds the detail URL, so id 42 gives
     * BASE_URL + "product/42".
     */
    protected fun openMovieDetailActivity(productId: String, isAddRedirectPutExtra: Boolean) {

        Constant.PRODUCT_ID = productId
        val url2 = BaseUrlCollection.BASE_URL + "product/" + productId
        //open detail activity
        performRedirection(
            ActivityVodContentDetail::class.java,
            isAddRedirectPutExtra = isAddRedirectPutExtra,
            vodUrl = url2,
            contentId = productId
        )
    }

    /**
     * Fetches the full TV list, caches it in AdapterWatchTv.tvChannels, and passes the first
     * channel with a matching id to TVUtility.canOpenTv. A null body or a network failure
     * redirects to the dashboard. A channel absent from the list shows an unavailable warning only
     * when isAddRedirectPutExtra is true.
     */
    fun loadTV(id: Int, isAddRedirectPutExtra: Boolean) {
        //Create API interface object
        val apii = APIInterface.create(this)
        val token = Utility.getCustomerTokenFromPrefer(this)

        //Create call object for Get All TV List API
        val callAllMovie =
            apii.getAllTvList(token)

        // call the APi
        callAllMovie.enqueue(object : Callback<LiveTvModel> {
            override fun onResponse(call: Call<LiveTvModel>, response: Response<LiveTvModel>) {
                // Retrofit returns a null body for non-success HTTP codes too, so error responses
                // also land on the dashboard.
                val dataList: LiveTvModel = response.body() ?: run {
                    redirectToActivity(DashBoard::class.java)
                    return
                }
                AdapterWatchTv.tvChannels = dataList.tvChannels

                for (i in dataList.tvChannels.indices) {
                    if (dataList.tvChannels[i].id == id) {
                        val tvChannel = dataList.tvChannels[i]
                        TVUtility.canOpenTv(this@BaseClickActionActivity, tvChannel, isAddRedirectPutExtra)
                        // Returning here ends the scan at the first match and skips the
                        // unavailable warning.
                        return
                    }
                }
                if (isAddRedirectPutExtra) {
                    redirectToActivityDialog(
                        DashBoard::class.java, getString(R.string.warning),
                        getString(R.string.content_unavailable_msg)
                    )
                }
            }

            override fun onFailure(call: Call<LiveTvModel>, t: Throwable) {
                redirectToActivity(DashBoard::class.java)
            }
        })
    }

    /**
     * Sends the click status without waiting on an IO coroutine. The caller gets no result, and
     * failures are only printed.
     */
    fun performFcmClickStatus(apiInterface: APIInterface, customerToken: String,
                              customerId: String, fcmId: String, statusId: Int) {
        // The outer catch covers creating and launching the coroutine. Exceptions raised inside it
        // are caught by the inner try.
        try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val res = apiInterface.sendFcmClickStatus(customerToken, customerId,
                        statusId, fcmId)
                    Log.d(NotificationInAppActivity.TAG, "performFcmClickStatus: $res")
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Converts a deep link into the extras a notification carries, then dispatches with
     * isAddRedirectPutExtra set to true. For example, ?type=vod&productid=42 becomes clickAction
     * open_vod_detail_activity with contentId 42. A null URI goes straight to the dashboard.
     */
    protected fun performDeepLinkAction(deepLinkUri: Uri?) {
        if (deepLinkUri == null) {
            redirectToActivity(DashBoard::class.java)
        } else {
            Log.d(TAG, "getDeepLinkData: $deepLinkUri")
            val bundle = Bundle()
            if (deepLinkUri.getQueryParameter("productid") != null) {
                bundle.putString("contentId", deepLinkUri.getQueryParameter("productid").toString())
            }


            // A missing type becomes empty, which matches no branch and maps to "home". Matching
            // ignores case, so both VOD and vod take the detail path.
            val type = deepLinkUri.getQueryParameter("type") ?: ""


            if (type.equals("vod", true)) {
                bundle.putString("clickAction", "open_vod_detail_activity")
                // Only VOD links copy maturitylevel into the bundle, where performVodClickAction
                // reads it for the parental lock check.
                if (deepLinkUri.getQueryParameter("maturitylevel") != null) {
                    bundle.putString("maturityLevel", deepLinkUri.getQueryParameter("maturitylevel")!!)
                }
            } else if (type.equals("tv", true)) {
                bundle.putString("clickAction", "open_tv_channel_activity")
            } else if (type.equals("sub", true)) {
                bundle.putString("clickAction", "open_subscription_activity")
            } else {
                bundle.putString("clickAction", "home")
            }
            showClickActionActivity(bundle, true)
        }
    }

}
