/*
 * End-to-end checks of the app's start: each test launches the launcher activity through
 * AppDriver, waits up to 60 seconds for DashBoard, then reads what the start left in default
 * SharedPreferences. The first test expects a fresh start to store a Bearer token, the anonymous
 * login type, country code BD and the matching base URL. The second test forces the anonymous
 * token's cache time to zero and starts again, expecting both the token and the refresh token to
 * be replaced. AppTest drops the process-wide singletons after each test, so each test starts
 * clean.
 */
package buzz.binge.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, from the launcher to the dashboard, against the server replacement. */
public class StartFlowTest extends AppTest {

    /**
     * The manifest's launcher intent, so the flow begins exactly where a tap on the app icon
     * would.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstStartSignsInAnonymouslyAndOpensDashBoard() {
        new AppDriver().start(launcher()).waitFor(DashBoard.class, 60000);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Only the prefix is checked, because the token value comes from the server and differs on
        // each run.
        assertTrue(prefs.getString(Constant.Companion.getTOKEN(), "").startsWith("Bearer "));
        assertEquals(Constant.Companion.getANONYMOUS_LOGIN_USER(), AppUtils.Companion.getUserLoginType(app));
        assertEquals("BD", prefs.getString(Constant.Companion.getCOUNTRY_NAME_CODE(), ""));
        assertEquals("https://ss.streaming.example/", BaseUrlCollection.Companion.getBASE_URL());
    }

    @Test
    public void expiredAnonymousTokenIsRefreshedOnNextStart() {
        new AppDriver().start(launcher()).waitFor(DashBoard.class, 60000);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String first = prefs.getString(Constant.Companion.getTOKEN(), "");
        String refresh = prefs.getString(Constant.Companion.getANONYMOUS_USER_REFRESH_TOKEN(), "");
        // A cache time of 0 makes the stored anonymous token look expired on the next start.
        // commit() writes synchronously, so the change is in place before the second launch.
        prefs.edit().putLong(Constant.Companion.getANONYMOUS_USER_TOKEN_CACHE_TIME_SEC(), 0L).commit();

        // A second AppDriver within the same test acts as a later app start, while the preferences
        // persist between the two.
        new AppDriver().start(launcher()).waitFor(DashBoard.class, 60000);
        assertNotEquals(first, prefs.getString(Constant.Companion.getTOKEN(), ""));
        // The refresh token changing as well shows that the second start obtained a new session
        // rather than keeping the old one.
        assertNotEquals(refresh, prefs.getString(Constant.Companion.getANONYMOUS_USER_REFRESH_TOKEN(), ""));
        assertEquals(Constant.Companion.getANONYMOUS_LOGIN_USER(), AppUtils.Companion.getUserLoginType(app));
    }
}
