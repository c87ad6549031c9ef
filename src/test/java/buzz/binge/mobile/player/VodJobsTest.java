/*
 * Runs the VOD detail screen's jobs end to end: play or subscribe, My List, rating, share, the
 * description toggle, screen lock, related titles, guest token refresh, and progress saved at
 * pause and at the end. Each test enters through Vod.guest or Vod.user, opens a title by id with
 * Vod.open, then clicks views and waits through AppDriver. Login prompts are read from
 * ShadowDialog and confirmations from ShadowToast. What the app saved on the server is checked by
 * fetching the continue watching list directly with OkHttp.
 */
package buzz.binge.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.model.Success;
import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.MyFavoriteRVAdapter;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.screenX.showVideo.PlayerBase;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.MemberAlert;
import buzz.binge.mobile.utils.Utility;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The VOD detail screen's jobs, reached from the app's start as a guest or a phone user. */
public class VodJobsTest extends AppTest {

    /**
     * True only when the newest dialog is a MemberAlert that is still showing. A dismissed alert,
     * or any other dialog on top, counts as no prompt.
     */
    private static boolean loginPrompted() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MemberAlert && d.isShowing();
    }

    /** The user's continue watching list as the server gives it to the Home page. */
    private String continueWatching() throws Exception {
        // Uses the customer id and token stored in preferences. page_size -1 goes with page 1, and
        // the raw body is returned for substring checks.
        okhttp3.Request r = new okhttp3.Request.Builder()
                .url(BaseUrlCollection.Companion.getBASE_URL() + "api/v3/progress/" + Utility.getCustomerIdFromPrefer(app))
                .header("Authorization", Utility.getCustomerTokenFromPrefer(app))
                .post(new okhttp3.FormBody.Builder().add("page", "1").add("page_size", "-1").build()).build();
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(r).execute()) {
            return res.body().string();
        }
    }

    /** The titles the My Favourite lists hold. */
    private static String favourites(View v) {
        // Walks the view tree depth first and appends every movie held by each MyFavoriteRVAdapter
        // found. The check therefore holds whichever fragment or nested list shows the favourites.
        StringBuilder sb = new StringBuilder();
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MyFavoriteRVAdapter) {
            for (Object w : ((MyFavoriteRVAdapter) ((RecyclerView) v).getAdapter()).getMovieList()) sb.append(w);
        }
        // This is not an else branch: a RecyclerView is also a ViewGroup, so its child rows are
        // visited after its adapter list.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(favourites(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void freeTitlePlaysAndPremiumAsksGuestToSubscribe() {
        AppDriver d = Vod.guest();
        // As a guest, title 101 shows its name and starts playing at once.
        ActivityVodContentDetail a = Vod.open(d, 101);
        assertTrue(AppDriver.texts(a).contains("River of Stars"));
        assertTrue(a.getSimpleExoPlayer().isPlaying());

        // Title 102 creates no player and shows the subscribe status text. Pressing play then
        // prompts the guest to log in.
        a = Vod.open(d, 102);
        assertNull(a.getSimpleExoPlayer());
        assertEquals(a.getString(R.string.subscribe_to_watch), ((TextView) a.findViewById(R.id.status)).getText().toString());
        a.findViewById(R.id.playBtn).performClick();
        assertTrue(loginPrompted());
    }

    @Test
    public void premiumTitleIsNotPlayedForFreeUserButFreeIs() throws Exception {
        AppDriver d = Vod.user();
        // For the phone user, title 104 creates no player either. Play raises an offer dialog
        // rather than the login prompt.
        ActivityVodContentDetail a = Vod.open(d, 104);
        assertNull(a.getSimpleExoPlayer());
        a.findViewById(R.id.playBtn).performClick();
        d.idle(300);
        assertFalse(loginPrompted());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Declining the offer keeps the play button visible. Accepting the second offer opens the
        // subscription screen.
        offer.findViewById(R.id.btn_no).performClick();
        assertFalse(offer.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.playBtn).getVisibility());
        a.findViewById(R.id.playBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.waitFor(SubscriptionActivity.class, 20000);
        // Title 103 still plays for the same user.
        assertTrue(Vod.open(d, 103).getSimpleExoPlayer().isPlaying());
    }

    @Test
    public void myListAddsAndRemovesAndMyFavouriteShowsIt() throws Exception {
        // As a guest, My List on 105 only prompts login.
        AppDriver g = Vod.guest();
        Vod.row(Vod.open(g, 105)).findViewById(R.id.tvMyList).performClick();
        assertTrue(loginPrompted());

        AppDriver d = Vod.user();
        // The dashboard is kept so d.current can be pointed back at it after the detail screen
        // finishes.
        DashBoard dash = (DashBoard) d.current;
        ActivityVodContentDetail a = Vod.open(d, 105);
        Vod.row(a).findViewById(R.id.tvMyList).performClick();
        d.idle(1500);
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // Finishing the detail screen and resetting d.current stands in for going back. The
        // favourite tab is then selected and given time to load.
        a.finish();
        d.current = dash;
        ((BottomNavigationView) d.current.findViewById(R.id.dashboard_bottom_navigation)).setSelectedItemId(R.id.navigation_favourite);
        d.idle(2500);
        assertTrue(favourites(d.current.getWindow().getDecorView()).contains("The Tea Garden"));

        // Tapping My List again on the same title removes it.
        a = Vod.open(d, 105);
        Vod.row(a).findViewById(R.id.tvMyList).performClick();
        d.idle(1500);
        assertEquals("Remove Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateSendsRatingAndShowsTheAverage() throws Exception {
        AppDriver g = Vod.guest();
        // As a guest, Rate only prompts login.
        Vod.row(Vod.open(g, 107)).findViewById(R.id.tvRate).performClick();
        assertTrue(loginPrompted());

        AppDriver d = Vod.user();
        View row = Vod.row(Vod.open(d, 107));
        // Rate opens the rating panel inside the row. Submitting 2 stars is confirmed by a toast,
        // disables Rate and fills the average rating text.
        row.findViewById(R.id.tvRate).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rating_layout).getVisibility());
        ((RatingBar) row.findViewById(R.id.rating)).setRating(2);
        row.findViewById(R.id.submit_rating).performClick();
        d.idle(1500);
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(row.findViewById(R.id.tvRate).isEnabled());
        assertFalse(((TextView) row.findViewById(R.id.tvRating)).getText().toString().isEmpty());
    }

    @Test
    public void shareHandsTheLinkToTheChooser() throws Exception {
        AppDriver d = Vod.guest();
        ActivityVodContentDetail a = Vod.open(d, 101);
        Vod.row(a).findViewById(R.id.tvShare).performClick();
        // The main looper is idled so work posted by the click runs before the started chooser
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is URL-encoded, so it is decoded before checking the title and
        // productid=101&type=vod.
        String text = java.net.URLDecoder.decode(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT), "UTF-8");
        assertTrue(text, text.startsWith("Hey check River of Stars ") && text.contains("productid=101&type=vod"));
    }

    @Test
    public void descriptionLockAutoPlayAndBack() {
        AppDriver d = Vod.guest();
        ActivityVodContentDetail a = Vod.open(d, 101);
        View row = Vod.row(a);
        // The visibility is recorded rather than assumed, so the check holds whichever state the
        // row starts in: tapping the name must flip it.
        int shown = row.findViewById(R.id.description_layout).getVisibility();
        row.findViewById(R.id.movie_name).performClick();
        assertTrue(shown != row.findViewById(R.id.description_layout).getVisibility());

        // Lock hides the basic controls. The first back press only brings them back; the second
        // finishes the screen.
        shadowOf(a).clickMenuItem(R.id.lock);
        assertEquals(View.GONE, a.findViewById(R.id.basic_control).getVisibility());
        a.handleBackPress();
        assertEquals(View.VISIBLE, a.findViewById(R.id.basic_control).getVisibility());
        assertFalse(a.isFinishing());
        a.handleBackPress();
        assertTrue(a.isFinishing());
    }

    @Test
    public void relatedTitleTapPlaysItInPlace() {
        AppDriver d = Vod.guest();
        ActivityVodContentDetail a = Vod.open(d, 101);
        RecyclerView related = a.findViewById(R.id.episodeRV);
        // Lays the related list out by hand so its view holders exist. Position 4 is expected to
        // be title 109, which then plays in the same screen with the row renamed.
        Vod.layout(related);
        related.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rootLayout).performClick();
        d.idle(1500);
        assertEquals("109", PlayerBase.Companion.getMovieId());
        assertTrue(a.getSimpleExoPlayer().isPlaying());
        assertEquals("Wedding Season", ((TextView) Vod.row(a).findViewById(R.id.movie_name)).getText().toString());
    }

    @Test
    public void expiredGuestTokenIsRefreshedAndTheScreenReloads() {
        AppDriver d = Vod.guest();
        // Swaps the stored guest token for an expired one before opening 103. The screen must
        // still load, play and stay registered on EventBus.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.Companion.getTOKEN(), "Bearer expired").commit();
        ActivityVodContentDetail a = Vod.open(d, 103);
        d.idle(3000);
        assertTrue(AppDriver.texts(a), AppDriver.texts(a).contains("Laugh Lines"));
        assertTrue(a.getSimpleExoPlayer().isPlaying());
        assertTrue(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void playingSavesProgressAndUsageAndTheEndOffersTheNextTitle() throws Exception {
        AppDriver d = Vod.user();
        ActivityVodContentDetail a = Vod.open(d, 101);
        // Seeks to one minute and moves the watch start 150 s back, so the pause records 150 s,
        // which counts as 2 minutes in today's history.
        a.getSimpleExoPlayer().seekTo(60000);
        a.setOldTime(a.getOldTime() - 150000);
        // The pause stands for leaving the screen: it saves usage locally and progress to the
        // server, where 101 then shows in continue watching.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        d.idle(1500);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals("2", ((ProjectX) app).appComponent().getMoviewDao().getUserHistoryByDate(today).timeWatched);
        assertTrue(continueWatching().contains("\"product_id\":101"));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        // Resumed and played to the end, 101 leaves continue watching. The next-title dialog
        // offers The Verdict with its subscribe button shown.
        a.getSimpleExoPlayer().seekTo(a.getSimpleExoPlayer().getDuration());
        d.idle(1500);
        assertFalse(continueWatching().contains("\"product_id\":101"));
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next.isShowing());
        assertEquals("The Verdict", ((TextView) next.findViewById(R.id.movie_name)).getText().toString());
        assertEquals(View.VISIBLE, next.findViewById(R.id.goto_subscrib).getVisibility());
    }
}
