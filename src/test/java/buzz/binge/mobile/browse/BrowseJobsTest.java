package buzz.binge.mobile.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.R;
import buzz.binge.mobile.screenX.category_search.ActivityCategorySearch;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.genre_content.GenreFilteredContentActivity;
import buzz.binge.mobile.screenX.monitor.Activity_VOD;
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity;
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity;
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionActivity;
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionMessageEvent;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.MemberAlert;

import com.landalin.robireel.screen.dashboard.fragment.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Each browse job as a guest from the app's start, on the server replacement's data. */
public class BrowseJobsTest extends BrowseBase {
    /** Home row "More" (Trending Now, 14 products: pages of 10 and 4) -> the whole category, tile -> detail. */
    @Test
    public void moreListsEveryPageAndTileOpensDetail() {
        DashBoard dash = home();
        MoreProductsActivity more = more(dash, 0);
        RecyclerView rv = more.findViewById(R.id.content_item_rv);
        for (int i = 0; i < 3; i++) { item(rv, 0); d.idle(800); }
        assertEquals(14, more.adapter.getItemCount());
        assertEquals(113, detailAfter(item(rv, 12).itemView.findViewById(R.id.banner)));
    }

    /** Home's TVOD row -> the pack's products; VOD tile -> detail, TV tile -> channel gate, Subscribe -> purchase. */
    @Test
    public void tvodListShowsPackAndItsTilesAndSubscribe() {
        DashBoard dash = home();
        item(dash.findViewById(R.id.recylerView_main), 1).itemView.findViewById(R.id.tvodIV).performClick();
        TvodContentListActivity tvod = d.waitFor(TvodContentListActivity.class, 10000);
        d.idle(1500);
        RecyclerView vod = tvod.findViewById(R.id.vodRv), tv = tvod.findViewById(R.id.tvRv);
        assertEquals(2, vod.getAdapter().getItemCount());
        assertEquals(1, tv.getAdapter().getItemCount());
        item(tv, 0).itemView.findViewById(R.id.banner).performClick();
        d.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MemberAlert);
        tvod.findViewById(R.id.subscribeBtn).performClick();
        d.waitFor(TvodSubscriptionActivity.class, 10000);
        EventBus.getDefault().post(new TvodSubscriptionMessageEvent("ok", true));
        d.idle(300);
        assertEquals(View.GONE, tvod.findViewById(R.id.subscribeBtn).getVisibility());
        assertEquals(301, detailAfter(item(vod, 0).itemView.findViewById(R.id.banner)));
    }

    /**
     * The category tiles as Home's banner adapter builds them (view type 1; its item count of 1
     * keeps them off screen) -> category search; each row loads its own category.
     */
    @Test
    public void categorySearchRowsLoadTheirCategories() {
        DashBoard dash = home();
        HomeFragment hf = null;
        for (androidx.fragment.app.Fragment f : dash.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) hf = (HomeFragment) f;
        RecyclerView banner = hf.requireView().findViewById(R.id.upper);
        hf.getBannerAdapter().onCreateViewHolder(banner, 1).itemView.findViewById(R.id.rl_movie_category).performClick();
        ActivityCategorySearch cs = d.waitFor(ActivityCategorySearch.class, 10000);
        d.idle(1500);
        RecyclerView grid = cs.findViewById(R.id.recyler);
        assertEquals(8, grid.getAdapter().getItemCount());
        cs.findViewById(R.id.rl_tv_series_category).performClick();
        d.idle(1500);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(107, detailAfter(item(grid, 0).itemView.findViewById(R.id.item_movie_relative_layout)));
    }

    /** Category search's icon -> search; typing filters the list on screen; a tap opens the detail. */
    @Test
    public void searchFiltersAsYouTypeAndOpensDetail() {
        home();
        d.start(new Intent(app, ActivityCategorySearch.class).putExtra(Constant.Companion.getCOME_FROM(), 1));
        d.idle(1000);
        d.current.findViewById(R.id.search).performClick();
        Activity_VOD vod = d.waitFor(Activity_VOD.class, 10000);
        d.idle(1500);
        RecyclerView list = vod.findViewById(R.id.list_vod);
        assertEquals(20, list.getAdapter().getItemCount());
        ((EditText) vod.findViewById(R.id.search_txt)).setText("tiger");
        d.idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(107, detailAfter(item(list, 0).itemView.findViewById(R.id.item_movie_relative_layout)));
    }

    /** Genre content (nothing in the app starts it): the genre and its related genres as sections; a card opens the detail. */
    @Test
    public void genreShowsRelatedSectionsAndCardOpensDetail() {
        home();
        d.start(new Intent(app, GenreFilteredContentActivity.class).putExtra(Constant.Companion.getGENRE_ID(), 6));
        d.idle(2000);
        String t = AppDriver.texts(d.current);
        assertTrue(t, t.contains("Kids") && t.contains("Documentary") && t.contains("Paper Boats"));
        RecyclerView rv = d.current.findViewById(R.id.genreMainItemRv);
        assertEquals(107, detailAfter(item(rv, 1).itemView));
    }
}
