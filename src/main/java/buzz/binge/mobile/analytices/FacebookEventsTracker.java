/*
 * Wraps one Facebook AppEventsLogger in a process-wide singleton and offers one method per
 * analytics event the app reports. The logger is created once, when the class is first
 * initialized, from the application instance returned by ProjectX.Companion. Each method builds a
 * fresh Bundle of parameters and passes it, with a fixed event name and sometimes a numeric value,
 * to the shared logger. Nothing is stored between calls. Custom screen-view events carry a
 * "Viewed" string, while the commerce events use the SDK's standard event and parameter constants.
 */
package buzz.binge.mobile.analytices;

import android.os.Bundle;

import buzz.binge.mobile.ProjectX;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEventsTracker {
    /**
     * The JVM runs this initializer once, on first use of the class, so every caller shares this
     * single tracker and its single logger.
     */
    private static final FacebookEventsTracker ourInstance = new FacebookEventsTracker();

    public static FacebookEventsTracker getInstance() {
        return ourInstance;
    }

    private AppEventsLogger logger;


    private FacebookEventsTracker() {
        // The logger is bound to the application instance read at this moment rather than to any
        // activity, so it can be used from any screen for the life of the process.
        logger = AppEventsLogger.newLogger(ProjectX.Companion.getInstance());
    }

    /**
     * Exposes the shared logger so callers can log events that have no dedicated method here;
     * those events go through the same logger instance.
     */
    public AppEventsLogger getLogger() {
        return logger;
    }

    /**
     * The caller's string is stored under the key "Viewed". The methods that follow, through
     * logContent_view_PreloginEvent, use the same pattern and differ only in the event name.
     */
    public void logContent_view_InternetPackEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Internet Pack", params);
    }

    /**
     * Logs the event name alone, with no parameter Bundle, so nothing distinguishes one bundles
     * view from another.
     */
    public void logContent_view_BundlesEvent() {
        logger.logEvent("Content_view_ bundles");
    }

    public void logContent_view_VASEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ VAS", params);
    }

    public void logContent_view_RechargeEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ recharge", params);
    }

    public void logContent_view_BalanceTransferEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Balance Transfer", params);
    }

    public void logContent_view_AirtelTuneEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ AirtelTune", params);
    }

    public void logContent_view_RobiShopEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Robi Shop", params);
    }

    public void logContent_view_BuyTicketEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Buy Ticket", params);
    }

    public void logContent_view_CustomerServiceEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Customer Service", params);
    }

    public void logContent_view_FavoriteAppEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Favorite App", params);
    }

    public void logContent_view_TongOfferEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Tong Offer", params);
    }

    public void logContent_view_PreloginEvent(String Viewed) {
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        logger.logEvent("Content_view_ Prelogin", params);
    }

    /**
     * Like the PayNow click below, this event carries no parameters and records only that the
     * action happened.
     */
    public void logContent_view_OTPClickEvent() {
        logger.logEvent("Content_view_ OTP Click");
    }

    public void logContent_view_PayNowClickEvent() {
        logger.logEvent("Content_view_ PayNow Click");
    }
    /**
     * valueToSum goes to the SDK as the event's numeric value, and currency is added only as a
     * plain string parameter. For example, valueToSum 49.0 with currency "USD" logs a
     * viewed-content event with value 49.0 and that currency tag.
     */
    public void logViewedContentEvent(String contentType, String content, String contentID,String currency,double valueToSum) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentID);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                valueToSum,
                params
        );
    }

    // Currently logs nothing.
    public void logSubscribeEvent(String contentType, String contentData, double value) {
    }

    /**
     * Records a package view with two custom string keys, "Viewed" and "planName", so views can be
     * broken down by plan.
     */
    public void logViewSubscription(String Viewed, String planName){
        Bundle params = new Bundle();
        params.putString("Viewed", Viewed);
        params.putString("planName",planName);
        logger.logEvent("Content_view_package", params);
    }

    /**
     * Pairs the caller's status string with the plan name, so success and other outcomes share one
     * event name.
     */
    public void purchasedSuccessfull(String status, String planName){
        Bundle params = new Bundle();
        params.putString("status", status);
        params.putString("planName",planName);
        logger.logEvent("purchased_plan ", params);
    }

    /**
     * Uses the SDK's standard registration event, with the method string under the standard
     * registration-method parameter.
     */
    public void logCompletedRegistrationEvent(String registrationMethod) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    /**
     * Takes the same content, id, type and currency parameters as logViewedContentEvent, under the
     * standard added-to-cart event name.
     */
    public void logAddedToCartEvent(String contentData, String contentId, String contentType, String currency, double valueToSum) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                valueToSum,
                params
        );
    }

    /**
     * The parameter set is identical to logAddedToCartEvent; only the standard event name differs.
     */
    public void logAddedToWishlistEvent(String contentData, String contentId, String contentType, String currency, double valueToSum) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
                valueToSum,
                params
        );
    }

    /**
     * Unlike the other value events, the amount and a Currency object go straight to logPurchase
     * rather than into the Bundle. The Bundle holds only the item count and the content
     * descriptors.
     */
    public void logPurchasedEvent(BigDecimal purchaseAmount,
                                  Currency currency,
                                  int numItems,
                                  String contentType,
                                  String contentId) {
        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        logger.logPurchase(purchaseAmount, currency, params);
    }

    public void logInitiatedCheckoutEvent(
            String contentData,
            String contentId,
            String contentType,
            int numItems,
            boolean paymentInfoAvailable,
            String currency,
            double valueToSum
    ) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        // The boolean is stored as an int, 1 for true and 0 for false, rather than as a Bundle
        // boolean.
        params.putInt(
                AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                (paymentInfoAvailable) ? 1 : 0
        );
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);

        // valueToSum is the checkout total passed as the event value, while numItems travels
        // separately as an int parameter.
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                valueToSum,
                params
        );
    }

    public void logSpentCreditsEvent(String contentData, String contentId, String contentType, double value) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        // The event name is written as a literal string rather than taken from AppEventsConstants,
        // and no currency parameter is added, so value is sent as a bare number.
        logger.logEvent("fb_mobile_spent_credits", value, params);
    }

    /**
     * This event and the tv home view below log only a name and take no parameters.
     */
    public void logVodHomeView(){
        logger.logEvent("Content_view_ home");
    }

    public void logTVHomeView(){
        logger.logEvent("Content_view_ tv");
    }

    /**
     * Reuses the SDK's standard content parameter key under the custom "vod_details" event name,
     * putting the caller's string there as-is.
     */
    public void logVideoDetails(String data){
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, data);
        logger.logEvent("vod_details",params);
    }

}
