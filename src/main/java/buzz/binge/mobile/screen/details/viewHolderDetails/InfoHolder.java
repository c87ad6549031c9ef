/*
 * Holds the views of a details info row. The constructor has ButterKnife fill the annotated fields
 * from the row view, and the getters hand those views to whatever code puts data into the row.
 */
package buzz.binge.mobile.screen.details.viewHolderDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import buzz.binge.mobile.R;

public class InfoHolder extends RecyclerView.ViewHolder {

    public InfoHolder(View itemView) {
        super(itemView);
        // The fields are filled during this call, so every getter returns null until the
        // constructor has run.
        ButterKnife.bind(this,itemView);
    }

    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.makers)
    TextView actor;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.video_type)
    TextView videoType;
    @BindView(R.id.title_name)
    TextView titleName;


    public TextView getDescription() {
        return description;
    }

    public TextView getActor() {
        return actor;
    }

    public ImageView getPlay() {
        return play;
    }

    public TextView getVideoType() {
        return videoType;
    }

    public TextView getTitleName() {
        return titleName;
    }

}
