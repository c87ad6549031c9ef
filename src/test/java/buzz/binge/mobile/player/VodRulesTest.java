/*
 * Checks the rules under the VOD player: the premium play gate in AppUtils, how pauses turn watch
 * time into whole minutes in the local history and the spend counter, and the next-title dialog at
 * the end of playback. gate passes the app context and a null fourth list. watch fakes elapsed
 * time by moving the screen's start time back, then cycles pause and resume. end seeks to the
 * duration and returns the newest dialog.
 */
package buzz.binge.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.platform.app.InstrumentationRegistry;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.R;
import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.database.UsesHistory;
import buzz.binge.mobile.model.productdetails.TvodDetail;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.screenX.showVideo.NextDialog;
import buzz.binge.mobile.screenX.showVideo.PlayerBase;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The rules under the VOD player: who may play, how watched minutes count, which title comes next. */
public class VodRulesTest extends AppTest {

    private boolean gate(int prime, List<Integer> tvodIds, List<Integer> tvodVodIds, List<TvodDetail> tvod, int id) {
        // The fourth list is always null here, so each case varies only the first int, the two id
        // lists, the pack list and the title id.
        return AppUtils.Companion.canUserPlayVodPremiumContent(app, prime, tvodIds, tvodVodIds, null, tvod, id);
    }

    @Test
    public void playGate() {
        // Brings the app up to the dashboard first, so the gate runs in a started app.
        Vod.guest();
        // A single pack with id 7. Later cases pass 7 in the first id list to match it.
        List<TvodDetail> rental = List.of(new TvodDetail(7, "Rental", Constant.Companion.getTVOD_TYPE_2(), null, null, "both", 0, 20.0, 20.0, 7, "all"));
        // With no customer stored: 1 lets 101 play, 2 blocks 102, and the pack list blocks 103
        // even with 1.
        assertTrue(gate(1, null, null, null, 101));
        assertFalse(gate(2, null, null, null, 102));
        assertFalse(gate(1, null, null, rental, 103));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // With a customer id and a non-prime value, a title blocked by 2 plays only when its id is
        // in the second list. The pack case plays only when pack id 7 is in the first list.
        prefs.edit().putString(Constant.Companion.getID(), "1001").putString(Constant.Companion.getPrime_KEY(), "free").commit();
        assertFalse(gate(2, null, null, null, 102));
        assertTrue(gate(2, null, List.of(102), null, 102));
        assertFalse(gate(2, null, null, rental, 104));
        assertTrue(gate(2, List.of(7), null, rental, 104));
        // Storing Constant.prime opens 102 with 2, but 104 with the pack list still needs the pack
        // id.
        prefs.edit().putString(Constant.Companion.getPrime_KEY(), Constant.prime).commit();
        assertTrue(gate(2, null, null, null, 102));
        assertFalse(gate(2, null, null, rental, 104));
    }

    /** Pauses the screen after `seconds` of watching, as leaving it does. */
    private void watch(ActivityVodContentDetail a, long seconds) {
        // Backdates the start time by the given seconds. Pause records that span and resume starts
        // a new one, so successive calls add up.
        a.setOldTime(new Date().getTime() - seconds * 1000);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    @Test
    public void usageMinutes() {
        ActivityVodContentDetail a = Vod.open(Vod.guest(), 101);
        MovieDao dao = ((ProjectX) app).appComponent().getMoviewDao();
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // 50 s writes no history row. Then 150 s writes 2, so part minutes are dropped: 150 s is
        // 2.5 minutes and is stored as 2.
        watch(a, 50);
        assertNull(dao.getUserHistoryByDate(today));
        watch(a, 150);
        assertEquals("2", dao.getUserHistoryByDate(today).timeWatched);
        assertEquals(0, Utility.getTotalTimeSpend(app));

        // Once the spend setting holds 30, the next 200 s (3 minutes) raises today's history from
        // 2 to 5. The total spend goes from 0 to 3.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(Constant.Companion.getSpendControlInMin(), 30).commit();
        watch(a, 200);
        assertEquals("5", dao.getUserHistoryByDate(today).timeWatched);
        assertEquals(3, Utility.getTotalTimeSpend(app));
        assertTrue(Long.parseLong(dao.getTimeWatched("101")) >= 0);
    }

    private Dialog end(AppDriver d, ActivityVodContentDetail a) {
        // Idling after the seek lets the end of playback show its dialog before the newest dialog
        // is read.
        a.getSimpleExoPlayer().seekTo(a.getSimpleExoPlayer().getDuration());
        d.idle(500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nextTitle() {
        AppDriver d = Vod.guest();
        ActivityVodContentDetail a = Vod.open(d, 101);
        // Setting the shared related index makes Wedding Season the next title. It shows no
        // subscribe button and shows a countdown. After 6 s the dialog closes and 109 plays in
        // place.
        Utility.relatedProductIndex = 3;
        Dialog next = end(d, a);
        assertEquals("Wedding Season", ((TextView) next.findViewById(R.id.movie_name)).getText().toString());
        assertEquals(View.GONE, next.findViewById(R.id.goto_subscrib).getVisibility());
        assertTrue(((TextView) next.findViewById(R.id.count_down)).getText().toString().startsWith("Up next in"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(next.isShowing());
        assertEquals("109", PlayerBase.Companion.getMovieId());
        assertTrue(a.getSimpleExoPlayer().isPlaying());

        // At the end of 109 the next title is The Verdict, with the subscribe button shown and a
        // paid-content toast.
        next = end(d, a);
        assertEquals("The Verdict", ((TextView) next.findViewById(R.id.movie_name)).getText().toString());
        assertEquals(View.VISIBLE, next.findViewById(R.id.goto_subscrib).getVisibility());
        assertEquals("Paid Content Please Subscribe", ShadowToast.getTextOfLatestToast());
        next.dismiss();

        a = Vod.open(d, 103);
        SwitchCompat autoPlay = a.findViewById(R.id.autoPlaySwitch);
        // Turning the switch on and then off leaves auto play off, and the end of 103 then shows
        // no NextDialog.
        autoPlay.setChecked(true);
        autoPlay.setChecked(false);
        assertFalse(end(d, a) instanceof NextDialog);
    }
}
