/*
 * Checks, under Robolectric, the rules behind dashboard taps and the Home page's answer to a
 * refused token. The gate helper builds one channel item from JSON in three model shapes, passes
 * it to TVUtility.canOpenTv on a CommingActivity host, and reduces the outcome to the next started
 * screen or a MemberAlert dialog. The channel test then runs gate as a guest, as a logged-in user
 * and with the prime key stored. The default preferences keep what each step writes, so later
 * assertions depend on earlier ones. expireToken is also called from DashboardTabsTest to force a
 * 401 on the next Home load.
 */
package buzz.binge.mobile.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.account.Session;
import buzz.binge.mobile.model.wishlist.Wish;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.dashboard.fragment.dummy.CommingActivity;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.MemberAlert;
import buzz.binge.mobile.utils.TVUtility;
import buzz.binge.mobile.utils.Utility;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The rules under the dashboard's taps (channel gate, detail opening) and the Home page's 401 answer. */
public class DashRulesTest extends AppTest {
    /**
     * The tests switch between guest, user and prime states only by writing the token, customer id
     * and prime key here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Short labels for the outcomes the tests compare. Any other started screen comes back as its
     * full class name, so a failed assertion shows where the tap went.
     */
    private static final String PLAYER = "Player", SUBSCRIBE = "Subscription", LOGIN = "Login";

    /** Where a tap on the channel leads, for the three kinds of channel item the tabs hold. */
    private String gate(CommingActivity host, String kind, int freeOrPremium) {
        // The id is "50" followed by the kind digit, so 1 gives 501 and 2 gives 502. The
        // assertions below treat 1 as a free channel and 2 as a premium one.
        String json = "{\"id\":50" + freeOrPremium + ",\"name\":\"Ch\",\"content_type\":\"tv_channel\",\"free_or_premium\":" + freeOrPremium + "}";
        // Forgets earlier dialogs so a MemberAlert left by a previous call is not taken for this
        // call's answer.
        ShadowDialog.reset();
        // The same JSON is read into the row, banner or favourite model, so one rule can be
        // checked for each item type the tabs hold.
        if (kind.equals("row")) TVUtility.canOpenTv(host, new Gson().fromJson(json, buzz.binge.mobile.model.movielist_category.Product.class), false);
        else if (kind.equals("banner")) TVUtility.canOpenTv(host, new Gson().fromJson(json, buzz.binge.mobile.model.banner_product.Product.class), false);
        else TVUtility.canOpenTv(host, new Gson().fromJson(json, Wish.class), false);
        // Robolectric removes the intent it returns from the started list, so the next gate call
        // sees only what its own tap started.
        Intent next = shadowOf(host).getNextStartedActivity();
        // No started screen means the tap was stopped. Only a MemberAlert counts as the login
        // prompt; anything else gives null and fails the comparison.
        if (next == null) return ShadowDialog.getLatestDialog() instanceof MemberAlert ? LOGIN : null;
        String cls = next.getComponent().getClassName();
        return cls.equals(ActivityTvPlayerClearKeyDrm.class.getName()) ? PLAYER : cls.equals(SubscriptionActivity.class.getName()) ? SUBSCRIBE : cls;
    }

    @Test
    public void channelGateForGuestFreeAndPremiumUsers() {
        // setupActivity takes the host through create, start and resume, so its startActivity
        // calls are recorded on its shadow.
        CommingActivity host = Robolectric.setupActivity(CommingActivity.class);
        // No token is stored yet, so this is a guest, and a free channel plays from every item
        // type.
        for (String kind : new String[] {"row", "banner", "wish"}) assertEquals(kind, PLAYER, gate(host, kind, 1));
        // A guest's premium row item gets the login prompt, not the subscription screen.
        assertEquals(LOGIN, gate(host, "row", 2));
        // The banner and the favourites check only the plan, not the login.
        assertEquals(SUBSCRIBE, gate(host, "banner", 2));
        assertEquals(SUBSCRIBE, gate(host, "wish", 2));

        // A token plus a customer id makes a logged-in user without a plan: free still plays,
        // premium leads to the subscription screen from all three types.
        prefs.edit().putString(Constant.Companion.getTOKEN(), "Bearer t").putString(Constant.Companion.getID(), "7").commit();
        for (String kind : new String[] {"row", "banner", "wish"}) {
            assertEquals(kind, PLAYER, gate(host, kind, 1));
            assertEquals(kind, SUBSCRIBE, gate(host, kind, 2));
        }
        // With the prime value stored under the prime key, premium channels play from every item
        // type.
        prefs.edit().putString(Constant.Companion.getPrime_KEY(), Constant.Companion.getPrime()).commit();
        for (String kind : new String[] {"row", "banner", "wish"}) assertEquals(kind, PLAYER, gate(host, kind, 2));
    }

    @Test
    public void detailsOpenForFreeAndPremiumTitlesAlike() {
        CommingActivity host = Robolectric.setupActivity(CommingActivity.class);
        // isFree 1 and 2 give content ids "101" and "102". Both must open the same detail screen
        // with the same extras.
        for (int isFree : new int[] {1, 2}) {
            Utility.canOpenDetails(host, "10" + isFree, isFree, "uploads/p.png");
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(ActivityVodContentDetail.class.getName(), next.getComponent().getClassName());
            assertEquals("10" + isFree, next.getStringExtra(Constant.CONTENT_ID));
            // The movie URL must end in product/ plus the id, and the static Constant.PRODUCT_ID
            // is left holding the id opened last.
            assertTrue(next.getStringExtra(Constant.MOVIE_URL).endsWith("product/10" + isFree));
            assertEquals("10" + isFree, Constant.PRODUCT_ID);
        }
    }

    /** A token the server no longer knows, with the Home page's cached answers gone (their time is up). */
    static void expireToken(android.content.Context app) {
        // Emptying this cache file makes the next Home load go to the network, so the expired
        // token is actually sent and refused.
        app.getSharedPreferences("ApiCacheSharedPreference", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.Companion.getTOKEN(), "Bearer expired").commit();
    }

    private String token() {
        // Empty string when no token is stored, which is what a logout leaves.
        return prefs.getString(Constant.Companion.getTOKEN(), "");
    }

    @Test
    public void homeUnauthorizedRefreshesGuestTokenButLogsUserOut() {
        // Guest part: the app opens from its launcher intent and may take up to a minute to reach
        // the dashboard.
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        expireToken(app);
        DashBoard dash = d.start(new Intent(app, DashBoard.class)).waitFor(DashBoard.class, 10000);
        d.idle(4000);
        // For a guest the 401 is answered with a new token, and the page still fills with its
        // rows.
        assertNotEquals("Bearer expired", token());
        assertTrue(AppDriver.texts(dash), AppDriver.texts(dash).contains("Trending Now"));

        // Second part: the same expiry for a user who logged in by phone.
        d = Session.login("01713000004");
        expireToken(app);
        d.start(new Intent(app, DashBoard.class)).waitFor(DashBoard.class, 10000);
        d.idle(3000);
        // A user gets a dialog instead of a silent refresh, and the expired token stays stored
        // until OK is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bearer expired", token());
        dialog.findViewById(R.id.btnOK).performClick();
        // OK leads to the pre-login screen with the token cleared to empty.
        d.waitFor(PreLoginActivity.class, 10000);
        assertEquals("", token());
    }
}
