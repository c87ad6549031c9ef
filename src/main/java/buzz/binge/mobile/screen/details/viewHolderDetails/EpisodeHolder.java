/*
 * Wraps an episode row view in a RecyclerView holder whose only setup is making the row clickable.
 */
package buzz.binge.mobile.screen.details.viewHolderDetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EpisodeHolder extends RecyclerView.ViewHolder {

    public EpisodeHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
    }
}
