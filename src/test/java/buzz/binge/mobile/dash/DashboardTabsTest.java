package buzz.binge.mobile.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;
import buzz.binge.mobile.screenX.privacy.LicenceActivity;

import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.screenX.dashboard.fragment.home.XTVAdapter;
import buzz.binge.mobile.screenX.dashboard.fragment.more.MoreOptionAdapter;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.utils.MemberAlert;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each dashboard tab, as a guest from the app's start. */
@Config(qualifiers = "w411dp-h1800dp")
public class DashboardTabsTest extends AppTest {
    private final AppDriver d = new AppDriver();

    private DashBoard tab(int id) {
        DashBoard dash = d.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .waitFor(DashBoard.class, 60000);
        dash.findViewById(id).performClick();
        d.idle(3000);
        return dash;
    }

    /** A view showing the text (or its nearest clickable ancestor). */
    static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            View c = v;
            while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c != null && c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = byText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The first item of the first non-empty RecyclerView that holds no RecyclerView (a row of tiles). */
    static View firstTile(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView rv = (RecyclerView) v;
            if (rv.getChildCount() > 0 && !hasRv(rv)) return rv.getChildAt(0);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = firstTile(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private static boolean hasRv(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof RecyclerView || (c instanceof ViewGroup && hasRv((ViewGroup) c))) return true;
        }
        return false;
    }

    private static View clickable(View v) {
        if (v.isClickable()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = clickable(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private Activity tapTile(DashBoard dash) {
        View tile = firstTile(dash.getWindow().getDecorView());
        assertNotNull("no tile\n" + AppDriver.texts(dash), tile);
        View c = clickable(tile);
        (c != null ? c : tile).performClick();
        d.idle(3000);
        return d.current;
    }

    static RecyclerView rvOf(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = rvOf(((ViewGroup) v).getChildAt(i), adapter);
            if (r != null) return r;
        }
        return null;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
    }

    @Test
    public void homeShowsRowsAndTileOpensDetail() {
        DashBoard dash = tab(R.id.navigation_home);
        String t = AppDriver.texts(dash);
        assertTrue(t, t.contains("Trending Now") && t.contains("New Releases"));
        assertEquals(ActivityVodContentDetail.class, tapTile(dash).getClass());
    }

    @Test
    public void originalShowsCardsAndCardOpensDetail() {
        DashBoard dash = tab(R.id.navigation_original);
        assertTrue(AppDriver.texts(dash).contains("Binge Original: Cold Case"));
        assertEquals(ActivityVodContentDetail.class, tapTile(dash).getClass());
    }

    @Test
    public void liveTvShowsChannelsAndFreeChannelPlays() {
        DashBoard dash = tab(R.id.navigation_live_tv);
        assertTrue(AppDriver.texts(dash).contains("News and Sports"));
        RecyclerView rv = rvOf(dash.getWindow().getDecorView(), XTVAdapter.class);
        assertNotNull(rv);
        List<Product> ps = ((XTVAdapter) rv.getAdapter()).getProductsList();
        View tile = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            int pos = rv.getChildAdapterPosition(rv.getChildAt(i));
            if (pos >= 0 && ps.get(pos).getId() == 501) tile = rv.getChildAt(i).findViewById(R.id.rootView);
        }
        assertNotNull("no tile for 501", tile);
        tile.performClick();
        ActivityTvPlayerClearKeyDrm tv = d.waitFor(ActivityTvPlayerClearKeyDrm.class, 30000);
        assertEquals(501, tv.getTvChannelId());
    }

    @Test
    public void favouriteAsGuestPromptsLogin() {
        tab(R.id.navigation_favourite);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof MemberAlert);
    }

    @Test
    public void moreShowsMenuAndTermsOpensLicence() {
        DashBoard dash = tab(R.id.navigation_more);
        RecyclerView rv = rvOf(dash.getWindow().getDecorView(), MoreOptionAdapter.class);
        assertNotNull(rv);
        layout(rv);
        assertTrue("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " shown " + rv.isShown(),
                byText(rv, "Subscription") != null && byText(rv, "Logout") != null);
        byText(rv, "Information").performClick();
        d.idle(500);
        layout(rv);
        byText(rv, "T&C").performClick();
        LicenceActivity l = d.waitFor(LicenceActivity.class, 10000);
        assertEquals("Terms & Conditions", l.getIntent().getStringExtra("title"));
    }
}
