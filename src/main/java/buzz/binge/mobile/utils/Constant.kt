/*
 * Gathers app-wide values in one companion object: strings for intents, bundles and preferences,
 * payment modes and statuses, page identifiers, numeric codes, and a few mutable globals. Callers
 * read them as Constant.NAME, while the var members act as process-wide state that any caller can
 * overwrite and every later reader then sees. getVODURL is the only logic, and it reads
 * wowzaPrefix and wowzaSufffix at each call.
 */
package buzz.binge.mobile.utils

import buzz.binge.mobile.screenX.movie_details.PassMovieData

class Constant {

    companion object {

        const val isCallFromSubscriptionSuccessDialog: String = "SubscriptionSuccessDialog"
        /**
         * Mutable and unsynchronized, starting false. Whatever one caller sets stays for the rest
         * of the process until another caller resets it.
         */
        var TRANSITION_FROM_SOCIAL: Boolean = false
        var TRANSITION_TO_VIDEO: Boolean = false
        const val HOME_INDEX: Int = 0
        const val WATCHTV_INDEX: Int = 1
        const val ORININAL_INDEX: Int = 2
        /**
         * The index constants run 0, 1, 2, 4, 5, and none of them takes the value 3.
         */
        const val MY_FAVORITE: Int = 4
        const val MORE_INDEX: Int = 5
        const val NO_PACKAGE: Int = 999
        const val PIN = "PIN"
        /**
         * Shared nullable holder, null until some caller assigns it, so readers must handle null.
         */
        var passMovieData: PassMovieData? = null
        const val MOVIE_DETAILS = "movie_details"
        const val PLAN_DETAILS = "plan_details"
        const val OTP = "otp"

        val SLIDING_DURATION: Long = 2000L
        val MY_LIST = "my_list"
        val URL = "url"
        val T_C_url = "https://portal.example/tc/page"
        val faqURL = "https://portal.example/faq/page"
        val privacy = "https://portal.example/privacy/page"
        const val THUM_IMAGE = "thum_image";
        val VIDEO_START_POSITION = "appDuration"
        val APP_WINDOW = "appWindow"
        val APP_URL = "appUrl"
        /**
         * Unlike the neighbouring strings this is a var, so any assignment changes the value that
         * every later reader gets.
         */
        var MOVIE_ID = "movie_id"
        const val TITLE = "title"
        val MSISDN = "msisdn"
        val TOKEN = "token"
        val Prime_KEY = "isPrime"
        val Prime = "prime"
        val free = "free"
        // Other spellings callers use for the same values; const so their JVM names don't clash
        // with the getters of Prime_KEY, Prime and free.
        const val prime_KEY = "isPrime"
        const val prime = "prime"
        const val Free = "free"
        val PORTWALLET_URL = "port_wallet_url"
        val spendControlInMin = "spend_control"
        val watchedTimeHistory = "timeHistory";
        val UID = "uid"
        val ID = "id"
        val NAME = "name"
        val portwallet_callback_url = "http://payments.example/api/v1/get-invoice-status"
        val PACKID = "packid"
        val PACKDAY = "packday"
        val PACKAMOUNT = "packamount"
        val COME_FROM = "come_from"
        val FIRSTLAUNCH = "firstLaunch" //To check is first launch
        val CHANNELID = "channelId"

        val STATUS_ID = 7


        val BOTH = "both"
        val PAYMENT_ONLINE_MODE = "pgw"
        val MOBILE_BALANCE_MODE = "balance"
        val REDIRECTED_ACTIVITY = "REDIRECTED_ACTIVITY"

        val NO_INTERNET_ERROR_CODE = 12029
        const val NETWORK_CONNECT_TIMEOUT_ERROR = 599
        val INVALID_SERVER_RESPONSE_ERROR_CODE = 12152


        val PARENTAL_LOCK_STATUS = "PARENTAL_LOCK_STATUS"
        val PAYMENT_BKASH_MODE = "bkash"
        val ALL = "all"
        val fcmStatusId = 6

        val DATA_PACK_NAME = "pack name"
        val DATA_PACK_PRICE = "pack price"
        val DATA_PACK_VALIDITY = "pack validity"
        val GENRE_ID = "genreid"


        val COUNTRY_NAME_CODE = "mNameCode"
        val INVOICE_NO = "invoice_no"

        val CUSTOMER_API_RESPONSE = "USER_API_RESPONSE";
        val BANNER_API_RESPONSE = "BANNER_API_RESPONSE";
        val ALL_CATEGORY_API_RESPONSE = "ALL_CATEGORY_API_RESPONSE";
        val CONTINUE_WATCH_API_RESPONSE = "CONTINUE_WATCH_API_RESPONSE";
        val WATCH_TV_LIST_API_RESPONSE = "WATCH_TV_LIST_API_RESPONSE";
        val WATCH_TV_CATEGORY_API_RESPONSE = "WATCH_TV_CATEGORY_API_RESPONSE";
        /**
         * The stored string starts with WATCH_ rather than BINGE_, so anything that matches on the
         * stored value must use the string, not the constant's name.
         */
        val BINGE_ORIGINAL_CATEGORY_API_RESPONSE = "WATCH_ORIGINAL_CATEGORY_API_RESPONSE"
        val DRM_TOKEN_API_RESPONSE = "DRM_TOKEN_API_RESPONSE"


        val LAST_CACHED_API_RESPONSE_TIME = "LAST_CACHED_API_RESPONSE_TIME"

        val CACHED_API_RESET_TIME = "CACHED_API_RESET_TIME"
        const val CACHED_API_SHARED_PREFERENCE = "ApiCacheSharedPreference"
        /**
         * These end in an underscore so an id can be concatenated. For example,
         * CATEGORY_ID_API_RESPONSE_SUFFIX + 12 gives "CATEGORY_ID_API_RESPONSE_SUFFIX_12", and the
         * ORIGINAL variant keeps a separate name space.
         */
        val CATEGORY_ID_API_RESPONSE_SUFFIX = "CATEGORY_ID_API_RESPONSE_SUFFIX_"
        val CATEGORY_ID_API_RESPONSE_ORIGINAL_SUFFIX = "CATEGORY_ID_API_RESPONSE_ORIGINAL_SUFFIX_"
        val PACK_AUTO_RENEWAL_STATUS = "pack_auto_renewal_status";
        val BKASH_WALLET_NUMBER = "bkash_wallet_number"
        /**
         * The non-recurring statuses are lowercase and the recurring ones uppercase. String
         * equality is case-sensitive, so a check must use the set that matches the flow.
         */
        val BKASH_STATUS = "status"
        val BKASH_NON_RECURRING_SUCCESS = "success"
        val BKASH_NON_RECURRING_FAILURE = "failure"
        val BKASH_NON_RECURRING_CANCEL = "cancel"

        val BKASH_RECURRING_SUCCESS = "SUCCEEDED"
        val BKASH_RECURRING_FAILURE = "FAILED"
        val BKASH_RECURRING_CANCEL = "CANCELLED"

        val DEVICE_TYPE = "mob"

        val HOME_VOD_PAGE = "mob-home-vod"
        val HOME_ORIGINAL_PAGE = "web-binge-original"
        val mobContentDetailVod = "mob-content-detail-vod"
        val mobContentDetailVodAd = "mob-home-vod-ad"
        val mobContentDetailTVAd = "mob-home-tv-ad"

        const val APP_FONT_NAME: String = "fonts/montserrat"

        @JvmField
        val MOVIE_URL = "movie_url"

        /**
         * A mutable static field, so Java callers write to it directly and the change is shared
         * process-wide.
         */
        @JvmField
        var PRODUCT_ID: String =""

        @JvmField
        var CONTENT_ID: String = "CONTENT_ID"

        val TAG_DEF = "not"

        const val API_VERSION_TAG = "api/v3"

        val BD = "BD";

        /**
         * Both parts are vars read by getVODURL at call time, so reassigning either one changes
         * every URL built afterwards.
         */
        var wowzaPrefix: String = "https://ott.example/live/ngrp:"
        var wowzaSufffix: String = "/manifest.mpd" // wowza suffix

        val AD_CATEGORY_CONTENT = "ad_category"



        // Bare stream names are wrapped with the live-stream prefix and suffix; full URLs pass through.
        @JvmStatic
        fun getVODURL(vodString: String): String {
            return if (!vodString.contains("http")) {
                wowzaPrefix + vodString + wowzaSufffix
            } else vodString
        }

        val TVOD_CATEGORY = "tvod";


        val TVOD_TYPE_1 = "tvod-1";
        val TVOD_TYPE_2 = "tvod-2";


        val TVOD_SUBSCRIPTION_RESULT_OK = 555

        val DEFAULT_CUSTOMER_ID = "000"
        val MOBILE_NUMBER_LOGIN_USER = "mobile_number_login"
        val ANONYMOUS_LOGIN_USER = "anonymous_login"
        val SOCIAL_LOGIN_USER = "social_login"

        val ANONYMOUS_NON_LOGIN_USER = "anonymous_non_login_user"

        val ANONYMOUS_USER_REFRESH_TOKEN = "anonymous_ref_token"

        val ANONYMOUS_USER_TOKEN_CACHE_TIME_SEC = "anonymous_token_cache"

        /**
         * 3600 seconds, which is one hour.
         */
        val ANONYMOUS_DEDUCT_TIME_SEC = 3600
        /**
         * This and ANONYMOUS_USER_TOKEN_CACHE_TIME_SEC hold string names, not second counts.
         */
        val ANONYMOUS_USER_TOKEN_EXPIRY_TIME_SEC = "anonymous_token_expiry"
        val rabbithole_tvod_id = "rabbithole_tvod_id"

        val tvodDetailsList = "tvodDetailsList"
        val RABBITHOLE_SUBSCRIPTION = "RABBITHOLE_SUBSCRIPTION"
        val contentType = "contentType"

        val currentCastMediaItemId = "castmediaid"
    }
}
