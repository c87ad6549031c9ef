/*
 * Caches the card's root view and its name, banner and prime views, found once by id when the
 * holder is created, so binding a product only writes to these fields. A view missing from the
 * layout leaves its field null.
 */
package buzz.binge.mobile.screenX.genre_content.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

/**
 * One product card of item_genre_product_section.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView textViewSessionSlot;
    public final ImageView bannerImageView;
    public final View primeImageView;

    public ItemViewHolder(View view) {
        super(view);
        rootView = view;
        textViewSessionSlot = view.findViewById(R.id.productName);
        bannerImageView = view.findViewById(R.id.banner);
        primeImageView = view.findViewById(R.id.prime);
    }
}
