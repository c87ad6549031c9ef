/*
 * Holds the subscription-screen helpers that the other subscription tests import, plus this
 * screen's own tests. subscription() signs in through Session, stores the country code and walks
 * More -> Subscription. click, pick and buyPack act on d.current or on the pack list and idle
 * after each step, so posted work and server answers can settle. list() forces a layout so that
 * RecyclerView rows exist for lookups, and dialogText and texts flatten a dialog's text for
 * contains-checks. The tests cover choosing a payment method, pack filtering by country and mode,
 * gift vouchers, a balance purchase with OTP, a wallet callback and the empty TVOD list.
 */
package buzz.binge.mobile.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.account.Session;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screen.subscription.SubscriptionPackListActivity;
import buzz.binge.mobile.utils.Constant;

import buzz.binge.mobile.screen.subscription.BKashWebViewActivity;
import buzz.binge.mobile.screen.subscription.GiftVoucherActivity;
import buzz.binge.mobile.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The subscription jobs of a logged-in free user, each from the start through More -> Subscription. */
public class SubscriptionJobsTest extends AppTest {

    /**
     * The country is written after login and before the screen opens, so the screen starts with it
     * in place; commit makes the write synchronous.
     */
    static AppDriver subscription(String phone, String country) {
        AppDriver d = Session.login(phone);
        PreferenceManager.getDefaultSharedPreferences(d.current).edit()
                .putString(Constant.Companion.getCOUNTRY_NAME_CODE(), country).commit();
        Session.more(d);
        Session.menu(d, "Subscription");
        d.waitFor(SubscriptionActivity.class, 10000);
        d.idle(1500);
        return d;
    }

    /**
     * Clicks a view of the current activity and idles 1.5 s; the id must exist in that activity,
     * or findViewById returns null.
     */
    static void click(AppDriver d, int id) {
        d.current.findViewById(id).performClick();
        d.idle(1500);
    }

    /** Picks the pack at this row of the pack list the Buy plan button opened, and confirms it. */
    static SubscriptionPackListActivity buyPack(AppDriver d, int row) {
        // The row tap opens a confirm dialog, and its yes starts the purchase; the 2 s idle lets
        // the next screen or dialog appear.
        SubscriptionPackListActivity p = pick(d, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        return p;
    }

    /**
     * Waits for the pack list, lets its packs load, then taps the row; whatever dialog the tap
     * opens is left for the caller.
     */
    static SubscriptionPackListActivity pick(AppDriver d, int row) {
        SubscriptionPackListActivity p = d.waitFor(SubscriptionPackListActivity.class, 10000);
        d.idle(1500);
        list(p, R.id.bingePackRv).findViewHolderForAdapterPosition(row).itemView.performClick();
        d.idle(500);
        return p;
    }

    static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    /**
     * Robolectric does not lay views out by itself, so this forces a 1000 x 4000 px layout; only
     * then are rows bound and found by findViewHolderForAdapterPosition, and rows below 4000 px
     * stay unbound.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /**
     * Returns an empty string when no dialog has been shown, so a contains-check then fails with
     * an empty message.
     */
    static String dialogText() {
        Dialog dg = ShadowDialog.getLatestDialog();
        return dg == null ? "" : texts(dg);
    }

    static String texts(Dialog dg) {
        StringBuilder sb = new StringBuilder();
        // Text is gathered from the whole decor view, so the title, message and buttons all count.
        collect(dg.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        // Walks the views depth first and appends each TextView's text, buttons and edit texts
        // included, followed by " | "; for example, a title Oops above a button OK gives "Oops |
        // OK | ".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void bdUserPicksOneMethodAndBuysPlanByPortWallet() {
        // A new user has no active pack, so the empty text is shown.
        AppDriver d = subscription(Session.PHONE, "BD");
        Activity a = d.current;
        assertTrue(a.findViewById(R.id.empty_text).isShown());
        // Choosing one method and then another leaves only the last one checked, as the assertions
        // on all four radios show.
        click(d, R.id.radioBtnBkashLayout);
        click(d, R.id.radioBtnPortWalletLayout);
        assertTrue(checked(a, R.id.radio_portwallet));
        assertFalse(checked(a, R.id.radio_bkash) || checked(a, R.id.radio_mobile) || checked(a, R.id.radio_GiftVoucher));
        click(d, R.id.buyPlanBtn);
        SubscriptionPackListActivity p = d.waitFor(SubscriptionPackListActivity.class, 10000);
        d.idle(1500);
        // In BD, with the card method, all three offered packs are listed.
        assertEquals(3, list(p, R.id.bingePackRv).getAdapter().getItemCount());
    }

    @Test
    public void nonBdUserHasBalancePreselectedAndPackListFilteredByMode() {
        AppDriver d = subscription(Session.PHONE, "IN");
        Activity a = d.current;
        // Outside BD, mobile balance is preselected and the wallet option is hidden.
        assertTrue(checked(a, R.id.radio_mobile));
        assertFalse(a.findViewById(R.id.radioBtnBkashLayout).isShown());
        // a social-login user (no number stored) can't pay by balance here
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // The number is saved, removed to act as a social-login user, then put back so that the
        // second click goes through.
        String msisdn = Utility.getMSISDNFromPrefer(a);
        prefs.edit().remove(Constant.Companion.getMSISDN()).commit();
        click(d, R.id.buyPlanBtn);
        assertTrue(dialogText(), dialogText().contains("Login with your Phone Number!"));
        prefs.edit().putString(Constant.Companion.getMSISDN(), msisdn).commit();
        click(d, R.id.buyPlanBtn);
        SubscriptionPackListActivity p = d.waitFor(SubscriptionPackListActivity.class, 10000);
        d.idle(1500);
        // balance mode: the "both" packs are binge packs, the balance bundle is a bundle pack, the pgw pack is left out
        assertEquals(2, list(p, R.id.bingePackRv).getAdapter().getItemCount());
        // The bundle tab lists the balance bundle and makes its list visible.
        click(d, R.id.bundlePackTv);
        assertEquals(1, list(p, R.id.bundlePackRv).getAdapter().getItemCount());
        assertTrue(p.findViewById(R.id.bundlePackRv).isShown());
    }

    @Test
    public void giftVoucherIsCheckedThenRefusedAndPremiumUsersAreStopped() {
        AppDriver d = subscription(Session.PHONE, "BD");
        click(d, R.id.radioBtnGiftVoucherLayout);
        click(d, R.id.buyPlanBtn);
        GiftVoucherActivity g = d.waitFor(GiftVoucherActivity.class, 10000);
        ((TextView) g.findViewById(R.id.etVoucherNumber)).setText("AB12-CD34EF");
        click(d, R.id.btnSubmit);
        // A code containing a hyphen is turned away by the screen with a toast.
        assertEquals("Enter valid voucher code", ShadowToast.getTextOfLatestToast());
        ((TextView) g.findViewById(R.id.etVoucherNumber)).setText("AB12CD34EF5");
        click(d, R.id.btnSubmit);
        d.idle(2000);
        // This code passes the screen's check, and the server's refusal is shown in a dialog that
        // quotes it.
        assertTrue(dialogText(), dialogText().contains("AB12CD34EF5 is not valid"));
        assertEquals(Constant.Companion.getFree(), Utility.getPaidOrUnpaidUser(g));
        // already premium: no request, the failure dialog, which closes the screen
        Utility.editInPreference(g, Constant.Companion.getPrime_KEY(), Constant.Companion.getPrime());
        click(d, R.id.btnSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void robiBalancePurchaseSendsOtpAndShowsRefusal() throws Exception {
        // Numbers with this prefix take the OTP path for mobile balance.
        String phone = "01812345678";
        AppDriver d = subscription(phone, "BD");
        click(d, R.id.radioBtnMobileBalanceLayout);
        click(d, R.id.buyPlanBtn);
        SubscriptionPackListActivity p = buyPack(d, 0);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP prompt reuses the phone-number dialog, retitled and with its own hint.
        assertEquals(p.getString(R.string.enter_otp), ((TextView) otp.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(p.getString(R.string.otp_hint), ((TextView) otp.findViewById(R.id.phoneNumberEditText)).getHint().toString());
        ((TextView) otp.findViewById(R.id.phoneNumberEditText)).setText(AppDriver.lastCode("Subscription OTP", phone));
        otp.findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        // Even with the right OTP the purchase ends unpaid, and the user stays free.
        assertTrue(dialogText(), dialogText().contains("Payment was not completed"));
        assertEquals(Constant.Companion.getFree(), Utility.getPaidOrUnpaidUser(p));
    }

    @Test
    public void bkashPaymentPageCallbackReportsUnpaid() throws Exception {
        AppDriver d = subscription(Session.PHONE, "BD");
        click(d, R.id.radioBtnBkashLayout);
        click(d, R.id.buyPlanBtn);
        buyPack(d, 0);
        BKashWebViewActivity w = d.waitFor(BKashWebViewActivity.class, 10000);
        d.idle(2000);
        android.webkit.WebView web = w.findViewById(R.id.webview);
        String page = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        // The wallet web view opened the pay page with a payment id.
        assertTrue(page, page.contains("/bkash/pay?paymentID="));
        // the payment page (as the WebView shows it) links to the callback, whose status the app checks
        String html;
        try (java.io.InputStream in = new java.net.URL(page).openStream()) { html = new String(in.readAllBytes()); }
        // Takes the first callback link in the page, cut at a quote; &amp; is decoded before it is
        // reported as finished.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("https://[^\"']*/callback/bk/[^\"']*").matcher(html);
        assertTrue(html, m.find());
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, m.group().replace("&amp;", "&"));
        d.idle(3000);
        // The unpaid status leaves a result dialog showing, and the user stays free.
        assertTrue(dialogText(), ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Constant.Companion.getFree(), Utility.getPaidOrUnpaidUser(w));
    }

    @Test
    public void myTvodPacksListIsEmptyForFreeUser() {
        AppDriver d = subscription(Session.PHONE, "BD");
        click(d, R.id.moreTv);
        buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity t =
                d.waitFor(buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity.class, 10000);
        d.idle(2000);
        // A free user has no TVOD packs, so only the no-pack message shows.
        assertTrue(t.findViewById(R.id.noPackMsgTV).isShown());
        assertFalse(t.findViewById(R.id.packListRv).isShown());
    }
}
