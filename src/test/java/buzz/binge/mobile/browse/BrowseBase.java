package buzz.binge.mobile.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.utils.Constant;

import org.robolectric.annotation.Config;

/** A guest from the app's start, and the list taps the browse tests share. */
@Config(qualifiers = "w411dp-h1800dp")
abstract class BrowseBase extends AppTest {
    final AppDriver d = new AppDriver();

    DashBoard home() {
        DashBoard dash = d.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .waitFor(DashBoard.class, 60000);
        d.idle(3000);
        return dash;
    }

    /** Taps "More" on a Home row and returns the list it opens. */
    MoreProductsActivity more(DashBoard dash, int row) {
        item(dash.findViewById(R.id.recylerView_main), row).itemView.findViewById(R.id.moreTextView).performClick();
        return d.waitFor(MoreProductsActivity.class, 10000);
    }

    static RecyclerView.ViewHolder item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Taps a view and returns the detail screen it opens, with the product id it shows. */
    int detailAfter(View v) {
        v.performClick();
        return Integer.parseInt(d.waitFor(ActivityVodContentDetail.class, 20000).getIntent().getStringExtra(Constant.CONTENT_ID));
    }

}
