/*
 * Drives each dashboard tab from the app's launcher intent through an AppDriver that starts
 * screens, idles the main looper and tracks the current activity. Helpers look up views in the
 * live tree by adapter class or by shown text, tap them and wait for the screen they must open, so
 * the tests rely on the content the app loads, such as River of Stars as content 101 and channel
 * 501. The tall-screen qualifier keeps whole lists laid out so their children exist; the Live TV
 * test uses a short screen so its rows must scroll. Tests that need a user swap the driver for the
 * one Session.login returns and carry on from its dashboard.
 */
package buzz.binge.mobile.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.R;
import buzz.binge.mobile.account.Session;
import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.model.wishlist.Wish;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.dashboard.fragment.home.ContinueMovieAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.home.XTVAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.more.MoreOptionAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.more.WatchHistoryAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.MyFavoriteRVAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.screenX.privacy.LicenceActivity;
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.MemberAlert;
import buzz.binge.mobile.utils.Utility;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each dashboard tab from the app's start: as a guest, or as a phone user where the job needs one. */
@Config(qualifiers = "w411dp-h1800dp")
public class DashboardTabsTest extends AppTest {
    /**
     * Reassigned to Session.login's driver in the tests that log in, so every helper that uses d
     * follows the new session.
     */
    private AppDriver d = new AppDriver();

    /**
     * Waits up to 60 s because the launcher path passes through the app's start screens before the
     * dashboard.
     */
    private DashBoard start() {
        return d.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).waitFor(DashBoard.class, 60000);
    }

    /**
     * Taps a bottom navigation item and idles 3 s so the tab can load. The cast fails if the tap
     * left the dashboard.
     */
    private static DashBoard tab(AppDriver d, int id) {
        d.current.findViewById(id).performClick();
        d.idle(3000);
        return (DashBoard) d.current;
    }

    /** The first RecyclerView under v whose adapter is of this class. */
    static RecyclerView rvOf(View v, Class<?> adapter) {
        // Only a shown RecyclerView counts, which skips lists of the same adapter class on hidden
        // tabs. The search is depth-first in child order, and the first match wins.
        if (v instanceof RecyclerView && v.isShown() && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = rvOf(((ViewGroup) v).getChildAt(i), adapter);
            if (r != null) return r;
        }
        return null;
    }

    private static RecyclerView rv(Activity a, Class<?> adapter) {
        // Searches the whole window from its decor view. On failure the message lists the screen's
        // texts to show what was there instead.
        RecyclerView rv = rvOf(a.getWindow().getDecorView(), adapter);
        assertNotNull(adapter.getSimpleName() + " not shown: " + AppDriver.texts(a), rv);
        return rv;
    }

    /** The view under v showing this text, or its nearest clickable ancestor. */
    static View byText(View v, String text) {
        // The text is trimmed and must match in full; a partial match does not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = byText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the view and waits for the screen it opens. */
    private <T extends Activity> T opens(View v, Class<T> screen) {
        // Waits up to 20 s for the screen, then idles 1 s more so it can finish loading before the
        // caller checks it.
        v.performClick();
        T a = d.waitFor(screen, 20000);
        d.idle(1000);
        return a;
    }

    private String contentId(Activity a) {
        return a.getIntent().getStringExtra(Constant.CONTENT_ID);
    }

    /** Plays River of Stars for a while from its Home tile and leaves it (the player saves the position). */
    private void watchFromHome() {
        // The first tile of the first shown XMovieAdapter list on Home; its root view opens the
        // detail of content 101.
        View tile = rvOf(d.current.findViewById(R.id.recylerView_main), buzz.binge.mobile.screenX.dashboard.fragment.home.XMovieAdapter.class).getChildAt(0);
        ActivityVodContentDetail a = opens(tile.findViewById(R.id.rootView), ActivityVodContentDetail.class);
        assertEquals("101", contentId(a));
        // Seeks to 60 s and moves the recorded old time 150 000 ms earlier before going back.
        a.getSimpleExoPlayer().seekTo(60000);
        a.setOldTime(a.getOldTime() - 150000);
        d.back();
        d.idle(2000);
    }

    @Test
    public void homeBannerRowsAndContinueWatching() {
        // Continue watching needs a phone user, so this test starts logged in.
        d = Session.login("01713000001");
        DashBoard dash = (DashBoard) d.current;
        d.idle(3000);
        // Nothing has been watched yet, so the continue-watching title is hidden.
        assertEquals(View.GONE, dash.findViewById(R.id.continue_watch_text).getVisibility());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.recommendLayout).getVisibility());

        SliderLayout slider = dash.findViewById(R.id.slider);
        // Stops auto cycling so the positions set below stay put while they are checked.
        slider.stopAutoCycle();
        d.idle(1000); // a slide change the cycle timer already posted runs first
        // The slides map to the four play targets: 2 is channel 501 to the player, 1 is VOD 101 to
        // the detail screen, 3 is TVOD category 31, and 4 opens a web page with its URL extra.
        slider.setCurrentPosition(2);
        d.idle(300);
        assertEquals("Binge News 24", ((TextView) dash.findViewById(R.id.title)).getText().toString());
        assertEquals(501, opens(dash.findViewById(R.id.play), ActivityTvPlayerClearKeyDrm.class).getTvChannelId());
        d.back();
        slider.setCurrentPosition(1);
        d.idle(300);
        assertEquals("River of Stars", ((TextView) dash.findViewById(R.id.title)).getText().toString());
        assertEquals("101", contentId(opens(dash.findViewById(R.id.play), ActivityVodContentDetail.class)));
        d.back();
        slider.setCurrentPosition(3);
        d.idle(300);
        assertEquals(31, opens(dash.findViewById(R.id.play), TvodContentListActivity.class).getIntent().getIntExtra("categoryid", 0));
        d.back();
        slider.setCurrentPosition(4);
        d.idle(300);
        assertEquals("https://ads.example/tiger-trail", opens(dash.findViewById(R.id.play), LicenceActivity.class).getIntent().getStringExtra(Constant.Companion.getURL()));
        d.back();

        // The More link of the first Home row passes that row's category name to the grid screen.
        assertEquals("Trending Now", opens(dash.findViewById(R.id.moreTextView), MoreProductsActivity.class).getIntent().getStringExtra("CATEGORY_NAME"));
        d.back();
        assertEquals(31, opens(dash.findViewById(R.id.tvodIV), TvodContentListActivity.class).getIntent().getIntExtra("categoryid", 0));
        d.back();

        // After watching, the continue-watching title shows, and its first tile reopens content
        // 101.
        watchFromHome();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.continue_watch_text).getVisibility());
        RecyclerView cw = rv(dash, ContinueMovieAdapter.class);
        assertEquals("101", contentId(opens(cw.getChildAt(0).findViewById(R.id.rootView), ActivityVodContentDetail.class)));
    }

    @Test
    public void originalCardsFlipAndOpenDetail() {
        start();
        // As a guest, the Original tab lists its titles without any login.
        DashBoard dash = tab(d, R.id.navigation_original);
        assertTrue(AppDriver.texts(dash).contains("Binge Original: Cold Case"));
        EasyFlipView card = dash.findViewById(R.id.myEasyFlipView);
        assertTrue(card.isFrontSide());
        // The drop icon flips the card to its back side, and the image there opens the detail
        // screen.
        dash.findViewById(R.id.dropIcon).performClick();
        assertTrue(card.isBackSide());
        assertEquals(ActivityVodContentDetail.class, opens(card.findViewById(R.id.image_tv), ActivityVodContentDetail.class).getClass());
    }

    @Test
    @Config(qualifiers = "w411dp-h320dp")
    public void liveTvChipScrollsToItsRowAndFreeChannelPlays() {
        start();
        DashBoard dash = tab(d, R.id.navigation_live_tv);
        ViewGroup chips = dash.findViewById(R.id.chipsgroup);
        // Two chips, one for each channel category row.
        assertEquals(2, chips.getChildCount());
        // the guest token runs out on another tab: its 401 refresh reloads the hidden Live TV tab
        DashRulesTest.expireToken(app);
        // Opening another tab makes a request with the expired token. The stored token must then
        // differ from the expired one.
        tab(d, R.id.navigation_original);
        assertNotEquals("Bearer expired", Utility.getCustomerTokenFromPrefer(app));
        tab(d, R.id.navigation_live_tv);
        // After the reload there are still exactly two chips, so the refresh does not add them
        // twice.
        assertEquals(2, chips.getChildCount());
        RecyclerView rows = dash.findViewById(R.id.recylerView);
        byText(chips, "Entertainment").performClick();
        d.idle(500);
        // Entertainment scrolls its row to the top as item 1; News and Sports returns to item 0.
        assertEquals(1, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        byText(chips, "News and Sports").performClick();
        d.idle(500);
        assertEquals(0, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());

        RecyclerView rv = rv(dash, XTVAdapter.class);
        // The first channel is 501, which is free, so a guest's tap opens the player with that id.
        java.util.List<Product> ps = ((XTVAdapter) rv.getAdapter()).getProductsList();
        assertEquals(501, ps.get(0).getId());
        assertEquals(501, opens(rv.getChildAt(0).findViewById(R.id.rootView), ActivityTvPlayerClearKeyDrm.class).getTvChannelId());
    }

    private String addToWishList(int id) throws Exception {
        // Adds the item directly through the API with the session's token and numeric customer id,
        // blocking on execute, so the favourites tab finds it on its first load. A non-numeric id
        // throws NumberFormatException.
        return ((ProjectX) app).appComponent().getApiInterface().addtoWishList(Utility.getCustomerTokenFromPrefer(app),
                Integer.parseInt(Utility.getCustomerIdFromPrefer(app)), id).execute().body().toString();
    }

    private static Wish first(RecyclerView rv) {
        // The adapter's first wish; its id tells which list the tab is showing.
        return ((MyFavoriteRVAdapter) rv.getAdapter()).getMovieList().get(0);
    }

    @Test
    public void favouriteAsGuestPromptsLoginThenUserSeesBothTabs() throws Exception {
        start();
        tab(d, R.id.navigation_favourite);
        // A guest who opens favourites gets the login prompt; the failure message prints whatever
        // dialog was shown instead.
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof MemberAlert);

        d = Session.login("01713000002");
        // 105 is a VOD title and 503 a channel, so each lands in a different favourites tab.
        addToWishList(105);
        addToWishList(503);
        DashBoard dash = tab(d, R.id.navigation_favourite);
        RecyclerView vod = rv(dash, MyFavoriteRVAdapter.class);
        assertEquals(105, first(vod).getId());
        ActivityVodContentDetail a = opens(vod.getChildAt(0).findViewById(R.id.item_movie_relative_layout), ActivityVodContentDetail.class);
        assertEquals("105", contentId(a));
        RecyclerView info = a.findViewById(R.id.recyclerView);
        // 105 is already on the list, so the first info row's My List button removes it, as the
        // toast confirms.
        info.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMyList).performClick();
        d.idle(1500);
        assertEquals("Remove Successfully", ShadowToast.getTextOfLatestToast());
        d.back();
        d.idle(2000);
        // Back on favourites the VOD list has reloaded empty: the list is hidden and the empty
        // notice shows.
        assertFalse(vod.isShown());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.noRecode).getVisibility());

        ((TabLayout) dash.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab holds channels; its first item, 503, opens the player.
        d.idle(2000);
        RecyclerView tv = rv(dash, MyFavoriteRVAdapter.class);
        assertEquals(503, first(tv).getId());
        assertEquals(503, opens(tv.getChildAt(0).findViewById(R.id.item_movie_relative_layout), ActivityTvPlayerClearKeyDrm.class).getTvChannelId());
    }

    @Test
    public void moreSettingsMenuAsGuestThenProfileAndWatchHistoryOfUser() {
        start();
        DashBoard dash = tab(d, R.id.navigation_more);
        // As a guest the More tab hides its list of recent titles.
        assertFalse(dash.findViewById(R.id.recyler).isShown());
        dash.findViewById(R.id.setting).performClick();
        d.idle(500);
        RecyclerView menu = rv(dash, MoreOptionAdapter.class);
        // Every menu row is laid out, so byText can reach any item in it.
        assertEquals(menu.getAdapter().getItemCount(), menu.getChildCount());
        byText(menu, "Parental Control").performClick();
        d.idle(500);
        Dialog msg = ShadowDialog.getLatestDialog();
        assertTrue(msg.isShowing());
        // Parental Control needs a phone user, so a guest gets the login message.
        assertEquals("Login with your Phone Number!", ((TextView) msg.findViewById(R.id.messageText)).getText().toString());
        // Back leaves the settings menu and shows the More tab's main view again.
        dash.findViewById(R.id.back).performClick();
        assertTrue(dash.findViewById(R.id.watch_list).isShown());

        d = Session.login("01713000003");
        d.idle(3000);
        // Watching here gives the new user one history entry to find on the More tab.
        watchFromHome();
        dash = tab(d, R.id.navigation_more);
        // The profile shows the plan type and ends with the logged-in number.
        assertEquals("Binge Free User", ((TextView) dash.findViewById(R.id.user_type)).getText().toString());
        assertTrue(((TextView) dash.findViewById(R.id.tvMobile)).getText().toString().endsWith("1713000003"));
        RecyclerView history = rv(dash, WatchHistoryAdapter.class);
        assertEquals("101", contentId(opens(history.getChildAt(0).findViewById(R.id.item_movie_relative_layout), ActivityVodContentDetail.class)));
    }
}
