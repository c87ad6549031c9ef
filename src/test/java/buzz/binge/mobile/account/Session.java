package buzz.binge.mobile.account;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.R;
import buzz.binge.mobile.screen.login.LoginActivity;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.genre_content.ActivityUserGenrePreference;
import buzz.binge.mobile.utils.Constant;

import com.google.android.material.bottomnavigation.BottomNavigationView;


/** A phone user's session, made through the app's own login (the OTP read from the SMS gateway stand-in). */
public final class Session {
    public static final String PHONE = "01712345678";

    /** From the launcher as a guest, then the phone login, to the dashboard. */
    public static AppDriver login() {
        return login(PHONE);
    }

    /** The same, for another BD number. */
    public static AppDriver login(String phone) {
        Context app = ApplicationProvider.getApplicationContext();
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        d.start(new Intent(app, PreLoginActivity.class).putExtra(Constant.Companion.getCOUNTRY_NAME_CODE(), "BD"));
        PreLoginActivity p = (PreLoginActivity) d.current;
        ((android.widget.CheckBox) p.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) p.findViewById(R.id.et_phone)).setText(phone.substring(1));
        p.findViewById(R.id.rlMobileLogin).performClick();
        d.waitFor(LoginActivity.class, 20000);
        d.idle(1500);
        typeCode(d, R.id.btn_submit, phone);
        if (d.current instanceof ActivityUserGenrePreference) {
            RecyclerView rv = d.current.findViewById(R.id.list_of_genre);
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_genere).performClick();
            d.current.findViewById(R.id.next_text).performClick();
        }
        d.waitFor(DashBoard.class, 20000);
        return d;
    }

    /** Opens the More tab and lets its customer info load. */
    public static void more(AppDriver d) {
        ((BottomNavigationView) d.current.findViewById(R.id.dashboard_bottom_navigation)).setSelectedItemId(R.id.navigation_more);
        d.idle(2000);
    }

    /** Taps the shown view with this text (for buttons that have no id). */
    public static void clickText(AppDriver d, String text) {
        java.util.ArrayDeque<android.view.View> q = new java.util.ArrayDeque<>();
        q.add(d.current.getWindow().getDecorView());
        while (!q.isEmpty()) {
            android.view.View v = q.poll();
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
                v.performClick();
                d.idle(1500);
                return;
            }
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Taps the More menu row with this label (the rows as MoreOptionAdapter shows them). */
    public static void menu(AppDriver d, String label) {
        RecyclerView rv = d.current.findViewById(R.id.recyler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            android.view.View row = rv.findViewHolderForAdapterPosition(i).itemView;
            String t = ((android.widget.TextView) row.findViewById(R.id.textview)).getText().toString()
                    + ((android.widget.TextView) row.findViewById(R.id.textview_sub)).getText();
            if (t.trim().equals(label)) {
                row.findViewById(R.id.rlParent).performClick();
                d.idle(1500);
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    /** The last text the SMS gateway stand-in sent to the phone. */
    /** The code of the last SMS the server replacement "sent" to this phone (read from its log). */
    public static String sms(String phone) {
        try {
            String code = AppDriver.lastCode("OTP", phone);
            assertTrue("no SMS for " + phone, code != null);
            return code;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Types the code of the last SMS into the current screen's et_otp and submits (the SMS
     * retriever does not start without Play services, so the code is typed as a user would).
     */
    public static void typeCode(AppDriver d, int submit) {
        typeCode(d, submit, PHONE);
    }

    public static void typeCode(AppDriver d, int submit, String phone) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9]{4}").matcher(sms(phone));
        assertTrue(m.find());
        ((EditText) d.current.findViewById(R.id.et_otp)).setText(m.group());
        d.current.findViewById(submit).performClick();
        d.idle(1500);
    }
}
