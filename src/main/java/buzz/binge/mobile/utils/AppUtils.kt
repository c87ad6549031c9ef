/*
 * Gathers app-wide helpers and mutable shared state in one companion object: lists and playback
 * values shared between screens, display and date conversion, connectivity checks, currency and
 * VAT labels chosen by payment mode and customer country, cached API objects read back with Gson,
 * and content entitlement checks. canUserPlayVodPremiumContent is the main entitlement path. It
 * calls isCustomerUserLoggedIn, isCustomerHaveTvodContentId, isContentInTVODList,
 * isCustomerPurchaseTVOD and canUserPlaySvodContent in a fixed order, and the first rule that
 * matches decides the answer. The date helpers all share one parser for the server's "yyyy-MM-dd
 * HH:mm:ss" text. The navigation helpers start activities and may finish the calling one.
 */
package buzz.binge.mobile.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.util.Log

import buzz.binge.mobile.R
import buzz.binge.mobile.model.contentDetails.RelatedProduct
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.productdetails.TvodDetail
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail
import buzz.binge.mobile.screenX.privacy.LicenceActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.net.InetAddress
import java.net.UnknownHostException
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Has no instance members; everything is reached as AppUtils.member through the companion object.
 */
class AppUtils {
    companion object {
        private val TAG = "AppUtils"
        /**
         * Global and nullable; it stays null until some caller assigns a list, so readers must
         * handle null.
         */
        @SuppressLint("StaticFieldLeak")
        var recommendedProductList: List<Product>? = null

        /**
         * Starts as an empty list instead of null, so readers can iterate without a check;
         * assigning replaces the whole list.
         */
        @SuppressLint("StaticFieldLeak")
        var allProduct: List<buzz.binge.mobile.model.all_product.Product> = ArrayList()
        /**
         * Nothing in this object updates startPosition or currentWindow; both start at zero and
         * hold whatever a caller last stored.
         */
        var startPosition = 0L
        var currentWindow: Int = 0
        val wowzaVODPrefix = "http://203.0.113.10:1935/vod/mp4:"
        val wowzaVODSufffix = "/manifest.mpd"
        var movieUrl = ""
        var relatedProductList = java.util.ArrayList<RelatedProduct>()

        /**
         * A single instance is reused by all three date helpers; it uses the device's default
         * locale and time zone.
         */
        @SuppressLint("SimpleDateFormat")
        val serverGivenDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        /**
         * Scales by densityDpi / 160 (DENSITY_DEFAULT) and truncates the result: at 480 dpi, 10 dp
         * gives 10 * 3.0 = 30 px; at 240 dpi, 15 dp gives 22.5, which becomes 22.
         */
        fun convertDpToPixel(dp: Int, context: Context): Int {
            val resources: Resources = context.resources
            val metrics: DisplayMetrics = resources.displayMetrics
            return (dp * (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
        }

        /**
         * Returns true only when an active network exists and reports connected; a null context
         * makes the cast fail, and the catch returns false.
         */
        fun isNetworkAvailable(context: Context?): Boolean {

            try {
                val connectivity = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                if (connectivity.activeNetworkInfo != null && connectivity.activeNetworkInfo!!.isConnected) {
                    return true
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }


        /**
         * Does a blocking DNS lookup of a fixed host name; it returns true when the name resolves
         * and false on UnknownHostException, so it must run off Android's main thread.
         */
        fun isInternetAvailable(): Boolean {
            try {
                val address = InetAddress.getByName("www.google.com")
                if (address.equals("")) {
                    return false
                }
                //The ip address was looked up, so we have Internet access!
                return true
            } catch (e: UnknownHostException) {
                //The ip address wasn't found, so either no network
                // connection or no internet access (no ping or data)
                return false
            }
        }

        /**
         * parse throws ParseException when the text does not begin with the server pattern; the
         * month is written as a short name in the default locale, giving day, month name and year.
         */
        @SuppressLint("SimpleDateFormat")
        fun getDateOnThreeMonthCharFormat(date: String): String {

            val d = serverGivenDateFormat.parse(date)
            val sdf = SimpleDateFormat("dd MMM, yyyy")
            return sdf.format(d)
        }

        /**
         * Uses the 12-hour clock with no AM/PM marker: 21:05:00 becomes 09:05:00.
         */
        @SuppressLint("SimpleDateFormat")
        @Throws(ParseException::class)
        fun getTimeFromDate(date: String): String {

            val d = serverGivenDateFormat.parse(date)
            val sdf = SimpleDateFormat("hh:mm:ss")
            return sdf.format(d)
        }

        /**
         * Same input as above, but "hh:mm a" adds the locale's marker: 21:05:00 becomes 09:05 PM.
         */
        @SuppressLint("SimpleDateFormat")
        fun getTimeAMPMFormatFromDate(date: String): String {

            val d = serverGivenDateFormat.parse(date)
            val sdf = SimpleDateFormat("hh:mm a")
            return sdf.format(d)
        }

        /**
         * All mode comparisons ignore case. Mobile balance always gets the full VAT+SD+SC suffix.
         * Bkash gets " + (VAT)" in any country. Online payment gets " + (VAT)" only when the
         * customer country is BD. Online payment in any other country, and every other mode, gets
         * an empty string.
         */
        fun getPackVatFormatText(context: Context, payment_mode: String): String {
            return if (payment_mode.equals(Constant.MOBILE_BALANCE_MODE, true)) {
                " + (VAT+SD+SC)"
            } else if ((!payment_mode.equals(
                    Constant.PAYMENT_ONLINE_MODE,
                    true
                ) || Utility.getCustomerCountryNameCode(context)
                    .equals(Constant.BD, true))
                && (payment_mode.equals(Constant.PAYMENT_ONLINE_MODE, true)
                        || payment_mode.equals(Constant.PAYMENT_BKASH_MODE, true))
            ) {
                " + (VAT)"
            } else ""
        }

        /**
         * BD customers always get the BD sign; other customers get the other sign only for mobile
         * balance, and the BD sign for every other mode.
         */
        fun getCountryCurrencySign(context: Context, payment_mode: String): String {
            return if (Utility.getCustomerCountryNameCode(context).equals(Constant.BD, true))
                context.getString(R.string.bd_currency_sign)
            else {
                if (payment_mode.equals(Constant.MOBILE_BALANCE_MODE, true)) context.getString(R.string.my_currency_sign)
                else context.getString(R.string.bd_currency_sign)
            }
        }

        /**
         * BD customers get the BDT text; other customers get their own currency text for mobile
         * balance and a plain "$" for any other mode.
         */
        fun getCountryCurrencyText(context: Context, payment_mode: String): String {
            return if (Utility.getCustomerCountryNameCode(context).equals(Constant.BD, true))
                context.getString(R.string.bdt)
            else {
                if (payment_mode.equals(Constant.MOBILE_BALANCE_MODE, true)) context.getString(R.string.my_currency_text)
                else "$"
            }
        }

        /**
         * Needs at least one letter and one digit, and only ASCII letters and digits: "abc123"
         * passes, while "abc", "123" and "ab-12" fail; null or empty gives false.
         */
        fun isAlphaNumeric(s: String?): Boolean {
            val pattern = "^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9]+$"
            return if (s.isNullOrEmpty()) {
                false
            } else s.matches(pattern.toRegex())
        }

        /**
         * An empty string returns true because the loop is skipped. Character.isDigit accepts any
         * Unicode digit, not just 0-9.
         */
        fun isContainOnlyDigit(number: String): Boolean {
            var count = 0
            val phoneNumLength: Int = number.length
            if (phoneNumLength > 0) {
                do {
                    if (!Character.isDigit(number[count])) return false
                    count++
                } while (count < phoneNumLength)
            }
            return true
        }

        /**
         * Stores the message as a Crashlytics custom key, not as a log line; writing the same key
         * again replaces its value, and a null message is ignored.
         */
        fun sendErrorLogToFirebase(keyName: String, message: String?) {
            message?.let {
                FirebaseCrashlytics.getInstance().setCustomKey(keyName, it)
            }
        }

        fun showToastMsgForDebugging(context: Context, msg: String?, msgPrefix: String = "") {
        }

        /**
         * this function is using retrive cache api object
         * */
        fun <T : Any> getCachedApiObj(
            context: Context,
            keyName: String,
            modelClass: Class<T>
        ): T? {
            // Reads a JSON string saved in preferences under keyName and maps it onto modelClass
            // with Gson. A missing or empty value gives null, and if Gson throws on malformed
            // JSON, the catch also returns null.
            return try {
                val json = Utility.getStringValueFromPref(context, keyName)
                if (!json.isNullOrEmpty()) {
                    Log.d(TAG, "getCachedApiObj: $json")
                    Gson().fromJson(json, modelClass)
                } else {
                    null
                }
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Compares the text after the last dot, ignoring case: "x/movie.MPD" gives true, and
         * "x/index.m3u8" or any other ending gives false. With no dot, lastIndexOf returns -1 and
         * the whole URL is compared; "a.mpd?t=1" gives false because the query string is part of
         * the ending.
         */
        fun isContentVuDrmType(url: String): Boolean {
            try {
                var url1 = url
                val position: Int = url1.lastIndexOf('.')

                url1 = url1.subSequence(position + 1, url1.length).toString()

                Log.d(TAG, "checkContentDrmType: $url1")
                if (url1.equals("mpd", true)) {
                    //movie is vudrm type
                    return true
                }
                if (url1.equals("m3u8", true)) {
                    //movie is widevineDrmType type
                    return false
                }
            } catch (e: Exception) {
                Log.d(TAG, "checkContentDrmType: " + e.message)
            }

            return false
        }

        fun openVodDetailActivity(context: Context, contentId: Int) {
            // The global PRODUCT_ID is set before the intent is built, so the new detail screen
            // can read it as well as the extras.
            Constant.PRODUCT_ID = contentId.toString()

            val intent = Intent(
                context,
                ActivityVodContentDetail::class.java
            ).also {
                it.putExtra(Constant.MOVIE_URL, BaseUrlCollection.BASE_URL + "product/" + contentId)
                it.putExtra(Constant.CONTENT_ID, contentId.toString())
            }

            // When called from a detail screen, that screen is finished before the next one
            // starts, so only one detail screen stays open; startActivity still uses the finishing
            // context.
            if (context is ActivityVodContentDetail) {
                (context as ActivityVodContentDetail).finish()
            }

            context.startActivity(intent)

        }

        /**
         * True only when the category equals the ad content category (ignoring case) and either
         * targetType is 2, which applies to every user, or targetType is 1 and the user is not
         * prime. Any other targetType gives false, and so does an exception, which is printed and
         * swallowed.
         */
        fun isUserWatchAd(context: Context, categoryType: String?, targetType: Int): Boolean {

            try {
                return !categoryType.isNullOrEmpty() && categoryType.equals(
                    Constant.AD_CATEGORY_CONTENT,
                    true
                )
                        && (targetType == 2
                        || (targetType == 1 && !Utility.getPaidOrUnpaidUser(
                    context
                )
                    .equals(
                        Constant.prime,
                        true
                    )))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * this function is using for the check usert having premium account or have purchase paticular vod item or not
         * */
        fun canUserPlayVodPremiumContent(
            context: Context,
            prime: Int,
            customerTvodIdsList: List<Int>?,
            customerTvodVodIdList: List<Int>?,
            customerTvodTvChannelList: List<Int>?,
            tvodDetailsList: List<TvodDetail>?,
            productId: Int
        ): Boolean {

            //prime =1=free,2=premium
            if (prime == 1 && tvodDetailsList.isNullOrEmpty()) {
                // Free content with no TVOD entries is playable even without a login.
                return true
            }

            //user is not loged in if token and custmer id is not available
            if (!isCustomerUserLoggedIn(context)) {
                // Every later rule needs a logged-in user, so guests get false here.
                return false
            }

            /**
             * check user having permission to play the same tvod content id or not
             */
            if (isCustomerHaveTvodContentId(
                    customerTvodTvChannelList,
                    customerTvodVodIdList,
                    productId
                )
            ) {
                // Owning this exact product id, as a channel or as a VOD item, wins before any
                // plan or TVOD-type check.
                return true
            }

            /***
             * check contents tvod details list is available or not if not mean
             * user can watch as per user subscription plan
             * */
            if (tvodDetailsList.isNullOrEmpty()) {
                // With no TVOD entries, the subscription rule decides: prime 2 needs a prime user.
                return canUserPlaySvodContent(context, prime)
            }

            /**
             * tvod 2 type content: the user can watch only after purchasing a matching tvod
             * */
            if (isContentInTVODList(tvodDetailsList, Constant.TVOD_TYPE_2)) {
                // TYPE_2 is checked before TYPE_1, so a list holding both types follows this
                // stricter rule, where only a matching purchase counts and being prime does not
                // help.
                return !customerTvodIdsList.isNullOrEmpty() && isCustomerPurchaseTVOD(
                    tvodDetailsList,
                    customerTvodIdsList,
                    Constant.TVOD_TYPE_2
                )
            }

            /**
             * tvod 1 type content: prime users or users who purchased a matching tvod can watch
             * */
            if (isContentInTVODList(tvodDetailsList, Constant.TVOD_TYPE_1)) {
                if (Utility.getPaidOrUnpaidUser(context).equals(Constant.prime, true))
                    return true
                if (customerTvodIdsList.isNullOrEmpty()) {
                    return false
                }
                // Only a purchased id that equals an entry of TYPE_1 counts. Example: entries [{id
                // 5, TYPE_1}], user not prime, purchases [5] gives true; purchases [7] gives
                // false.
                return isCustomerPurchaseTVOD(
                    tvodDetailsList,
                    customerTvodIdsList,
                    Constant.TVOD_TYPE_1
                )
            }

            /**
             * return value check as per free and premium user on svod content list
             */
            return canUserPlaySvodContent(context, prime)
        }

        /**
         * this function is using to check particular user purchase tvod contents item or not
         * */
        fun isCustomerPurchaseTVOD(
            tvodDetailsList: List<TvodDetail>,
            customerTvodIdsList: List<Int>,
            tvodType: String
        ): Boolean {
            // Needs one purchased id equal to an entry's id whose tvod_type matches tvodType,
            // ignoring case; an entry with a null tvod_type never matches.
            var isCustomerHaveTvodContentType = false

            for (customerTvodId in customerTvodIdsList) {
                for (tvodDetails in tvodDetailsList) {
                    if (customerTvodId == tvodDetails.id && tvodDetails.tvod_type
                            ?.equals(tvodType, true) == true
                    ) {
                        isCustomerHaveTvodContentType = true
                        // break leaves only the inner loop; the outer loop keeps scanning, but the
                        // flag is never reset, so the result stays true.
                        break
                    }
                }
            }

            return isCustomerHaveTvodContentType
        }

        /**
         * A null or empty list gives false; the scan stops at the first entry of the wanted type.
         */
        fun isContentInTVODList(tvod_details: List<TvodDetail>?, tvodType: String): Boolean {
            var isContentInTVODList = false
            if (!tvod_details.isNullOrEmpty()) {
                for (tvodDetail in tvod_details) {
                    if (tvodDetail.tvod_type?.equals(tvodType, true) == true) {
                        isContentInTVODList = true
                        break
                    }
                }
            }
            return isContentInTVODList
        }

        /**
         * Checks channel purchases first, then VOD purchases; a match in either list is enough,
         * and null or empty lists are skipped.
         */
        fun isCustomerHaveTvodContentId(
            customerTvodTvChannelList: List<Int>?,
            customerTvodVodIdList: List<Int>?,
            productId: Int
        ): Boolean {

            if (!customerTvodTvChannelList.isNullOrEmpty()) {
                for (customerTvodTvChannel in customerTvodTvChannelList) {
                    if (productId == customerTvodTvChannel) {
                        return true
                    }
                }
            }

            if (!customerTvodVodIdList.isNullOrEmpty()) {
                for (customerTvodVodId in customerTvodVodIdList) {
                    if (productId == customerTvodVodId) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * prime users can play any svod content, others only non-premium content
         * */
        fun canUserPlaySvodContent(context: Context, prime: Int): Boolean {

            // The comparison here is exact and case-sensitive. Any prime value other than 2 counts
            // as non-premium and is playable by everyone; 2 needs a prime user.
            return (Utility.getPaidOrUnpaidUser(context) == Constant.prime) || (prime != 2)
        }

        /**
         * A token saved with the default customer id is not a login here; getUserLoginType reports
         * that case as anonymous.
         */
        fun isCustomerUserLoggedIn(context: Context): Boolean {
            return !Utility.getCustomerTokenFromPrefer(context).isNullOrEmpty()
                    && Utility.getCustomerIdFromPrefer(context) != Constant.DEFAULT_CUSTOMER_ID
        }

        /**
         * Order matters. A stored MSISDN wins even when a token exists. After that, a token with
         * the default id means anonymous, and a token with a real id means social. With neither an
         * MSISDN nor a token, the result is anonymous non-login.
         */
        fun getUserLoginType(context: Context): String {

            return if (!Utility.getMSISDNFromPrefer(context).isNullOrEmpty()) {
                Constant.MOBILE_NUMBER_LOGIN_USER
            } else if (!Utility.getCustomerTokenFromPrefer(context)
                    .isNullOrEmpty() && Utility.getCustomerIdFromPrefer(context) == Constant.DEFAULT_CUSTOMER_ID
            ) {
                Constant.ANONYMOUS_LOGIN_USER
            } else if (!Utility.getCustomerTokenFromPrefer(context)
                    .isNullOrEmpty() && Utility.getCustomerIdFromPrefer(context) != Constant.DEFAULT_CUSTOMER_ID
            ) {
                Constant.SOCIAL_LOGIN_USER
            } else
                return Constant.ANONYMOUS_NON_LOGIN_USER

        }

        fun openRabbitHolePage(
            context: Context,
            id: Int,
            contentType: String,
            isFinishCurrentActivity: Boolean = false
        ) {
            try {
                // Goes on only when Utility.ispromptUserLoginDialog returns false; otherwise
                // nothing starts.
                if (!Utility.ispromptUserLoginDialog(
                        context,
                        true
                    )
                ) {
                    context.startActivity(
                        Intent(
                            context,
                            LicenceActivity::class.java
                        )
                            .putExtra(Constant.rabbithole_tvod_id, id)
                            .putExtra(
                                Constant.contentType,
                                contentType
                            )
                    )

                    // The calling screen is finished only when the caller asks for it and the
                    // context is a BaseActivity; any exception in this method is swallowed without
                    // logging.
                    if (isFinishCurrentActivity && context is BaseActivity) {
                        context.finish()
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Maps ids 1 to 4 to age labels; any other id, including 0, gives an empty string.
         */
        fun getMaturityText(id: Int): String {
            return when (id) {
                1 -> {
                    "All"
                }
                2 -> {
                    "7+"
                }
                3 -> {
                    "13+"
                }
                4 -> {
                    "18+"
                }
                else -> {
                    ""
                }

            }
        }
    }


}
