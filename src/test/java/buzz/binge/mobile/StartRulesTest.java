/*
 * Checks the rules the start flow rests on, without running the whole flow. They cover the login
 * type derived from stored preference keys, the version gate in SplashActivity.executeLoginTask,
 * the age-based clearing of the cached API response, and base-URL choice by country code. The
 * version-gate tests feed a CustomerInformationModel parsed from JSON in which only version_code
 * and instant_app_update change. AppTest resets shared singletons after each test.
 */
package buzz.binge.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.screen.splash.SplashActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Constant;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the start flow rests on: login type, version gate, API cache expiry, base URL. */
public class StartRulesTest extends AppTest {
    /**
     * The app's default preferences; the keys written here are what getUserLoginType reads in
     * loginTypeFollowsStoredSession.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void loginTypeFollowsStoredSession() {
        // With nothing stored, the user is an anonymous non-login user.
        assertEquals(Constant.Companion.getANONYMOUS_NON_LOGIN_USER(), AppUtils.Companion.getUserLoginType(app));
        // Each key is added on top of the earlier ones. A token alone gives anonymous login.
        // Adding id gives social login and a logged-in customer. Adding msisdn gives mobile-number
        // login, so msisdn outranks id.
        prefs.edit().putString("token", "Bearer a").commit();
        assertEquals(Constant.Companion.getANONYMOUS_LOGIN_USER(), AppUtils.Companion.getUserLoginType(app));
        assertFalse(AppUtils.Companion.isCustomerUserLoggedIn(app));
        prefs.edit().putString("id", "42").commit();
        assertEquals(Constant.Companion.getSOCIAL_LOGIN_USER(), AppUtils.Companion.getUserLoginType(app));
        assertTrue(AppUtils.Companion.isCustomerUserLoggedIn(app));
        prefs.edit().putString("msisdn", "01712345678").commit();
        assertEquals(Constant.Companion.getMOBILE_NUMBER_LOGIN_USER(), AppUtils.Companion.getUserLoginType(app));
    }

    /**
     * Builds the server's customer response as JSON: an active customer with id 42, success true
     * and a token, where only the version code and the instant-update flag vary.
     */
    private CustomerInformationModel customer(int versionCode, int instantUpdate) {
        return new Gson().fromJson("{\"customer\":{\"id\":42,\"is_active\":1,\"status_id\":1},\"is_success\":true,"
                + "\"latest_app_version\":{\"version_code\":" + versionCode + ",\"instant_app_update\":" + instantUpdate + "},"
                + "\"token\":\"t\"}", CustomerInformationModel.class);
    }

    @Test
    public void newerVersionShowsUpdateDialogAndForcedUpdateCloses() {
        // setup() takes the splash through create, start and resume, and then the test drives
        // executeLoginTask directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 73 counts as newer than the installed version, while 72 in the next test does not. An
        // instant_app_update of 1 makes the update forced.
        splash.executeLoginTask(customer(73, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.update));
        // For a forced update, the later button finishes the splash instead of going on.
        dialog.findViewById(R.id.later).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateAndCurrentVersionGoToDashBoard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same newer version with the flag at 0 is optional, so later continues to DashBoard.
        splash.executeLoginTask(customer(73, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Version 72 with the flag set still goes straight to DashBoard, so the flag alone raises
        // no dialog when the version is not newer.
        second.executeLoginTask(customer(72, 1));
        assertEquals(DashBoard.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apiCacheIsClearedOnlyOnceItsTimeIsUp() {
        // The API cache uses its own named preference file, separate from the default preferences.
        SharedPreferences cache = app.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE);
        // A reset time of 3600 seconds with a timestamp of now makes the cached response fresh, so
        // starting the splash must keep it.
        cache.edit().putString("USER_API_RESPONSE", "{}").putInt("CACHED_API_RESET_TIME", 3600)
                .putLong("LAST_CACHED_API_RESPONSE_TIME", System.currentTimeMillis()).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(cache.contains("USER_API_RESPONSE"));

        // Moving the timestamp back 3601 seconds puts it one second past the 3600-second reset
        // time, so clearCachedApiData must remove the response.
        cache.edit().putLong("LAST_CACHED_API_RESPONSE_TIME", System.currentTimeMillis() - 3601_000L).commit();
        splash.clearCachedApiData();
        assertFalse(cache.contains("USER_API_RESPONSE"));
    }

    @Test
    public void baseUrlFollowsCountry() {
        // The test Application is the app's ProjectX, so its base-URL setter can be called
        // directly.
        ProjectX projectX = (ProjectX) app;
        // Lowercase bd gives the same URL that the BD start produces, so the country match ignores
        // case.
        projectX.setAppBaseUrlFromLocation("bd");
        assertEquals("https://ss.streaming.example/", BaseUrlCollection.Companion.getBASE_URL());
        // Any other code, here IN, switches both the API and image base URLs to the second host.
        projectX.setAppBaseUrlFromLocation("IN");
        assertEquals("https://geo.streaming.example/", BaseUrlCollection.Companion.getBASE_URL());
        assertEquals("https://geo.streaming.example/", BaseUrlCollection.Companion.getBASE_URL_IMAGE());
        // An empty code falls through to the same non-BD URL.
        projectX.setAppBaseUrlFromLocation("");
        assertEquals("https://geo.streaming.example/", BaseUrlCollection.Companion.getBASE_URL());
    }
}
