/*
 * Tests the live TV screens by launching the app through its launch intent, opening the live TV
 * tab and clicking channel tiles. It then checks titles, the stream URI each player was prepared
 * with, dialogs and the activities that get started. The tile and find helpers locate a channel's
 * row by product id in whatever channel list is on screen, and scroll it into view when it is not
 * bound yet. The player and playing helpers read a PlayerView's player and its media URI. The
 * pinch and touch helpers build two-finger gestures. leaveAfterTwoMinutes backdates the
 * full-screen player's clocks, leaves it, and checks the log, the request log and Room. Every test
 * begins with liveTvTab, and a test that calls watch or tile needs the target screen to be showing
 * first.
 */
package buzz.binge.mobile.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.dashboard.fragment.home.DetailsTVSquareAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.home.XTVAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_fullscreen.ActivityTvPlayerFullScreenClearKeyDrm;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_fullscreen.SuggestedListAdapter;
import buzz.binge.mobile.screenX.genre_content.ActivityUserGenrePreference;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Live TV jobs from the app's start, as a guest and as a logged-in free user: watch and switch,
 * full screen (suggestions, resolution, pinch zoom, watched time on leaving), share, cast, and the
 * channel gate for free and premium channels.
 */
@Config(qualifiers = "w411dp-h1800dp")
public class TvJobsTest extends AppTest {
    private final AppDriver d = new AppDriver();

    /**
     * Starts from the package's own launch intent rather than a chosen activity, so the dashboard
     * and its channel lists load the way a user's start loads them. It then taps the live TV item
     * of the bottom navigation.
     */
    private DashBoard liveTvTab() {
        DashBoard dash = d.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .waitFor(DashBoard.class, 60000);
        dash.findViewById(R.id.navigation_live_tv).performClick();
        d.idle(3000);
        return dash;
    }

    /**
     * Clicks the channel's tile on the dashboard and waits for the small-screen player, so the
     * caller can assert on it right away.
     */
    private ActivityTvPlayerClearKeyDrm watch(DashBoard dash, int channel) {
        tile(dash, channel).performClick();
        ActivityTvPlayerClearKeyDrm tv = d.waitFor(ActivityTvPlayerClearKeyDrm.class, 30000);
        d.idle(3000);
        return tv;
    }

    /** The tile of a channel in any channel list on screen. */
    static View tile(Activity a, int id) {
        View v = null;
        // Each try runs 50 ms of main looper time and searches the whole window. A miss also
        // sleeps 100 ms of real time so background loading can land. After 40 misses, about 6 s in
        // all, the assertion fails and names the channel.
        for (int i = 0; i < 40 && v == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            v = find(a.getWindow().getDecorView(), id);
            if (v == null) try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertNotNull("no tile for channel " + id, v);
        return v;
    }

    /**
     * Depth-first search of the view tree. It only recognises lists whose adapter is one of the
     * three channel adapters, and matches a row by the Product id at that row's adapter position,
     * not by its text.
     */
    private static View find(View v, int id) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            List<Product> products = null;
            if (rv.getAdapter() instanceof XTVAdapter) products = ((XTVAdapter) rv.getAdapter()).getProductsList();
            if (rv.getAdapter() instanceof DetailsTVSquareAdapter) products = ((DetailsTVSquareAdapter) rv.getAdapter()).getProductsList();
            if (rv.getAdapter() instanceof SuggestedListAdapter) products = ((SuggestedListAdapter) rv.getAdapter()).getAllTv();
            if (products != null) for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                // getChildAdapterPosition gives a negative value for a child that has no bound
                // position, so the check keeps products.get from going out of range. The returned
                // view is the row's rootView, which carries the click.
                if (rv.getChildAdapterPosition(c) >= 0 && products.get(rv.getChildAdapterPosition(c)).getId() == id) return c.findViewById(R.id.rootView);
            }
            // a channel that came in after the list was laid out, or lies off screen: scroll to it
            if (products != null) for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId() == id) {
                    // This call still finds nothing in this list. The rebind and scroll only take
                    // effect once the looper runs, so the next try in tile sees the row. If the id
                    // occurs twice, the list ends up scrolled to the last one.
                    rv.getAdapter().notifyDataSetChanged();
                    rv.scrollToPosition(i);
                }
            }
        }
        // RecyclerViews reach this step too, so lists nested inside another list's rows are also
        // searched. The first match in child order wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), id);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * The id must name a PlayerView, or the cast throws ClassCastException.
     */
    static Player player(Activity a, int viewId) {
        return ((PlayerView) a.findViewById(viewId)).getPlayer();
    }

    /**
     * Casts the player to SimpleExoPlayer and its media source to BaseMediaSource. Both casts
     * throw for other types, so this works only for players the app builds that way.
     */
    static String playing(Activity a, int viewId) {
        Player p = player(a, viewId);
        return ((BaseMediaSource) ((com.google.android.exoplayer2.SimpleExoPlayer) p).getMediaSource()).getUri().toString();
    }

    /** A stream that keeps failing: the player is rebuilt three times running, then left as it is. */
    static void keepsFailing(Activity a, int viewId) {
        // Four failures in a row. For i of 0, 1 and 2 the player after the error must be a new
        // object. On i of 3 it must be the same one. A rebuild that comes too early or too often
        // fails the assertion.
        for (int i = 0; i < 4; i++) {
            Player failed = player(a, viewId);
            ((com.google.android.exoplayer2.SimpleExoPlayer) failed).reportError(ExoPlaybackException.createForSource(new IOException("offline")));
            assertEquals(i == 3, failed == player(a, viewId));
        }
    }

    @Test
    public void guestWatchesFreeChannelAndSwitchesChannel() {
        // Channel 501 is free, so a guest gets straight to the player.
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        assertEquals("Binge News 24", ((TextView) tv.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", playing(tv, R.id.tvPlayerView));
        assertTrue(player(tv, R.id.tvPlayerView).getPlayWhenReady());

        // The tile is looked up in the player screen's own channel list. Switching must change the
        // activity's channel id, the title and the prepared stream together.
        tile(tv, 505).performClick();
        d.idle(1000);
        assertEquals(505, tv.getTvChannelId());
        assertEquals("Music Live", ((TextView) tv.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://ott.example/live/ngrp:music-live_all/playlist.m3u8", playing(tv, R.id.tvPlayerView));
        tile(tv, 502).performClick(); // premium: the guest is asked to log in and the channel stays
        d.idle(500);
        // getLatestDialog is null if no dialog was ever shown, so this line then fails with
        // NullPointerException rather than an assertion.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(505, tv.getTvChannelId());
        // The small player's rebuilds run after the switch, so the full screen below must still
        // receive channel 505's stream.
        keepsFailing(tv, R.id.tvPlayerView);

        // The full-screen player has to start on the channel that was playing, not on the first
        // channel watched.
        tv.findViewById(R.id.fullScreen).performClick();
        ActivityTvPlayerFullScreenClearKeyDrm fs = d.waitFor(ActivityTvPlayerFullScreenClearKeyDrm.class, 10000);
        assertEquals("https://ott.example/live/ngrp:music-live_all/playlist.m3u8", playing(fs, R.id.scaleScreenView));
        keepsFailing(fs, R.id.scaleScreenView);
    }

    @Test
    public void fullScreenSuggestionsResolutionPinchAndUpload() throws Exception {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        tv.findViewById(R.id.fullScreen).performClick();
        ActivityTvPlayerFullScreenClearKeyDrm fs = d.waitFor(ActivityTvPlayerFullScreenClearKeyDrm.class, 10000);
        Toolbar bar = fs.findViewById(R.id.tvToolbar);

        // performIdentifierAction runs the same handling as picking the menu item. Each fixed
        // resolution gets its own playlist, and auto goes back to the channel's _all playlist.
        bar.getMenu().performIdentifierAction(R.id.res720, 0);
        assertEquals("https://ott.example/live/binge-news_720p/playlist.m3u8", playing(fs, R.id.scaleScreenView));
        bar.getMenu().performIdentifierAction(R.id.res240, 0);
        assertEquals("https://ott.example/live/binge-news_240p/playlist.m3u8", playing(fs, R.id.scaleScreenView));
        bar.getMenu().performIdentifierAction(R.id.auto, 0);
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", playing(fs, R.id.scaleScreenView));

        ((PlayerView) fs.findViewById(R.id.scaleScreenView)).getVideoSurfaceView().performClick();
        d.idle(500);
        tile(fs, 503).performClick();
        // The channel id is read from the companion object, so it is shared state, not a field of
        // this activity instance.
        assertEquals(503, ActivityTvPlayerFullScreenClearKeyDrm.Companion.getTvChannelId());
        assertEquals("https://ott.example/live/ngrp:kids-fun_all/playlist.m3u8", playing(fs, R.id.scaleScreenView));

        tile(fs, 502).performClick();
        // getNextStartedActivity returns null when nothing was started, which makes this line
        // throw NullPointerException instead of giving a plain mismatch.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(fs).getNextStartedActivity().getComponent().getClassName());

        View screen = fs.findViewById(R.id.scaleScreenView), picture = ((PlayerView) screen).getVideoSurfaceView();
        // Heights are in pixels and use integer division. For example, a 1080 px wide screen
        // expects a 607 px picture, since 1080 * 9 / 16 is 607.5 truncated.
        assertEquals(screen.getWidth() * 9 / 16, picture.getHeight()); // fitted
        // The finger span grows from 200 to 400, which is a spread, so it must zoom in.
        pinch(fs, 200, 400);
        assertEquals(screen.getHeight(), picture.getHeight()); // zoomed: fills the height, edges cropped
        leaveAfterTwoMinutes(fs);
    }

    /** Two fingers on the screen between the toolbar and the picture, their span going from one width to another. */
    private static void pinch(Activity a, float from, float to) {
        // All events share one down time so the gesture detector treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, from));
        // The index shifted into the action marks pointer 1 as the finger going down. The same is
        // done for the pointer up below.
        a.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, from));
        // Ten moves in equal steps. From 200 to 400 that is spans of 220, 240 and so on up to 400.
        for (int i = 1; i <= 10; i++) a.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10));
        a.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, to));
        a.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 1, to));
        // Gives the looper 100 ms so any work posted by the gesture handlers runs before the
        // heights are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * The first finger sits at 205 minus span/2 and the second at 205 plus span/2, both at y 400,
     * so their distance is exactly the span. A span of 200 puts them at x 105 and 305.
     */
    private static MotionEvent touch(long down, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = 205 + (i == 0 ? -span : span) / 2;
            c[i].y = 400;
            c[i].pressure = 1;
        }
        // No meta or button state, precision 1 in both axes, device 0, no edge flags, source
        // touchscreen, flags 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * After two minutes' watching, leaves by the up arrow, and waits until the server has the watched
     * time upload; the day's minutes are in Room.
     */
    private void leaveAfterTwoMinutes(ActivityTvPlayerFullScreenClearKeyDrm fs) throws Exception {
        // Both spans are read from the wall clock, which the looper's clock does not move: started 2 minutes earlier.
        fs.setOldTime(fs.getOldTime() - 120_000);
        fs.setVideoStartTime(fs.getVideoStartTime() - 120_000); // and the upload's span by System.currentTimeMillis
        // Taken before leaving, so only uploads from this exit are counted against it.
        long before = uploads();
        // Cleared so the first UploadTvDuration entry read below belongs to this exit.
        ShadowLog.clear();
        Toolbar bar = fs.findViewById(R.id.tvToolbar);
        // Clicks every ImageButton child of the toolbar, which includes the navigation (up)
        // button.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        assertTrue(fs.isFinishing());
        d.back(); // the player below stops and starts again, and may send its own span too
        // get(0) throws IndexOutOfBoundsException if nothing was logged under the tag.
        String sent = ShadowLog.getLogsForTag("UploadTvDuration").get(0).msg;
        // The 120 s shift plus the few seconds the test itself took, so 120 to 129 seconds passes.
        assertTrue(sent, sent.matches("sendTvDuration: 12\\d")); // seconds
        // Counts every positive send, including one the player underneath may make, so the server
        // must receive all of them.
        long sends = ShadowLog.getLogsForTag("UploadTvDuration").stream().filter(l -> l.msg.matches("sendTvDuration: [1-9]\\d*")).count();
        // Polls the request log for up to 30 s of wall clock, idling 200 ms per round.
        for (long end = System.currentTimeMillis() + 30000; uploads() < before + sends && System.currentTimeMillis() < end; ) d.idle(200);
        assertEquals(before + sends, uploads());
        // 120000 ms is 2 whole minutes. The value is stored as a string in the day's row, keyed by
        // the activity's dateAndMonth.
        assertEquals("2", androidx.room.Room.databaseBuilder(app, buzz.binge.mobile.database.MovieDatabase.class, "movies.db").allowMainThreadQueries().build()
                .getMovieDao().getUserHistoryByDate(fs.dateAndMonth).getTimeWatched());
    }

    /** The watched-time uploads the server replacement has answered (its request log). */
    private static long uploads() throws java.io.IOException {
        // Reads the file named by the server.log system property and counts the lines for the
        // usage endpoint that ended with status 200. Paths.get throws NullPointerException if the
        // property is unset.
        return java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("server.log"))).stream()
                .filter(l -> l.endsWith("/api/v3/usage/tvChannel 200")).count();
    }

    @Test
    public void shareSendsChannelLink() {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        tv.findViewById(R.id.share).performClick();
        Intent chooser = null;
        // Up to 50 idles until an activity start is recorded. If none comes, chooser stays null
        // and the next line throws.
        for (int i = 0; i < 50 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(tv).getNextStartedActivity();
        }
        // The chooser intent carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Decoded because the link in the text may be percent-encoded. The check then needs only
        // the channel name and the product id with type tv.
        String text = Uri.decode(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Hey check Binge News 24 ") && text.contains("?productid=501&type=tv"));
    }

    @Test
    public void castSendsChannelToDevice() throws Exception {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        // The media route button is the action view of the toolbar's route menu item.
        View button = ((Toolbar) tv.findViewById(R.id.tvToolbar)).getMenu().findItem(R.id.media_route_menu_item).getActionView();
        button.performClick(); // the chooser lists the stand-in device; the user picks it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ListView devices = ShadowDialog.getLatestDialog().findViewById(androidx.mediarouter.R.id.mr_chooser_list);
        // Picks the first route in the chooser list.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        d.idle(500);
        // getDeclaredMethod finds only methods declared on that exact class, and setAccessible is
        // needed because the accessor is not public.
        Method m = buzz.binge.mobile.BaseClass.BaseCastScreenActivity.class.getDeclaredMethod("getCastPlayer");
        m.setAccessible(true);
        CastPlayer cast = (CastPlayer) m.invoke(tv);
        // The cast item must carry the same stream URL as the small player.
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", cast.getCurrentItem().getMedia().getContentUrl());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.castRunLayout).getVisibility());
        // While casting, the local player stays paused. It resumes once casting stops, as checked
        // at the end.
        assertFalse(player(tv, R.id.tvPlayerView).getPlayWhenReady());

        button.performClick(); // the route's dialog: stop casting
        d.idle(500);
        // button1 is the dialog's positive button, which here ends the cast session.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        d.idle(500);
        assertEquals(View.GONE, tv.findViewById(R.id.castRunLayout).getVisibility());
        assertTrue(player(tv, R.id.tvPlayerView).getPlayWhenReady());
    }

    @Test
    public void premiumAsksGuestToLogInThenFreeUserWatchesFreeAndIsSentToSubscribe() throws Exception {
        DashBoard dash = liveTvTab();
        // Channel 502 is premium, so as a guest it only shows a prompt and no player opens.
        tile(dash, 502).performClick();
        d.idle(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(DashBoard.class, d.current.getClass());

        // The prompt's yes button leads to the pre-login screen.
        prompt.findViewById(R.id.btn_yes).performClick();
        PreLoginActivity pre = d.waitFor(PreLoginActivity.class, 10000);
        pre.findViewById(R.id.googleLayout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult google = shadowOf(pre).getNextStartedActivityForResult();
        // Answers the Google sign-in request with RESULT_OK, passing the request intent back as
        // the result data.
        shadowOf(pre).receiveResult(google.intent, Activity.RESULT_OK, google.intent);
        ActivityUserGenrePreference genres = d.waitFor(ActivityUserGenrePreference.class, 30000);
        d.idle(2000);
        RecyclerView list = genres.findViewById(R.id.list_of_genre);
        // Measured and laid out by hand so findViewHolderForAdapterPosition(0) returns a holder
        // instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Choosing the first genre is enough for the next button to move on to the dashboard.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_genere).performClick();
        genres.findViewById(R.id.next_text).performClick();
        dash = d.waitFor(DashBoard.class, 30000);
        dash.findViewById(R.id.navigation_live_tv).performClick();
        d.idle(3000);

        // As a logged-in free user the same premium tile now goes to subscription, unlike the
        // guest's login prompt.
        tile(dash, 502).performClick();
        d.waitFor(SubscriptionActivity.class, 10000);
        tile(dash, 501).performClick();
        ActivityTvPlayerClearKeyDrm tv = d.waitFor(ActivityTvPlayerClearKeyDrm.class, 10000);
        d.idle(1000);
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", playing(tv, R.id.tvPlayerView));
        tile(tv, 502).performClick();
        // The player screen's own list applies the same gate as the dashboard.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
        tv.findViewById(R.id.fullScreen).performClick();
        leaveAfterTwoMinutes(d.waitFor(ActivityTvPlayerFullScreenClearKeyDrm.class, 10000));
    }
}
