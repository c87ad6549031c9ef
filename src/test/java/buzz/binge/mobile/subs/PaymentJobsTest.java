/*
 * Runs payment flows from the subscription screen down to a web-view callback or an unsubscribe.
 * Each test opens its screen through SubscriptionJobsTest.subscription with its own phone number
 * and a country code, then drives it with that class's click, pick and buyPack helpers. Tests that
 * need a paid state call PaidBilling.install first and seed packs or wallets; the others get the
 * server's own unpaid answers. followPage stands in for the web view's page load: it fetches the
 * loaded page over HTTP and reports the page's redirect target to the app's WebViewClient.
 */
package buzz.binge.mobile.subs;

import static buzz.binge.mobile.subs.SubscriptionJobsTest.buyPack;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.click;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.dialogText;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.list;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.pick;
import static buzz.binge.mobile.subs.SubscriptionJobsTest.subscription;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.account.Session;
import buzz.binge.mobile.screen.subscription.BKashSubscriptionActivity;
import buzz.binge.mobile.screen.subscription.BKashWebViewActivity;
import buzz.binge.mobile.screen.subscription.PortWalletWebViewActivity;
import buzz.binge.mobile.screen.subscription.SubscriptionPackListActivity;
import buzz.binge.mobile.screen.subscription.SubscriptionSuccessDialog;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Payments that reach a web page, active packs and their unsubscribe, and the one paid purchase. */
public class PaymentJobsTest extends AppTest {

    /** Shows the page the web view loaded as the user would see it: its redirect is followed. */
    static void followPage(AppDriver d, WebView web) throws Exception {
        // The shadow WebView only records the URLs it is asked to load, so the page is fetched
        // directly here.
        String page = shadowOf(web).getLastLoadedUrl(), html;
        try (InputStream in = new URL(page).openStream()) { html = new String(in.readAllBytes()); }
        // Takes the first url= value up to a double quote; if the page has none, the assertion
        // fails and prints the HTML.
        Matcher m = Pattern.compile("url=([^\"]*)\"").matcher(html);
        assertTrue(html, m.find());
        // &amp; is decoded so the query parameters arrive intact, and the URL is then reported as
        // finished, the way the WebViewClient would see the redirected page.
        shadowOf(web).getWebViewClient().onPageFinished(web, m.group(1).replace("&amp;", "&"));
        // The idle lets the resulting request, toast or dialog settle before the caller asserts.
        d.idle(4000);
    }

    @Test
    public void portWalletInvoiceCallbackIsUnpaidOutsideBd() throws Exception {
        // The country code IN puts the user outside BD, where mobile balance goes through an alert
        // to an invoice page.
        AppDriver d = subscription("01718000001", "IN");
        click(d, R.id.buyPlanBtn);
        buyPack(d, 0);
        // outside BD, mobile balance is paid on a PortWallet invoice after an alert
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        PortWalletWebViewActivity w = d.waitFor(PortWalletWebViewActivity.class, 10000);
        followPage(d, w.findViewById(R.id.web_view));
        // An unpaid invoice callback outside BD shows only this toast and leaves the user free.
        assertEquals("Verification Failed!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Constant.Companion.getFree(), Utility.getPaidOrUnpaidUser(w));
    }

    @Test
    public void paidPortWalletPurchaseShowsSuccessAndMakesUserPremium() throws Exception {
        // Installed before signing in, so the customer answers the screens read already pass
        // through PaidBilling.
        PaidBilling.install();
        AppDriver d = subscription("01718000002", "BD");
        click(d, R.id.radioBtnPortWalletLayout);
        click(d, R.id.buyPlanBtn);
        // The invoice request for row 0 is answered with an invoice object, so PaidBilling records
        // that pack as paid.
        buyPack(d, 0);
        PortWalletWebViewActivity w = d.waitFor(PortWalletWebViewActivity.class, 10000);
        followPage(d, w.findViewById(R.id.web_view));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof SubscriptionSuccessDialog && success.isShowing());
        // Its yes button leads to the dashboard with the SubscriptionSuccessDialog extra set, and
        // the dashboard then shows its own success message.
        success.findViewById(R.id.btn_yes).performClick();
        DashBoard dash = d.waitFor(DashBoard.class, 10000);
        assertTrue(dash.getIntent().getBooleanExtra("SubscriptionSuccessDialog", false));
        d.idle(2000);
        String msg = dash.getString(R.string.dash_success_msg);
        // Every shown dialog is scanned, because the dialog holding the message need not be the
        // latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(g -> g.isShowing() && SubscriptionJobsTest.texts(g).contains(msg)));
        // premium: the customer's subscription page lists the paid pack
        Session.more(d);
        Session.menu(d, "Subscription");
        d.waitFor(buzz.binge.mobile.screen.subscription.SubscriptionActivity.class, 10000);
        d.idle(1500);
        // Exactly one row: the pack paid above, put into active_subscriptions by PaidBilling.
        assertEquals(1, list(d.current, R.id.active_package).getAdapter().getItemCount());
        // The paid state is read back from preferences through the dashboard as the context.
        assertEquals(Constant.Companion.getPrime(), Utility.getPaidOrUnpaidUser(dash));
    }

    @Test
    public void unpaidBdPortWalletCallbackEndsInFailure() throws Exception {
        AppDriver d = subscription("01718000003", "BD");
        click(d, R.id.radioBtnPortWalletLayout);
        click(d, R.id.buyPlanBtn);
        buyPack(d, 0);
        PortWalletWebViewActivity w = d.waitFor(PortWalletWebViewActivity.class, 10000);
        followPage(d, w.findViewById(R.id.web_view));
        // A BD user's unpaid callback ends in the failure dialog instead of a toast, and that
        // dialog's OK closes the web view.
        assertTrue(dialogText(), dialogText().contains(w.getString(R.string.subscription_failed_msg)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void activePackIsUnsubscribedAndListReloads() {
        // A seeded non-TVOD pack makes the customer answer list it as active and mark the customer
        // premium.
        PaidBilling.install().paid(PaidBilling.pack(2, "Binge Monthly"), false);
        AppDriver d = subscription("01718000004", "BD");
        RecyclerView rv = list(d.current, R.id.active_package);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Binge Monthly", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        row.findViewById(R.id.unsubscribe).performClick();
        // Confirming the unsubscribe sends the void request; PaidBilling drops the pack on a
        // successful void, so the reloaded list is empty and the user is free again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.idle(3000);
        assertTrue(dialogText(), dialogText().contains(d.current.getString(R.string.unsubscribe_success_msg)));
        assertTrue(d.current.findViewById(R.id.empty_text).isShown());
        assertEquals(Constant.Companion.getFree(), Utility.getPaidOrUnpaidUser(d.current));
    }

    @Test
    public void premiumUserPickingAPackIsStopped() {
        // The seeded pack makes the user premium already, so picking any pack is stopped with the
        // unsubscribe prompt, whose yes closes the pack list.
        PaidBilling.install().paid(PaidBilling.pack(2, "Binge Monthly"), false);
        AppDriver d = subscription("01718000007", "BD");
        click(d, R.id.radioBtnPortWalletLayout);
        click(d, R.id.buyPlanBtn);
        SubscriptionPackListActivity p = pick(d, 0);
        assertTrue(dialogText(), dialogText().contains(p.getString(R.string.unsubscribe_msg)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void myTvodPackIsUnsubscribed() {
        // A pack seeded with is_tvod true fills only the TVOD lists and does not make the customer
        // premium.
        PaidBilling.install().paid(PaidBilling.pack(31, "Premiere Pass"), true);
        AppDriver d = subscription("01718000005", "BD");
        click(d, R.id.moreTv);
        TvodCustomerSubscribePackListActivity t = d.waitFor(TvodCustomerSubscribePackListActivity.class, 10000);
        d.idle(2000);
        RecyclerView rv = list(t, R.id.packListRv);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unsubscribe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.idle(3000);
        assertTrue(t.findViewById(R.id.noPackMsgTV).isShown());
    }

    @Test
    public void bkashWalletIsDeletedThenANewNumberIsAddedAndPaid() {
        // Seeds a wallet in the locally answered wallet list; the delete below removes it from
        // that same list.
        PaidBilling.install().wallets.add("01718000066");
        AppDriver d = subscription("01718000006", "BD");
        click(d, R.id.radioBtnBkashLayout);
        click(d, R.id.buyPlanBtn);
        pick(d, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CompoundButton) confirm.findViewById(R.id.autoRenewSwitch)).setChecked(false);
        // The confirm's yes opens the wallet screen, which loads the stored wallets.
        confirm.findViewById(R.id.btn_yes).performClick();
        BKashSubscriptionActivity b = d.waitFor(BKashSubscriptionActivity.class, 10000);
        d.idle(2000);
        assertEquals("01718000066", ((TextView) b.findViewById(R.id.bkashNumberTv)).getText().toString());
        click(d, R.id.deleteAcnTv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        d.idle(2000);
        // With no wallet left, only the add link shows, and the terms stay hidden until a number
        // is entered.
        assertTrue(b.findViewById(R.id.addBKashAcnTv).isShown());
        assertFalse(b.findViewById(R.id.termsLayout).isShown());
        click(d, R.id.addBKashAcnTv);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.phoneNumberEditText)).setText("01718000077");
        input.findViewById(R.id.btn_yes).performClick();
        assertTrue(b.findViewById(R.id.termsLayout).isShown());
        // The payment button stays disabled until the terms box is ticked.
        assertFalse(b.findViewById(R.id.paymentBtn).isEnabled());
        ((CheckBox) b.findViewById(R.id.conditionCheckBox)).setChecked(true);
        click(d, R.id.paymentBtn);
        BKashWebViewActivity w = d.waitFor(BKashWebViewActivity.class, 10000);
        // The newly entered number, not the deleted one, is the one passed to the web view.
        assertEquals("01718000077", w.getIntent().getStringExtra(Constant.Companion.getBKASH_WALLET_NUMBER()));
    }
}
