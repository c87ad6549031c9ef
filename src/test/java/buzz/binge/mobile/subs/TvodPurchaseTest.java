/*
 * Buys a TVOD pack through the dashboard's Home tab, for a guest, off-net and on-net mobile
 * balance, a user outside BD and a user with no stored number. tapPack walks the TVOD tile, the
 * content list's Subscribe button and the first pack row, leaving the next dialog latest: the
 * payment options, a login alert or a number prompt. choose then picks a radio in the options
 * dialog and confirms. Card payments reuse PaymentJobsTest.followPage, and each outcome is read
 * from the latest dialog or toast.
 */
package buzz.binge.mobile.subs;

import static buzz.binge.mobile.subs.SubscriptionJobsTest.click;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.dialogText;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.account.Session;
import buzz.binge.mobile.screen.subscription.PortWalletWebViewActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity;
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionActivity;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.MemberAlert;
import buzz.binge.mobile.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A TVOD pack bought from Home's TVOD tile: its list's Subscribe, then the pack screen. */
public class TvodPurchaseTest extends AppTest {

    /** From the dashboard's Home tab to the TVOD pack screen, and a tap on its pack. */
    static TvodSubscriptionActivity tapPack(AppDriver d) {
        // The idle lets Home's rows load before the list is laid out.
        d.idle(3000);
        RecyclerView home = list(d.current, R.id.recylerView_main);
        // Clicks the TVOD tile of every bound Home row; rows without one return null and are
        // skipped, and only rows laid out by list() are looked at.
        for (int i = 0; i < home.getChildCount(); i++) {
            View tile = home.getChildAt(i).findViewById(R.id.tvodIV);
            if (tile != null) tile.performClick();
        }
        d.waitFor(TvodContentListActivity.class, 10000);
        d.idle(2000);
        click(d, R.id.subscribeBtn);
        TvodSubscriptionActivity t = d.waitFor(TvodSubscriptionActivity.class, 10000);
        d.idle(1500);
        // Tapping the first pack opens the next prompt, whose kind depends on the user's state.
        list(t, R.id.packListRv).findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1500);
        return t;
    }

    /**
     * Expects the payment-options dialog to be the latest; the radio is clicked before yes.
     */
    static void choose(AppDriver d, int radio) {
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(radio).performClick();
        options.findViewById(R.id.btn_yes).performClick();
        d.idle(1000);
    }

    @Test
    public void guestIsAskedToLogIn() {
        // Starts from the launcher with no login, so the user is a guest.
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        tapPack(d);
        // A guest gets the MemberAlert login prompt instead of the payment options.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MemberAlert);
    }

    @Test
    public void offNetBalanceIsRefusedThenCardPaymentEndsUnpaid() throws Exception {
        AppDriver d = Session.login("01718000011");
        TvodSubscriptionActivity t = tapPack(d);
        // a GP number is off-net: mobile balance is refused
        choose(d, R.id.radio_mobile);
        assertTrue(dialogText(), dialogText().contains(t.getString(R.string.reminder_msg)));
        // The refusal leaves the pack screen open, so the row is tapped again for a second choice.
        list(t, R.id.packListRv).findViewHolderForAdapterPosition(0).itemView.performClick();
        choose(d, R.id.radio_portwallet);
        // Confirms the card payment, which opens the invoice web view.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        PortWalletWebViewActivity w = d.waitFor(PortWalletWebViewActivity.class, 10000);
        // The pack id reaches the invoice screen as an int extra; the default -1 would show up if
        // it were missing.
        assertEquals(31, w.getIntent().getIntExtra("TVOD_PACK_ID", -1));
        PaymentJobsTest.followPage(d, w.findViewById(R.id.web_view));
        assertTrue(dialogText(), dialogText().contains(w.getString(R.string.subscription_failed_msg)));
    }

    @Test
    public void outsideBdBalanceGoesThroughTheGlobalAlertToAnUnpaidCardInvoice() throws Exception {
        AppDriver d = Session.login("01718000013");
        // The country is set before tapPack, so the pack screen treats the user as outside BD.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.Companion.getCOUNTRY_NAME_CODE(), "IN").commit();
        TvodSubscriptionActivity t = tapPack(d);
        choose(d, R.id.radio_mobile);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        Dialog alert = ShadowDialog.getLatestDialog();
        // Balance outside BD leads to this alert, and its OK goes on to the invoice page.
        assertEquals(t.getString(R.string.global_online_alert_msg), ((TextView) alert.findViewById(R.id.messageText)).getText().toString());
        alert.findViewById(R.id.btnOK).performClick();
        PortWalletWebViewActivity w = d.waitFor(PortWalletWebViewActivity.class, 10000);
        assertEquals(31, w.getIntent().getIntExtra("TVOD_PACK_ID", -1));
        PaymentJobsTest.followPage(d, w.findViewById(R.id.web_view));
        // The same unpaid toast as a plan subscription outside BD.
        assertEquals("Verification Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(Constant.Companion.getFree(), Utility.getPaidOrUnpaidUser(w));
    }

    @Test
    public void userWithoutNumberEntersOneAndBalanceOtpIsRefused() throws Exception {
        AppDriver d = Session.login("01718000012");
        // as a social-login user: no number stored
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove(Constant.Companion.getMSISDN()).commit();
        tapPack(d);
        Dialog entry = ShadowDialog.getLatestDialog();
        ((TextView) entry.findViewById(R.id.et_phone)).setText("1818000012");
        entry.findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        // a Robi number is on-net: balance goes through the subscription OTP
        choose(d, R.id.radio_mobile);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.phoneNumberEditText)).setText(AppDriver.lastCode("Subscription OTP", "01818000012"));
        otp.findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        // The balance purchase ends unpaid after the OTP, as in the plan flow.
        assertTrue(dialogText(), dialogText().contains("Payment was not completed"));
    }
}
