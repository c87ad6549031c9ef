/*
 * Wraps a row view in a RecyclerView holder whose only setup is marking the row clickable.
 */
package buzz.binge.mobile.screen.details.viewHolderDetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LikeItemHolder extends RecyclerView.ViewHolder {

    public LikeItemHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
    }
}
