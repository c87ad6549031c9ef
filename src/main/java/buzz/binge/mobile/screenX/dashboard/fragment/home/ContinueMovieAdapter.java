/*
 * Shows square product tiles in a RecyclerView, inflated from item_category_content, each with a
 * Picasso-loaded image and a premium badge. A tap on a tile's root layout records the product id
 * in Constant.PRODUCT_ID. It then passes the id, the free_or_premium flag and the thumb path to
 * Utility.canOpenDetails. ViewHolder also forwards whole-row clicks to an optional
 * ItemClickListener. Subclasses supply deleteFromDB.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class ContinueMovieAdapter extends RecyclerView.Adapter<ContinueMovieAdapter.ViewHolder> {

    /**
     * Read directly on every bind and by getItemCount. Indexes match adapter positions one-to-one.
     */
    List<Product> productsList;
    Context context;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private static final int FADE_DURATION = 1000;

    public ContinueMovieAdapter(Context context, List<Product> productsList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.productsList = productsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_category_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Set anew on each bind. The listener captures that bind's position, so it reads whichever
        // product is at that index when tapped.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productsList.get(position).getContent_type_id() == 2) {
                    // The id is written to the shared static Constant.PRODUCT_ID before
                    // canOpenDetails runs, and it is also passed to that method as a string.
                    Constant.PRODUCT_ID = String.valueOf(productsList.get(position).getId());
                    Utility.canOpenDetails(context, (productsList.get(position).getId()) + "", productsList.get(position).getFree_or_premium(), productsList.get(position).getThumb_path());
                } else {
                    Constant.PRODUCT_ID = String.valueOf(productsList.get(position).getId());
                    Utility.canOpenDetails(context, (productsList.get(position).getId()) + "", productsList.get(position).getFree_or_premium(), productsList.get(position).getThumb_path());
                }

            }
        });
        // There are three cases. A null image_square shows the bundled square logo. A value
        // starting with "http" is loaded as a full URL. Anything else is appended to
        // BASE_URL_IMAGE unchanged, with no character trimmed from the base.
        if (productsList.get(position).getImage_square() != null) {
            if (productsList.get(position).getImage_square().startsWith("http")) {
                Picasso.with(context).load(productsList.get(position).getImage_square())
                        .placeholder(R.drawable.ic_binge_logo_black_squre).into(holder.banner);
            } else {
                Picasso.with(context).load(BaseUrlCollection.Companion.getBASE_URL_IMAGE() + productsList.get(position).getImage_square())
                        .placeholder(R.drawable.ic_binge_logo_black_squre).into(holder.banner);
            }
        } else {
            // Setting the resource directly replaces whatever image a recycled holder was showing.
            holder.banner.setImageResource(R.drawable.ic_binge_logo_black_squre);
        }
        // Any value other than 1 shows the badge; for example, both 2 and 0 make it VISIBLE.
        if (productsList.get(position).getFree_or_premium() == 1) {
            holder.prime.setVisibility(View.INVISIBLE);
        } else {
            holder.prime.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return productsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView banner;
        /**
         * A card view whose height the constructor fixes to the same pixel size as the row width.
         */
        CardView banner1;
        ImageView prime;
        TextView movieName;
        RelativeLayout relativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rootView);
            banner = itemView.findViewById(R.id.banner);
            banner1 = itemView.findViewById(R.id.banner_1);
            prime = itemView.findViewById(R.id.prime);
            itemView.setOnClickListener(this);
            // Square 150dp tile
            final float scale = context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels and rounds to the nearest whole pixel by adding 0.5 before
            // truncating. At density 2.75, 150 × 2.75 = 412.5, plus 0.5 gives 413. At density 1.5
            // it gives (int) 225.5 = 225.
            int pixels = (int) (150 * scale + 0.5f);
            // The root's width and the card's height get the same value so the tile stays square.
            // The params are changed in place before the row is first laid out.
            relativeLayout.getLayoutParams().width = pixels;
            banner1.getLayoutParams().height = pixels;
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Package-private. A later call replaces the earlier listener.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    /**
     * Subclasses supply the removal of the item at the given position.
     */
    public abstract void deleteFromDB(int position);

    private void setScaleAnimation(View view) {
        // Scales the view up from nothing about its own centre over FADE_DURATION.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    private void setFadeAnimation(View view) {
        // Fades the view from fully transparent to opaque over FADE_DURATION.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }


}
