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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The subscription jobs of a logged-in free user, each from the start through More -> Subscription. */
public class SubscriptionJobsTest extends AppTest {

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

    static void click(AppDriver d, int id) {
        d.current.findViewById(id).performClick();
        d.idle(1500);
    }

    static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    static String dialogText() {
        Dialog dg = ShadowDialog.getLatestDialog();
        return dg == null ? "" : AppDriver.texts(dg.getOwnerActivity()) + texts(dg);
    }

    static String texts(Dialog dg) {
        StringBuilder sb = new StringBuilder();
        collect(dg.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void bdUserPicksOneMethodAndBuysPlanByPortWallet() {
        AppDriver d = subscription(Session.PHONE, "BD");
        Activity a = d.current;
        assertTrue(a.findViewById(R.id.empty_text).isShown());
        click(d, R.id.radioBtnBkashLayout);
        click(d, R.id.radioBtnPortWalletLayout);
        assertTrue(checked(a, R.id.radio_portwallet));
        assertFalse(checked(a, R.id.radio_bkash) || checked(a, R.id.radio_mobile) || checked(a, R.id.radio_GiftVoucher));
        click(d, R.id.buyPlanBtn);
        SubscriptionPackListActivity p = d.waitFor(SubscriptionPackListActivity.class, 10000);
        d.idle(1500);
        assertEquals(3, list(p, R.id.bingePackRv).getAdapter().getItemCount());
    }
}
