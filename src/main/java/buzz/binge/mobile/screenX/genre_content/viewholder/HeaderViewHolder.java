/*
 * Holds the header's title TextView, found once by R.id.headerTitle, so binding only has to set
 * its text.
 */
package buzz.binge.mobile.screenX.genre_content.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

/**
 * Title row of item_genre_header_sction.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView textViewSessionHeader;

    public HeaderViewHolder(View view) {
        super(view);
        textViewSessionHeader = view.findViewById(R.id.headerTitle);
    }
}
