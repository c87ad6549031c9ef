/*
 * Sends the app's analytics events to up to three sinks. The private helpers trackOnlyEvent and
 * trackEventWithParam send each event to Firebase Analytics and then to the FacebookEventsTracker
 * logger. Some methods also send a Matomo event through TrackHelper, using the tracker taken from
 * the stored Application. Others build an attribute map for Smartech. Callers share the lazy
 * companion instance, and Matomo events are skipped until setApplicationInstance has stored an
 * Application. Exceptions from the sink calls are caught inside these methods rather than passed
 * back to callers.
 */
package buzz.binge.mobile.analytices

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.model.ActiveSubscription
import buzz.binge.mobile.model.productdetails.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.netcore.android.Smartech

import java.lang.ref.WeakReference

import org.matomo.sdk.extra.TrackHelper

class BingeAnalyticsEvents {
    /**
     * Stays null until setApplicationInstance runs, and every Matomo call checks it first. It is
     * cast to ProjectX to reach getTracker, so any other Application subclass makes that cast
     * throw inside the surrounding try.
     */
    private var application: Application? = null

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
         * shared instance.
         */
        val instance: BingeAnalyticsEvents by lazy {
            BingeAnalyticsEvents()
        }

        // event prefix
        val EVENT_SUFFIX = "fb_mobile_"

        // events
        val EVENT_NAME_APP_LAUNCH = EVENT_SUFFIX + "app_launch"
        val EVENT_CATEGORY_BINGE_ORIGINAL = EVENT_SUFFIX + "category_binge_original"
        val EVENT_CATEGORY_KIDS_CONTENT = EVENT_SUFFIX + "category_kids_content"
        val EVENT_CATEGORY_MOVIES = EVENT_SUFFIX + "category_movies"
        val EVENT_CATEGORY_PREMIUM = EVENT_SUFFIX + "category_premium"
        val EVENT_CONTENT_PLAY = EVENT_SUFFIX + "content_play"
        val EVENT_NON_ELIGIBLE_MOBILE_PAY_USER = EVENT_SUFFIX + "add_to_cart_failed_non_robi_or_airtel_user"
        val EVENT_PLAN_BINGE_PACK = EVENT_SUFFIX + "plan_binge_pack"
        val EVENT_PLAN_BUNDLE_PACK = EVENT_SUFFIX + "plan_bundle_pack"
        val EVENT_SHARE = EVENT_SUFFIX + "share"
        val EVENT_LIVE_TV = EVENT_SUFFIX + "live_tv"
        /**
         * This name gets no prefix and is sent exactly as written.
         */
        val EVENT_FIRST_TIME_USER = "Fb_first_time_user"
        val EVENT_HOME_SCREEN_VISIT = EVENT_SUFFIX + "home_screen_view"


        // other constants
        const val CURRENCY = "BDT"
    }

    /**
     * Resolved on the first logged event, not when the object is constructed.
     */
    private val firebaseAnalytics by lazy {
        Firebase.analytics
    }
    private val TAG = "BingeAnalyticsEvents"

    fun setApplicationInstance(application: Application) {
        this.application = application
    }

    fun trackAppLaunchEvent() {
        trackOnlyEvent(EVENT_NAME_APP_LAUNCH)
    }

    fun trackFirstTimeUser() {
        trackOnlyEvent(EVENT_FIRST_TIME_USER)
    }

    fun trackBingeContentCategoryEvent(categoryEventName: String) {
        trackOnlyEvent(categoryEventName)
    }

    /**
     * Logs to Firebase with no parameters and then to the Facebook logger. If the Firebase call
     * throws, the Facebook call is skipped. The event name and error message are then stored under
     * one Crashlytics custom key, which a later failure overwrites.
     */
    private fun trackOnlyEvent(eventName: String) {
        try {
            firebaseAnalytics.logEvent(eventName, null)
            FacebookEventsTracker.getInstance().logger.logEvent(eventName)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("ERROR_OCCURRED_EVENT_NAME", eventName + "  " + (ex.message ?: ""))
        }
    }

    /**
     * A non-null price selects the Facebook overload that carries a value to sum. Firebase gets
     * the same bundle either way, and failures are recorded the same way as in trackOnlyEvent.
     */
    private fun trackEventWithParam(eventName: String, params: Bundle?, price: Double? = null) {
        try {
            firebaseAnalytics.logEvent(eventName, params)
            if (price != null) {
                FacebookEventsTracker.getInstance().logger.logEvent(eventName, price, params)
            } else {
                FacebookEventsTracker.getInstance().logger.logEvent(eventName, params)
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("ERROR_OCCURRED_EVENT_NAME", eventName + "  " + (ex.message ?: ""))
        }
    }

    /**
     * Sends the content id, type and name to Firebase and Facebook, also sends a Matomo event, and
     * sends a separate Smartech "content view" event.
     */
    fun trackContentViewEvent(context: Context, content: Product) {
        try {
            val bundle = Bundle()
            //use product id
            bundle.putString("fb_content_id", content.id.toString())
            //use product type
            bundle.putString("fb_content_type", content.content_type)
            // use name
            bundle.putString("fb_content", content.name)
            // Matomo is called before trackEventWithParam in the same try, so if it throws, the
            // Firebase and Facebook events are skipped too.
            if (application != null) {
                TrackHelper.track().event(
                    "fb_mobile_content_view", "vod_content_view_action"
                ).name(content.name).value(null).with((application as ProjectX).getTracker())
            }
            trackEventWithParam("fb_mobile_content_view", bundle)
        } catch (exception: Exception) {

        }

        // Kept in its own try so a failure above still lets the Smartech event go out.
        try {
            val map = HashMap<String, Any>()
            map["content title"] = content.name //string
            map["productid"] = content.id
            map["type"] = content.content_type
            map["maturitylvl"] = AppUtils.getMaturityText(content.maturity_level_id) //string
            // The image URL joins the base image URL and share_img_path with no separator added.
            val contentImageUrl = buzz.binge.mobile.network.BaseUrlCollection.BASE_URL_IMAGE + content.share_img_path
            map["content image url"] = contentImageUrl //string
            Smartech.getInstance(WeakReference(context)).trackEvent("content view", map)
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Same Matomo-then-Firebase/Facebook order as the content view event, but with only the name
     * in the bundle.
     */
    fun trackContentPlayEvent(name: String) {
        try {
            val bundle = Bundle()
            bundle.putString("fb_content", name)
            if (application != null) {
                TrackHelper.track().event(
                    EVENT_CONTENT_PLAY, "vod_content_play_action"
                ).name(name).value(null).with((application as ProjectX).getTracker())
            }
            trackEventWithParam(EVENT_CONTENT_PLAY, bundle)
        } catch (ex: java.lang.Exception) {

        }
    }

    fun trackNonEligibleMobilePayUserEvent() {
        trackOnlyEvent(EVENT_NON_ELIGIBLE_MOBILE_PAY_USER)
    }

    fun trackPlanSelectionEvent(eventName: String) {
        trackOnlyEvent(eventName)
    }

    /**
     * Content and id are sent as empty strings, and the 0.0 price selects the Facebook overload
     * with a value.
     */
    fun trackAddToCartEvent(cartType: String) {
        val bundle = Bundle()
        bundle.putString("fb_content", "")
        bundle.putString("fb_content_id", "")
        bundle.putString("fb_content_type", cartType)
        bundle.putString("fb_currency", CURRENCY)
        trackEventWithParam("fb_mobile_add_to_cart", bundle, 0.0)
    }

    /**
     * The title fills both fb_content and fb_content_id, and display_amount becomes the price
     * argument of trackEventWithParam.
     */
    fun trackPackageSelectionConfirmationEvent(packageObj: ActiveSubscription) {
        val bundle = Bundle()
        bundle.putString("fb_content", packageObj.title)
        bundle.putString(
            "fb_content_id",
            packageObj.title
        )
        bundle.putString("fb_content_type", packageObj.payment_mode)
        bundle.putInt("fb_num_items", 1)
        bundle.putInt("fb_payment_info_available", 1)
        bundle.putString("fb_currency", CURRENCY)
        trackEventWithParam(
            "fb_mobile_initiated_checkout",
            bundle,
            packageObj.display_amount
        )
    }

    /**
     * validity defaults to 0 when callers leave it out, and Smartech then receives 0 as "plan
     * validity".
     */
    fun trackSuccessfulSubscription(
        context: Context,
        dataPackTitle: String,
        price: Double,
        validity : Int =0
    ) {
        val bundle = Bundle()
        bundle.putString("fb_order_id", dataPackTitle)
        bundle.putString("fb_currency", CURRENCY)
        // This event name has no fb_mobile_ prefix, and the plan title travels as fb_order_id.
        trackEventWithParam("Subscribe", bundle, price)
        try {
            val map = HashMap<String, Any>()
            map["plan purchased"] = dataPackTitle //string
            // toInt truncates toward zero, so a price of 99.9 is sent to Smartech as 99.
            map["plan cost"] = price.toInt() //int
            map["plan validity"] = validity //int
            Smartech.getInstance(WeakReference(context)).trackEvent("subscription purchased", map)
        } catch (ex: java.lang.Exception) {
        }
    }

    fun trackUnSuccessfulSubscriptionEvent() {
        trackOnlyEvent("fb_mobile_achievement_unlocked")
    }

    fun trackMyListEvent() {
        trackOnlyEvent("fb_mobile_add_to_wishlist")
    }

    fun trackShareEvent() {
        trackOnlyEvent(EVENT_SHARE)
    }

    fun trackSearchEvent() {
        trackOnlyEvent("fb_mobile_search")
    }

    /**
     * Plain-name variant: sends a Firebase/Facebook event and a Matomo event, but no Smartech
     * event.
     */
    fun trackLiveTVChannelItemCLickEvent(tvName: String) {
        try {
            val bundle = Bundle()
            bundle.putString("fb_content", tvName)
            if (application != null) {
                TrackHelper.track().event(
                    EVENT_LIVE_TV, "live_tv_play_action"
                ).name(tvName).value(null).with((application as ProjectX).getTracker())
            }
            trackEventWithParam(EVENT_LIVE_TV, bundle)
        } catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Product variant: sends the same events as the name-only version, plus a Smartech event.
     */
    fun trackLiveTVChannelItemCLickEvent(
        context: Context,
        productS: buzz.binge.mobile.model.movielist_category.Product
    ) {
        try {
            val bundle = Bundle()
            bundle.putString("fb_content", productS.name)
            if (application != null) {
                TrackHelper.track().event(
                    EVENT_LIVE_TV, "live_tv_play_action"
                ).name(productS.name).value(null).with((application as ProjectX).getTracker())
            }
            trackEventWithParam(EVENT_LIVE_TV, bundle)
        } catch (ex: java.lang.Exception) {

        }

        // Uses the same Smartech event name as trackContentViewEvent, but builds the image URL
        // from thumb_path.
        try {
            val map = HashMap<String, Any>()
            map["content title"] = productS.name
            map["productid"] = productS.id
            map["type"] = productS.content_type
            val contentImageUrl =
                buzz.binge.mobile.network.BaseUrlCollection.BASE_URL_IMAGE + productS.thumb_path
            map["content image url"] = contentImageUrl
            Smartech.getInstance(WeakReference(context)).trackEvent("content view", map)
        } catch (ex: Exception) {
        }
    }

    /**
     * Sends the home screen event name as both the Matomo event name and the Firebase/Facebook
     * event. A Smartech "home screen load" event follows in its own try.
     */
    fun trackDashBoardLandEvent(context: Context) {
        try {
            if (application != null) {
                TrackHelper.track().event(
                    EVENT_HOME_SCREEN_VISIT, "home_screen_view_action"
                ).name(EVENT_HOME_SCREEN_VISIT).value(null).with((application as ProjectX).getTracker())
            }
            trackOnlyEvent(
                EVENT_HOME_SCREEN_VISIT
            )
        } catch (ex: java.lang.Exception) {
        }

        try {
            val map = HashMap<String, Any>()

            map["country"] = Utility.getCustomerCountryNameCode(context)
            // "current plan" is added only for logged-in customers; guests get a map holding just
            // the country.
            if (AppUtils.isCustomerUserLoggedIn(context)) {
                val currentPlan = Utility.getPaidOrUnpaidUser(context)
                map["current plan"] = currentPlan
            }
            Smartech.getInstance(WeakReference(context)).trackEvent("home screen load", map)
        } catch (ex: java.lang.Exception) {
        }

    }

    /**
     * Sends only a Smartech event with the current paid or unpaid status.
     */
    fun trackExistingUserLoginEvent(context: Context) {
        try {
            val map = HashMap<String, Any>()
            val currentPlan = Utility.getPaidOrUnpaidUser(context)
            map["current plan"] = currentPlan
            Smartech.getInstance(WeakReference(context)).trackEvent("existing user login", map)
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Sends the Smartech event without attributes.
     */
    fun trackNewUserLoginEvent(context: Context) {
        try {
            Smartech.getInstance(WeakReference(context)).trackEvent("New User Registration")
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Matomo only: the caller supplies the category and action, and the title becomes the event
     * name.
     */
    fun trackOwnAdContentClickEvent(title: String, category: String, action: String) {
        try {
            if (application != null) {
                TrackHelper.track().event(
                    category, action
                ).name(title).value(null).with((application as ProjectX).getTracker())
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Category and action are both the category plus " impression", so "banner" becomes "banner
     * impression".
     */
    fun trackOwnAdContentViewEvent(category: String) {
        try {
            if (application != null) {
                TrackHelper.track().event(
                    category +" impression", category +" impression"
                ).name(category).value(null).with((application as ProjectX).getTracker())
            }
        } catch (ex: Exception) {
            // Only this Matomo method writes its failure to the debug log.
            Log.d(TAG, "trackOwnAdContentViewEvent: "+ ex.message)
        }
    }

    /**
     * Smartech only; the category is also written to the debug log after the event is sent.
     */
    fun trackContentCategory(context: Context, category: String) {
        try {
            val map = HashMap<String, Any>()
            map["category"] = category
            Smartech.getInstance(WeakReference(context)).trackEvent("content category", map)
            Log.d(TAG, "trackContentCategory: " + category)
        } catch (ex: java.lang.Exception) {
        }
    }
}
