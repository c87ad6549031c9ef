/*
 * Runs each login path from the app's start. preLogin first lets a guest reach the dashboard and
 * then opens the pre-login screen with country code BD; otpScreen adds the terms checkbox and a
 * phone number to reach the OTP screen. Codes are read through Session.sms and typed into the
 * form. The Google and Facebook results are handed back to the pre-login activity through
 * Robolectric's activity-result shadow. Each test ends by checking which screen the app reached
 * and what the default preferences hold: a "Bearer " token after sign-in, an empty token after
 * logout.
 */
package buzz.binge.mobile.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import android.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.account.Session;
import buzz.binge.mobile.screen.login.LoginActivity;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.genre_content.ActivityUserGenrePreference;
import buzz.binge.mobile.utils.Constant;

/**
 * The login jobs from the app's start: pre-login checks, OTP (wrong then right, resend), genre
 * screen, Google, Facebook, logout from More and from a logged-in user's 401 dialog. (The SMS
 * retriever's task does not start without Play services, so its receiver is never registered and
 * codes are typed; a guest's 401 refresh is in StartFlowTest and VodJobsTest.)
 */
public class LoginJobsTest extends AppTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /** Launcher to the dashboard as a guest, then the pre-login screen (as the app opens it, BD). */
    private AppDriver preLogin() {
        // The guest start runs first, as it does in the app, and the pre-login screen opens on top
        // of the dashboard.
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        d.start(new Intent(app, PreLoginActivity.class).putExtra(Constant.Companion.getCOUNTRY_NAME_CODE(), "BD"));
        return d;
    }

    /** The pre-login screen's phone button with this BD number, to the OTP screen. */
    private AppDriver otpScreen(String phone) {
        AppDriver d = preLogin();
        Activity p = d.current;
        ((CheckBox) p.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) p.findViewById(R.id.et_phone)).setText(phone.substring(1));
        p.findViewById(R.id.rlMobileLogin).performClick();
        d.waitFor(LoginActivity.class, 20000);
        // Idles so the OTP screen's send request can finish before the caller types a code.
        d.idle(1500);
        return d;
    }

    @Test
    public void termsEnablePhoneButtonAndBadNumberIsRefused() {
        AppDriver d = preLogin();
        Activity p = d.current;
        // The phone button stays disabled until the terms box is checked.
        assertFalse(p.findViewById(R.id.rlMobileLogin).isEnabled());
        ((CheckBox) p.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(p.findViewById(R.id.rlMobileLogin).isEnabled());
        ((EditText) p.findViewById(R.id.et_phone)).setText("123");
        p.findViewById(R.id.rlMobileLogin).performClick();
        d.idle(500);
        assertTrue(ShadowToast.showedToast("Enter a valid mobile number"));
        assertTrue(d.current instanceof PreLoginActivity);
    }

    @Test
    public void wrongCodeOffersRetryThenRightCodeReachesGenresAndSkip() {
        String phone = "01712340042";
        AppDriver d = otpScreen(phone);
        String right = Session.sms(phone);
        ((EditText) d.current.findViewById(R.id.et_otp)).setText(right.equals("0000") ? "1111" : "0000");
        d.current.findViewById(R.id.btn_submit).performClick();
        d.idle(2000);
        assertTrue(d.current instanceof LoginActivity);
        // A wrong code keeps the OTP screen open and offers a dialog whose button reads Retry.
        assertFalse(d.current.isFinishing());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(app.getString(R.string.retry), ((Button) retry.findViewById(R.id.btnOK)).getText().toString());
        retry.dismiss();
        // Types the right code and presses submit, which leads to the genre screen.
        Session.typeCode(d, R.id.btn_submit, phone);
        d.waitFor(ActivityUserGenrePreference.class, 20000);
        // Next with no genre chosen is refused with a toast; the skip control then reaches the
        // dashboard, which tells a free user so.
        d.current.findViewById(R.id.next_text).performClick();
        d.idle(500);
        assertEquals("Choose some interest", ShadowToast.getTextOfLatestToast());
        d.current.findViewById(R.id.search).performClick();
        d.waitFor(DashBoard.class, 20000);
        d.idle(2000);
        assertEquals("You are a free user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInReachesGenres() {
        AppDriver d = preLogin();
        Activity p = d.current;
        p.findViewById(R.id.googleLayout).performClick();
        // The Google button starts a screen for a result. Handing back its own intent with
        // RESULT_OK must lead to the genre screen and a stored "Bearer " token.
        ShadowActivity.IntentForResult chooser = shadowOf(p).getNextStartedActivityForResult();
        assertNotNull(chooser);
        shadowOf(p).receiveResult(chooser.intent, Activity.RESULT_OK, chooser.intent);
        d.waitFor(ActivityUserGenrePreference.class, 20000);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString(Constant.Companion.getTOKEN(), "").startsWith("Bearer "));
    }

    @Test
    public void logoutWipesSessionKeepsCountry() {
        AppDriver d = Session.login();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The user starts with a stored token, so the logout below has something to clear.
        assertFalse(prefs.getString(Constant.Companion.getTOKEN(), "").isEmpty());
        Session.more(d);
        Session.menu(d, "Logout");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming logout clears the token but keeps the BD country code.
        dialog.findViewById(R.id.btn_yes).performClick();
        d.waitFor(PreLoginActivity.class, 20000);
        assertEquals("", prefs.getString(Constant.Companion.getTOKEN(), ""));
        assertEquals("BD", prefs.getString(Constant.Companion.getCOUNTRY_NAME_CODE(), ""));
    }

    @Test
    public void resendIsOfferedAfterThirtySeconds() {
        LoginActivity a = (LoginActivity) otpScreen("01714000021").current;
        TextView counter = a.findViewById(R.id.tvCodeTimeCounter);
        // Resend starts disabled with the countdown visible.
        assertFalse(a.resend_code.isEnabled());
        assertEquals(View.VISIBLE, counter.getVisibility());
        // Idling the main looper moves the clock on: still disabled after 29 s, enabled and the
        // counter hidden once 30 s have passed.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(a.resend_code.isEnabled());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.resend_code.isEnabled());
        assertEquals(View.GONE, counter.getVisibility());
        ShadowToast.reset();
        // Resend disables itself and shows the counter again at once. A new driver then idles so
        // the send can finish and its toast appear.
        a.resend_code.performClick();
        assertFalse(a.resend_code.isEnabled());
        assertEquals(View.VISIBLE, counter.getVisibility());
        new AppDriver().idle(1500);
        assertEquals("OTP Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginThenGenreChoiceReachesDashBoard() {
        AppDriver d = preLogin();
        Activity p = d.current;
        p.findViewById(R.id.fbLayout).performClick();
        ShadowActivity.IntentForResult login = shadowOf(p).getNextStartedActivityForResult();
        // The Facebook button must start the SDK's FacebookActivity for a result.
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf((android.app.Application) app).getNextStartedActivity();
        // FacebookActivity's answer once the person accepts: a token result for the SDK's request.
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-token-1714", FacebookSdk.getApplicationId(), "1714", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(p).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        d.waitFor(ActivityUserGenrePreference.class, 20000);
        // After Facebook sign-in the stored login type is the social one.
        assertEquals(Constant.Companion.getSOCIAL_LOGIN_USER(), buzz.binge.mobile.utils.AppUtils.Companion.getUserLoginType(app));
        // The genre choice: the second genre, toggled twice, then the first; Next sends it.
        d.idle(1500);
        androidx.recyclerview.widget.RecyclerView rv = d.current.findViewById(R.id.list_of_genre);
        // Measures and lays out the list at 1000 by 2000 so holders for positions 0 and 1 exist to
        // be tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_genere);
        TextView second = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view_genere);
        // The second genre is tapped twice and ends unselected, so only the first is sent. The
        // server must then hold exactly one genre, with the first's title.
        second.performClick();
        second.performClick();
        first.performClick();
        d.current.findViewById(R.id.next_text).performClick();
        d.waitFor(DashBoard.class, 20000);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        try {
            // Reads the customer back through the API with the stored token and id to see what the
            // genre screen sent.
            java.util.List<Object> genres = buzz.binge.mobile.network.APIInterface.Companion.create(app).customerInfoFromMsisdn(
                    prefs.getString(Constant.Companion.getTOKEN(), ""), prefs.getString(Constant.Companion.getID(), "")).execute().body().getCustomer().getGenries();
            assertEquals(1, genres.size());
            assertEquals(first.getText().toString(), ((java.util.Map<?, ?>) genres.get(0)).get("title"));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void loggedInUsers401DialogLogsOut() {
        AppDriver d = Session.login("01714000031");
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Storing an expired token for a phone user makes the More tab's request fail with 401.
        prefs.edit().putString(Constant.Companion.getTOKEN(), "Bearer expired").commit();
        Session.more(d);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the unauthorized message, and OK logs the user out, leaving an empty
        // token.
        assertEquals(app.getString(R.string.unauthorized_usr_msg), ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
        dialog.findViewById(R.id.btnOK).performClick();
        d.waitFor(PreLoginActivity.class, 20000);
        assertEquals("", prefs.getString(Constant.Companion.getTOKEN(), ""));
    }
}
