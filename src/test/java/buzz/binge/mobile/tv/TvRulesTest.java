/*
 * Calls the channel gate directly, with channels built from JSON, while the saved login and prime
 * preferences are changed step by step. It also runs the full-screen player through its lifecycle
 * with a backdated start, then reads today's row from Room and the app's running total.
 */
package buzz.binge.mobile.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;

import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.database.MovieDatabase;
import buzz.binge.mobile.database.UsesHistory;
import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screenX.dashboard.fragment.dummy.CommingActivity;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_fullscreen.ActivityTvPlayerFullScreenClearKeyDrm;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.TVUtility;
import buzz.binge.mobile.utils.Utility;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The channel gate and the full-screen player's minutes accounting. */
public class TvRulesTest extends AppTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Built through Gson so the JSON keys map onto Product's fields. These tests use 1 for a free
     * channel and 2 for a premium one.
     */
    private static Product channel(int id, int freeOrPremium) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Ch\",\"free_or_premium\":" + freeOrPremium + "}", Product.class);
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call sees only the start caused
     * by its own canOpenTv. It returns null when the gate started nothing.
     */
    private String opened(CommingActivity host, Product p) {
        TVUtility.canOpenTv(host, p, false);
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void channelGate() {
        CommingActivity host = Robolectric.setupActivity(CommingActivity.class);
        // A token and an id make the user count as logged in. With no prime key yet, the user is a
        // free user.
        prefs.edit().putString(Constant.Companion.getTOKEN(), "Bearer t").putString(Constant.Companion.getID(), "7").commit();
        assertEquals(ActivityTvPlayerClearKeyDrm.class.getName(), opened(host, channel(501, 1)));
        assertEquals(SubscriptionActivity.class.getName(), opened(host, channel(502, 2)));
        assertTrue(Utility.ableToPlayTV(app, channel(501, 1)));
        assertFalse(Utility.ableToPlayTV(app, channel(502, 2)));

        // With the prime key set, the premium channel opens the player too.
        prefs.edit().putString(Constant.Companion.getPrime_KEY(), Constant.Companion.getPrime()).commit();
        assertEquals(ActivityTvPlayerClearKeyDrm.class.getName(), opened(host, channel(502, 2)));
        assertTrue(Utility.ableToPlayTV(app, channel(502, 2)));
    }

    private void watchFullScreen(long ms) {
        Intent intent = new Intent(app, ActivityTvPlayerFullScreenClearKeyDrm.class)
                .putExtra("url", "https://ott.example/live/ngrp:kids-fun_all/playlist.m3u8")
                .putExtra("channel_image", "uploads/tv503.png").putExtra(Constant.Companion.getCHANNELID(), 503).putExtra("name", "Kids Fun");
        // setup runs create, start and resume. Backdating oldTime by ms stands in for that much
        // watching.
        ActivityController<ActivityTvPlayerFullScreenClearKeyDrm> c = Robolectric.buildActivity(ActivityTvPlayerFullScreenClearKeyDrm.class, intent).setup();
        c.get().setOldTime(System.currentTimeMillis() - ms);
        c.pause().stop().restart().resume().pause().stop().destroy(); // sent to the background and back: counted once
    }

    @Test
    public void watchedMinutesAddUpPerDay() {
        // A spend limit of 60 and 5 minutes already watched are preset before the sessions run.
        prefs.edit().putInt(Constant.Companion.getSpendControlInMin(), 60).putInt(Constant.Companion.getWatchedTimeHistory(), 5)
                .putString(Constant.Companion.getMSISDN(), "8801712345678").commit();
        // Same day key format the database row is looked up by.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // 150000, 70000 and 30000 ms give 2, 1 and 0 whole minutes. The expected 3 matches minutes
        // floored per session, not per day, which would give 4.
        watchFullScreen(150_000);
        watchFullScreen(70_000);
        watchFullScreen(30_000);

        UsesHistory day = Room.databaseBuilder(app, MovieDatabase.class, "movies.db").allowMainThreadQueries().build()
                .getMovieDao().getUserHistoryByDate(today);
        assertEquals("3", day.getTimeWatched());
        assertEquals("8801712345678", day.getMsisdn());
        // The preset 5 plus today's 3.
        assertEquals(8, Utility.getTotalTimeSpend(app));
    }
}
