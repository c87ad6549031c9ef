/*
 * Drives account screens as a guest and checks the messages they give for bad or missing input,
 * the empty usage-history state, and where a notification tap leads. Each test first runs guest(),
 * which waits for the dashboard, then opens a screen directly by intent and acts on AppDriver's
 * current activity. submit() and route() each perform one user action and read back its effect: a
 * field error, or the short class name of the activity started next.
 */
package buzz.binge.mobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.model.notification.Notification;
import buzz.binge.mobile.screen.complain.ComplainActivity;
import buzz.binge.mobile.screen.useshistory.AcitivtyUsesHistory;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.notification.NotificationInAppActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockOtpVerifyActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockPinSetActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockVerifyPinActivity;
import buzz.binge.mobile.screenX.parental_lock.forgetPIn.FPLPinSet;
import buzz.binge.mobile.utils.Constant;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The checks the account screens make on what the user enters, and the notification routing. */
public class AccountChecksTest extends AppTest {

    /**
     * Launches the app through its package launch intent and waits up to 60 seconds for DashBoard,
     * so each test starts after startup has finished and without a login.
     */
    private AppDriver guest() {
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        return d;
    }

    /**
     * Sets et_otp, taps the given button, lets 500 ms pass and returns the field's error; callers
     * call toString() on it, so a screen that accepts the input gives a NullPointerException
     * rather than an assertion failure.
     */
    private static CharSequence submit(AppDriver d, String text, int submit) {
        EditText field = d.current.findViewById(R.id.et_otp);
        field.setText(text);
        d.current.findViewById(submit).performClick();
        d.idle(500);
        return field.getError();
    }

    @Test
    public void pinAndCodeFieldsAreCheckedBeforeAnyRequest() {
        AppDriver d = guest();
        d.start(new Intent(app, ParentalLockPinSetActivity.class));
        // Empty input gets its own message; "123" is not empty but is under four digits, so it
        // reaches the length check.
        assertEquals("Enter pin", submit(d, "", R.id.btn_submit).toString());
        assertEquals("Enter at least 4 digit Number", submit(d, "123", R.id.btn_submit).toString());
        d.start(new Intent(app, FPLPinSet.class));
        assertEquals("Enter at least 4 digit Number", submit(d, "12", R.id.btn_submit).toString());
        // This screen submits with btnContinue and is given an int PIN extra, while the OTP screen
        // below is given a String one.
        d.start(new Intent(app, ParentalLockVerifyPinActivity.class).putExtra("PIN", 2));
        assertEquals("Enter pin", submit(d, "", R.id.btnContinue).toString());
        d.start(new Intent(app, ParentalLockOtpVerifyActivity.class).putExtra("PIN", "1234"));
        assertEquals("Enter verification code", submit(d, "", R.id.btn_submit).toString());
        // Only the last screen's started activities are read here: its refused empty code must not
        // have moved on to another screen.
        assertNull(shadowOf(d.current).getNextStartedActivity());
    }

    @Test
    public void feedbackFormNamesTheFirstMissingField() {
        AppDriver d = guest();
        d.start(new Intent(app, ComplainActivity.class));
        d.idle(1500);
        ComplainActivity c = (ComplainActivity) d.current;
        ((Spinner) c.findViewById(R.id.spTitle)).setSelection(1);
        // Both arrays are in the order the form checks its fields: each pass clicks submit,
        // expects the toast for the first empty field, then fills that field so the next pass gets
        // the following message.
        String[] toasts = {"Please Add Title", "Please Add Mobile Number", "Please write your Query"};
        int[] fields = {R.id.et_title, R.id.et_phone, R.id.et_type_query};
        for (int i = 0; i < 3; i++) {
            c.findViewById(R.id.btn_submit_complain).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) c.findViewById(fields[i])).setText("x");
        }

        // the types fail to load (a refused token): with every field filled, the type is still asked for
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.Companion.getTOKEN(), "Bearer expired").commit();
        d.start(new Intent(app, ComplainActivity.class));
        d.idle(1500);
        // All three text fields are filled but the spinner is left alone, so the type is the only
        // input still missing.
        for (int field : fields) ((EditText) d.current.findViewById(field)).setText("x");
        d.current.findViewById(R.id.btn_submit_complain).performClick();
        assertEquals("Please select feedback type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usageHistoryWithoutRowsShowsTheEmptyState() {
        AppDriver d = guest();
        d.start(new Intent(app, AcitivtyUsesHistory.class));
        // A guest has no usage rows, so the empty view shows and both the clear button and the
        // list are hidden.
        assertEquals(View.VISIBLE, d.current.findViewById(R.id.emptyList).getVisibility());
        assertEquals(View.GONE, d.current.findViewById(R.id.clear_recode).getVisibility());
        assertEquals(View.GONE, d.current.findViewById(R.id.recyler_view).getVisibility());
    }

    /**
     * Builds a Notification with Gson from JSON holding the given clickAction and contentId and
     * passes it to the activity's item-click handler at position 0.
     */
    private static String route(NotificationInAppActivity n, String clickAction, String contentId) {
        Notification data = new Gson().fromJson("{\"clickAction\":\"" + clickAction + "\",\"contentId\":\"" + contentId
                + "\",\"maturityLevel\":\"1\",\"fcmId\":\"fcm-9\"}", Notification.class);
        n.onNotificationItemCLick(data, 0);
        Intent next = shadowOf(n).getNextStartedActivity();
        // The started intent is looked for on the activity first and then on the application, so a
        // start made through either context is found; if neither has one, the next line throws.
        if (next == null) next = shadowOf(n.getApplication()).getNextStartedActivity();
        // The regex removes everything up to the last dot, so a short class name such as
        // ".screenX.dashboard.DashBoard" becomes "DashBoard".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void notificationTapRoutesByItsClickAction() {
        AppDriver d = guest();
        d.start(new Intent(app, NotificationInAppActivity.class));
        d.idle(1500);
        NotificationInAppActivity n = (NotificationInAppActivity) d.current;
        assertEquals("SubscriptionActivity", route(n, "open_subscription_activity", ""));
        assertEquals("ActivityVodContentDetail", route(n, "open_vod_detail_activity", "101"));
        // A clickAction the handler does not know leads to the dashboard.
        assertEquals("DashBoard", route(n, "open_something_new", ""));
    }
}
