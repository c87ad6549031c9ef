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
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastContext;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;

/** Live TV jobs from the app's start: watch, full screen, share, cast, and the channel gate. */
@Config(qualifiers = "w411dp-h1800dp")
public class TvJobsTest extends AppTest {
    private final AppDriver d = new AppDriver();

    private DashBoard liveTvTab() {
        DashBoard dash = d.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .waitFor(DashBoard.class, 60000);
        dash.findViewById(R.id.navigation_live_tv).performClick();
        d.idle(3000);
        return dash;
    }

    private ActivityTvPlayerClearKeyDrm watch(DashBoard dash, int channel) {
        tile(dash, channel).performClick();
        ActivityTvPlayerClearKeyDrm tv = d.waitFor(ActivityTvPlayerClearKeyDrm.class, 30000);
        d.idle(3000);
        return tv;
    }

    /** The tile of a channel in any channel list on screen. */
    static View tile(Activity a, int id) {
        View v = null;
        for (int i = 0; i < 40 && v == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            v = find(a.getWindow().getDecorView(), id);
            if (v == null) try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertNotNull("no tile for channel " + id, v);
        return v;
    }

    private static View find(View v, int id) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            List<Product> products = null;
            if (rv.getAdapter() instanceof XTVAdapter) products = ((XTVAdapter) rv.getAdapter()).getProductsList();
            if (rv.getAdapter() instanceof DetailsTVSquareAdapter) products = ((DetailsTVSquareAdapter) rv.getAdapter()).getProductsList();
            if (rv.getAdapter() instanceof SuggestedListAdapter) products = ((SuggestedListAdapter) rv.getAdapter()).getAllTv();
            if (products != null) for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                if (rv.getChildAdapterPosition(c) >= 0 && products.get(rv.getChildAdapterPosition(c)).getId() == id) return c.findViewById(R.id.rootView);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), id);
            if (r != null) return r;
        }
        return null;
    }

    static Player player(Activity a, int viewId) {
        return ((PlayerView) a.findViewById(viewId)).getPlayer();
    }

    static String playing(Activity a, int viewId) {
        Player p = player(a, viewId);
        return ((BaseMediaSource) ((com.google.android.exoplayer2.SimpleExoPlayer) p).getMediaSource()).getUri().toString();
    }

    @Test
    public void guestWatchesFreeChannelAndSwitchesChannel() {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        assertEquals("Binge News 24", ((TextView) tv.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", playing(tv, R.id.tvPlayerView));
        assertTrue(player(tv, R.id.tvPlayerView).getPlayWhenReady());

        tile(tv, 505).performClick();
        d.idle(1000);
        assertEquals(505, tv.getTvChannelId());
        assertEquals("Music Live", ((TextView) tv.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://ott.example/live/ngrp:music-live_all/playlist.m3u8", playing(tv, R.id.tvPlayerView));

        tv.findViewById(R.id.fullScreen).performClick();
        ActivityTvPlayerFullScreenClearKeyDrm fs = d.waitFor(ActivityTvPlayerFullScreenClearKeyDrm.class, 10000);
        assertEquals("https://ott.example/live/ngrp:music-live_all/playlist.m3u8", playing(fs, R.id.scaleScreenView));
    }

    @Test
    public void fullScreenSuggestionsResolutionAndUpload() {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        tv.findViewById(R.id.fullScreen).performClick();
        ActivityTvPlayerFullScreenClearKeyDrm fs = d.waitFor(ActivityTvPlayerFullScreenClearKeyDrm.class, 10000);
        Toolbar bar = fs.findViewById(R.id.tvToolbar);

        bar.getMenu().performIdentifierAction(R.id.res720, 0);
        assertEquals("https://ott.example/live/binge-news_720p/playlist.m3u8", playing(fs, R.id.scaleScreenView));
        bar.getMenu().performIdentifierAction(R.id.res240, 0);
        assertEquals("https://ott.example/live/binge-news_240p/playlist.m3u8", playing(fs, R.id.scaleScreenView));
        bar.getMenu().performIdentifierAction(R.id.auto, 0);
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", playing(fs, R.id.scaleScreenView));

        ((PlayerView) fs.findViewById(R.id.scaleScreenView)).getVideoSurfaceView().performClick();
        d.idle(500);
        tile(fs, 503).performClick();
        assertEquals(503, ActivityTvPlayerFullScreenClearKeyDrm.Companion.getTvChannelId());
        assertEquals("https://ott.example/live/ngrp:kids-fun_all/playlist.m3u8", playing(fs, R.id.scaleScreenView));

        tile(fs, 502).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(fs).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void shareSendsChannelLink() {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        tv.findViewById(R.id.share).performClick();
        Intent chooser = null;
        for (int i = 0; i < 50 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(tv).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = Uri.decode(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Hey check Binge News 24 ") && text.contains("?productid=501&type=tv"));
    }

    @Test
    public void castSendsChannelToDevice() throws Exception {
        ActivityTvPlayerClearKeyDrm tv = watch(liveTvTab(), 501);
        assertNotNull(((Toolbar) tv.findViewById(R.id.tvToolbar)).getMenu().findItem(R.id.media_route_menu_item));
        CastContext.getSharedInstance(tv).getSessionManager().startSession("Living room TV");
        d.idle(500);
        Method m = buzz.binge.mobile.BaseClass.BaseCastScreenActivity.class.getDeclaredMethod("getCastPlayer");
        m.setAccessible(true);
        CastPlayer cast = (CastPlayer) m.invoke(tv);
        assertEquals("https://ott.example/live/ngrp:binge-news_all/playlist.m3u8", cast.getCurrentItem().getMedia().getContentUrl());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.castRunLayout).getVisibility());
        assertFalse(player(tv, R.id.tvPlayerView).getPlayWhenReady());

        CastContext.getSharedInstance(tv).getSessionManager().endCurrentSession(true);
        d.idle(500);
        assertEquals(View.GONE, tv.findViewById(R.id.castRunLayout).getVisibility());
        assertTrue(player(tv, R.id.tvPlayerView).getPlayWhenReady());
    }

    @Test
    public void premiumChannelAsksGuestToLogInThenFreeUserToSubscribe() {
        DashBoard dash = liveTvTab();
        tile(dash, 502).performClick();
        d.idle(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(DashBoard.class, d.current.getClass());

        prompt.findViewById(R.id.btn_yes).performClick();
        PreLoginActivity pre = d.waitFor(PreLoginActivity.class, 10000);
        pre.findViewById(R.id.googleLayout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult google = shadowOf(pre).getNextStartedActivityForResult();
        shadowOf(pre).receiveResult(google.intent, Activity.RESULT_OK, google.intent);
        ActivityUserGenrePreference genres = d.waitFor(ActivityUserGenrePreference.class, 30000);
        d.idle(2000);
        RecyclerView list = genres.findViewById(R.id.list_of_genre);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_genere).performClick();
        genres.findViewById(R.id.next_text).performClick();
        dash = d.waitFor(DashBoard.class, 30000);
        dash.findViewById(R.id.navigation_live_tv).performClick();
        d.idle(3000);

        tile(dash, 502).performClick();
        d.waitFor(SubscriptionActivity.class, 10000);
        tile(dash, 501).performClick();
        d.waitFor(ActivityTvPlayerClearKeyDrm.class, 10000);
    }
}
