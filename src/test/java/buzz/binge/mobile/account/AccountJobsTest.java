/*
 * Runs whole account and settings jobs for a logged-in phone user. Each test logs in with
 * Session.login(), opens the More tab and a menu row, then drives the screens that follow and
 * checks toasts, dialogs, stored preferences, database rows and what More shows afterwards. list()
 * lays out a RecyclerView so that its rows have view holders, and click() waits 1.5 seconds after
 * each tap so that requests and screen changes finish before the next check. Some tests keep an
 * earlier activity and assign it back to d.current, because type() and click() always act on
 * d.current.
 */
package buzz.binge.mobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.R;
import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.database.UsesHistory;
import buzz.binge.mobile.screen.complain.ComplainActivity;
import buzz.binge.mobile.screen.complain.MyTroubleTicketsActivity;
import buzz.binge.mobile.screen.complain.TroubleTicketReplyActivity;
import buzz.binge.mobile.screen.useshistory.AcitivtyUsesHistory;
import buzz.binge.mobile.screen.useshistory.BreakTimeActivity;
import buzz.binge.mobile.screenX.account.EditProfileActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.notification.NotificationAlertTypeActivity;
import buzz.binge.mobile.screenX.notification.NotificationInAppActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockOtpVerifyActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockPinSetActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockVerifyPinActivity;
import buzz.binge.mobile.screenX.parental_lock.forgetPIn.FPLOtpVerify;
import buzz.binge.mobile.screenX.parental_lock.forgetPIn.FPLPinSet;
import buzz.binge.mobile.screenX.privacy.LicenceActivity;
import buzz.binge.mobile.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The account and settings jobs of a phone user, each from the start through the More tab. */
public class AccountJobsTest extends AppTest {

    /**
     * Measures the list and lays it out at 1000 by 4000 pixels so that the rows in that area get
     * bound view holders; without this, findViewHolderForAdapterPosition can return null and the
     * callers' itemView access would throw.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /**
     * The 1.5-second idle after the tap gives time for any request, toast or new screen it causes
     * before the caller checks the result.
     */
    private static void click(AppDriver d, int id) {
        d.current.findViewById(id).performClick();
        d.idle(1500);
    }

    private static void type(AppDriver d, int id, String text) {
        ((EditText) d.current.findViewById(id)).setText(text);
    }

    @Test
    public void editProfileChangesNameAndPhotoShownOnMore() throws Exception {
        AppDriver d = Session.login();
        Session.more(d);
        click(d, R.id.setting);
        click(d, R.id.edit);
        EditProfileActivity e = d.waitFor(EditProfileActivity.class, 10000);
        assertEquals(Session.PHONE, ((TextView) e.findViewById(R.id.tvPhone)).getText().toString());
        // A name of a single space must be refused with a field error on the same screen.
        type(d, R.id.etName, " ");
        click(d, R.id.btnSave);
        assertNotNull(((EditText) e.findViewById(R.id.etName)).getError());

        // Changing the photo starts an activity for a result; the test answers it with RESULT_OK
        // and the URI of a small temporary .png file, as a picker would.
        e.findViewById(R.id.tvChangePhoto).performClick();
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(d, R.id.etName, "Rina Akter");
        click(d, R.id.btnSave);
        assertEquals(e.getString(R.string.success_profile_update_msg), ShadowToast.getTextOfLatestToast());

        // Opening the dashboard again and then More shows the saved name; texts() is also the
        // assertion message, so a failure prints everything that is shown.
        d.start(new Intent(app, DashBoard.class));
        Session.more(d);
        assertTrue(AppDriver.texts(d.current), AppDriver.texts(d.current).contains("Rina Akter"));
    }

    @Test
    public void usageHistoryListsMinutesPerDayClearsAndSetsBreakTime() {
        AppDriver d = Session.login();
        MovieDao dao = ((ProjectX) app).appComponent().getMoviewDao();
        // Two usage rows for the logged-in phone go straight into the DAO, worth 40 and 25
        // minutes.
        dao.insertUsesHistory(new UsesHistory(Session.PHONE, "2026/12/16", "40", "River of Stars"));
        dao.insertUsesHistory(new UsesHistory(Session.PHONE, "2026/12/17", "25", "The Verdict"));
        Session.more(d);
        Session.menu(d, "Usage History");
        AcitivtyUsesHistory u = d.waitFor(AcitivtyUsesHistory.class, 10000);
        RecyclerView rv = list(u, R.id.recyler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Position 0 shows the second insert's 25 minutes, so the list is not in insertion order.
        assertEquals("25min", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time_spend)).getText());

        // Clearing shows a toast, switches to the empty view and removes the rows from the table
        // as well.
        click(d, R.id.clear_recode);
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, u.findViewById(R.id.emptyList).getVisibility());
        assertEquals(0, dao.fetchAllUsesHistory().size());

        Session.clickText(d, u.getString(R.string.set_break_time));
        BreakTimeActivity b = d.waitFor(BreakTimeActivity.class, 10000);
        ((NumberPicker) b.findViewById(R.id.hourpicker)).setValue(1);
        ((NumberPicker) b.findViewById(R.id.min_picker)).setValue(15);
        // Activating stores the limit under the spend-control key; it is read with a default of 0,
        // so a missing write fails the check.
        click(d, R.id.activate);
        assertEquals(90, PreferenceManager.getDefaultSharedPreferences(app).getInt(Constant.Companion.getSpendControlInMin(), 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void parentalLockSetLockUnlockAndForgotPin() {
        AppDriver d = Session.login();
        Session.more(d);
        Session.menu(d, "Parental Control");
        d.waitFor(ParentalLockActivity.class, 10000);
        // With no PIN set yet, the landing's submit leads to setting one.
        click(d, R.id.btn_submit);
        d.waitFor(ParentalLockPinSetActivity.class, 10000);
        type(d, R.id.et_otp, "1234");
        click(d, R.id.btn_submit);
        ParentalLockOtpVerifyActivity otp = d.waitFor(ParentalLockOtpVerifyActivity.class, 10000);
        // A wrong code shows a toast and keeps the screen, so the real SMS code can then be typed
        // on the same screen.
        type(d, R.id.et_otp, "0000");
        click(d, R.id.btn_submit);
        assertEquals("Wrong code, please try again", ShadowToast.getTextOfLatestToast());
        Session.typeCode(d, R.id.btn_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The correct code brings up the lock confirmation; choosing yes returns to the dashboard.
        assertEquals(otp.getString(R.string.pl_lock_title), ((TextView) confirm.findViewById(R.id.title)).getText());
        confirm.findViewById(R.id.btn_yes).performClick();
        d.waitFor(DashBoard.class, 10000);

        // Locked now: the landing offers unlocking, which the server checks against the PIN.
        Session.more(d);
        Session.menu(d, "Parental Control");
        d.waitFor(ParentalLockActivity.class, 10000);
        click(d, R.id.btn_submit);
        ParentalLockVerifyPinActivity v = d.waitFor(ParentalLockVerifyPinActivity.class, 10000);
        // 9999 is not the 1234 set above, so the screen shows its own error text instead of a
        // dialog.
        type(d, R.id.et_otp, "9999");
        click(d, R.id.btnContinue);
        assertEquals("Wrong PIN", ((TextView) v.findViewById(R.id.error)).getText().toString());

        click(d, R.id.forgot);
        d.waitFor(FPLPinSet.class, 10000);
        // The forgot flow sets the new PIN 5678, which must then be confirmed with an SMS code.
        type(d, R.id.et_otp, "5678");
        click(d, R.id.btn_submit);
        FPLOtpVerify f = d.waitFor(FPLOtpVerify.class, 10000);
        // The main looper is moved 31 seconds ahead before resend is tapped, so delayed work
        // posted within that time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(d, R.id.resend_code);
        assertEquals("OTP send", ShadowToast.getTextOfLatestToast());
        Session.typeCode(d, R.id.btn_submit);
        // A correct code makes the forgot screen finish, not open a new one.
        assertTrue(f.isFinishing());

        // The verify screen kept from before is current again, and the new PIN 5678 now gets the
        // unlock confirmation.
        d.current = v;
        type(d, R.id.et_otp, "5678");
        click(d, R.id.btnContinue);
        confirm = ShadowDialog.getLatestDialog();
        assertEquals(v.getString(R.string.pl_unlock_title), ((TextView) confirm.findViewById(R.id.title)).getText());
    }

    @Test
    public void notificationsListMarkReadRouteAndSwitchTypes() {
        AppDriver d = Session.login();
        Session.more(d);
        // The badge on More's fifth row shows 2, the same as the number of notifications listed
        // below.
        assertEquals("2", ((TextView) list(d.current, R.id.recyler).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.countNumber)).getText());
        Session.menu(d, "Notification");
        NotificationInAppActivity n = d.waitFor(NotificationInAppActivity.class, 10000);
        d.idle(1500);
        RecyclerView rv = list(n, R.id.notificationRv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(n), AppDriver.texts(n).contains("Binge News 24 is on air."));

        n.findViewById(R.id.settingImageView).performClick();
        NotificationAlertTypeActivity t = d.waitFor(NotificationAlertTypeActivity.class, 10000);
        d.idle(1500);
        // The first alert type's switch is tapped, and the toast must end with "turned off".
        View sw = list(t, R.id.alertTypeRv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alertTypeSwitch);
        sw.performClick();
        d.idle(1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("turned off"));

        // Back on the list kept as n, tapping the first notification must open the TV player.
        d.current = n;
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(3000);
        assertEquals("ActivityTvPlayerClearKeyDrm", d.current.getClass().getSimpleName());

        d.start(new Intent(app, DashBoard.class));
        Session.more(d);
        // After a notification has been opened, More's badge is hidden.
        assertEquals(View.GONE, list(d.current, R.id.recyler).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.countNumber).getVisibility());
    }

    @Test
    public void feedbackSubmitsATicketThenListsAndOpensIt() {
        AppDriver d = Session.login();
        Session.more(d);
        Session.menu(d, "My Feedback");
        MyTroubleTicketsActivity m = d.waitFor(MyTroubleTicketsActivity.class, 10000);
        d.idle(1500);
        // Before any ticket the list shows its empty text.
        assertEquals(View.VISIBLE, m.findViewById(R.id.tvNoComplain).getVisibility());
        click(d, R.id.ivAdd);
        ComplainActivity c = d.waitFor(ComplainActivity.class, 10000);
        d.idle(1500);
        click(d, R.id.btn_submit_complain);
        // The type check comes first, so an empty form asks for the type.
        assertEquals("Please select feedback type", ShadowToast.getTextOfLatestToast());
        Spinner sp = c.findViewById(R.id.spTitle);
        // More than one spinner entry means types have loaded, so position 1 is a real type.
        assertTrue(sp.getAdapter().getCount() > 1);
        sp.setSelection(1);
        type(d, R.id.et_title, "Buffering");
        type(d, R.id.et_phone, Session.PHONE);
        type(d, R.id.et_type_query, "Live TV stops every minute.");
        click(d, R.id.btn_submit_complain);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The call icon starts a dial intent and the social icon starts a view intent, both on the
        // form screen.
        c.findViewById(R.id.callImageView).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(c).getNextStartedActivity().getAction());
        c.findViewById(R.id.fbImageView).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(c).getNextStartedActivity().getAction());

        d.start(new Intent(app, MyTroubleTicketsActivity.class));
        d.idle(1500);
        // The total text is matched exactly, with its two spaces, after the single submitted
        // ticket.
        assertEquals("TOTAL  1", ((TextView) d.current.findViewById(R.id.tvTotal)).getText().toString());
        list(d.current, R.id.listTroubleTicket).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout).performClick();
        d.waitFor(TroubleTicketReplyActivity.class, 10000);
        assertEquals("Live TV stops every minute.", ((TextView) d.current.findViewById(R.id.feedbackTextView)).getText().toString());
        // The opened ticket shows the query as typed and hides the response group.
        assertEquals(View.GONE, d.current.findViewById(R.id.responseGroup).getVisibility());
    }

    @Test
    public void termsOpenTheWebPageScreen() {
        AppDriver d = Session.login();
        Session.more(d);
        // Session.menu runs twice on the same More list: the Information row shows the T&C row,
        // which opens the page screen.
        Session.menu(d, "Information");
        Session.menu(d, "T&C");
        LicenceActivity l = d.waitFor(LicenceActivity.class, 10000);
        assertEquals("Terms & Conditions", ((TextView) l.findViewById(R.id.titleText)).getText().toString());
        // The web view's last loaded URL must be the app's terms URL constant.
        assertEquals(Constant.Companion.getT_C_url(), shadowOf((android.webkit.WebView) l.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
