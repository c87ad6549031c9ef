package buzz.binge.mobile.player;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.R;
import buzz.binge.mobile.screen.login.LoginActivity;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.genre_content.ActivityUserGenrePreference;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Constant;

/** The ways into the VOD detail screen that the tests share: guest or phone user, then a title. */
final class Vod {
    static final String PHONE = "01812345670";

    /** From the launcher as a guest to the dashboard. */
    static AppDriver guest() {
        Context app = ApplicationProvider.getApplicationContext();
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        return d;
    }

    /** A guest, then the phone login with the OTP the server sent, back to the dashboard. */
    static AppDriver user() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppDriver d = guest();
        d.start(new Intent(app, PreLoginActivity.class).putExtra(Constant.Companion.getCOUNTRY_NAME_CODE(), "BD"));
        ((android.widget.CheckBox) d.current.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) d.current.findViewById(R.id.et_phone)).setText(PHONE.substring(1));
        d.current.findViewById(R.id.rlMobileLogin).performClick();
        d.waitFor(LoginActivity.class, 20000);
        d.idle(1500);
        ((EditText) d.current.findViewById(R.id.et_otp)).setText(code());
        d.current.findViewById(R.id.btn_submit).performClick();
        d.idle(2000);
        if (d.current instanceof ActivityUserGenrePreference) {
            RecyclerView rv = d.current.findViewById(R.id.list_of_genre);
            layout(rv);
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_genere).performClick();
            d.current.findViewById(R.id.next_text).performClick();
        }
        d.waitFor(DashBoard.class, 20000);
        return d;
    }

    /** The last login code the server's SMS gateway sent to PHONE, read from its log as the SMS. */
    static String code() throws java.io.IOException {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("SMS to \\S*" + PHONE.substring(1) + ": .*code is (\\d+)");
        String code = null;
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("server.log")))) {
            java.util.regex.Matcher m = p.matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /** Opens a title as the app's lists do (AppUtils.openVodDetailActivity) and lets it load. */
    static ActivityVodContentDetail open(AppDriver d, int id) {
        AppUtils.Companion.openVodDetailActivity(d.current, id);
        d.waitFor(ActivityVodContentDetail.class, 30000);
        d.idle(1500);
        return (ActivityVodContentDetail) d.current;
    }

    /** The detail row (name, My List, share, rate, description). */
    static View row(ActivityVodContentDetail a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    static void layout(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
    }
}
