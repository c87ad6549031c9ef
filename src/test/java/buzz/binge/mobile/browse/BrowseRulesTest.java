package buzz.binge.mobile.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.paging.PagingSource;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.screenX.baseclass.BasePagingDataSource;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.monitor.Activity_VOD;
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity;
import buzz.binge.mobile.utils.Constant;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The paging keys, the empty category, the reload after a refused token and the search filter. */
public class BrowseRulesTest extends BrowseBase {

    @SuppressWarnings("unchecked")
    private PagingSource.LoadResult.Page<Integer, Product> load(BasePagingDataSource src, PagingSource.LoadParams<Integer> p) throws Exception {
        return (PagingSource.LoadResult.Page<Integer, Product>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> src.load(p, c));
    }

    /** Pages are 1-based: no previous key on page 1, and the first empty page is the last. */
    @Test
    public void pagingKeysFollowThePages() throws Exception {
        DashBoard dash = home();
        BasePagingDataSource src = new BasePagingDataSource(dash.getRepository(), 11, "vod");
        PagingSource.LoadResult.Page<Integer, Product> p = load(src, new PagingSource.LoadParams.Refresh<>(null, 10, false));
        assertEquals(10, p.getData().size());
        assertNull(p.getPrevKey());
        assertEquals(2, (int) p.getNextKey());
        p = load(src, new PagingSource.LoadParams.Append<>(2, 10, false));
        assertEquals(4, p.getData().size());
        assertEquals(1, (int) p.getPrevKey());
        assertEquals(3, (int) p.getNextKey());
        p = load(src, new PagingSource.LoadParams.Append<>(3, 10, false));
        assertEquals(0, p.getData().size());
        assertNull(p.getNextKey());
        p = load(new BasePagingDataSource(dash.getRepository(), 13, "vod"), new PagingSource.LoadParams.Refresh<>(null, 10, false));
        assertEquals(0, p.getData().size());
        assertNull(p.getNextKey());
    }

    /** Home row "More" of the empty category (Coming Soon): an empty grid, no error. */
    @Test
    public void emptyCategoryShowsEmptyGrid() {
        DashBoard dash = home();
        MoreProductsActivity more = more(dash, 5);
        d.idle(1500);
        assertEquals(0, more.adapter.getItemCount());
        assertFalse(more.dialog.isShowing());
        assertEquals(more, d.current);
    }

    /** A refused guest token: the list refreshes the token and loads again (the Success event). */
    @Test
    public void refusedTokenIsRefreshedAndListReloads() {
        DashBoard dash = home();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.Companion.getTOKEN(), "Bearer expired").commit();
        MoreProductsActivity more = more(dash, 0);
        d.idle(3000);
        item(more.findViewById(R.id.content_item_rv), 0);
        d.idle(1000);
        assertEquals(14, more.adapter.getItemCount());
    }

    /** Search: a case-insensitive part of the name; no match empties the list, empty text restores it. */
    @Test
    public void searchFilterMatchesNamePartsIgnoringCase() {
        home();
        Activity_VOD vod = (Activity_VOD) d.start(new Intent(app, Activity_VOD.class)).current;
        d.idle(1500);
        RecyclerView list = vod.findViewById(R.id.list_vod);
        EditText box = vod.findViewById(R.id.search_txt);
        String[] typed = {"BINGE original", "zzz", ""};
        int[] shown = {4, 0, 20};
        for (int i = 0; i < typed.length; i++) {
            box.setText(typed[i]);
            d.idle(800);
            assertEquals(typed[i], shown[i], list.getAdapter().getItemCount());
        }

        // a refused token: the loading dialog closes with an error and the screen stays open
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.Companion.getTOKEN(), "Bearer expired").commit();
        vod = (Activity_VOD) d.start(new Intent(app, Activity_VOD.class)).current;
        d.idle(1500);
        assertEquals(vod, d.current);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }
}
