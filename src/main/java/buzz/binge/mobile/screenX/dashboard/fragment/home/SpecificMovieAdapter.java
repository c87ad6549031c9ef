/*
 * Shows movie tiles where adapter position 0 is an invisible leading slot and product i sits at
 * position i + 1. Tiles are inflated from x_item_generic_movie and their images come from Picasso.
 * A tap on a tile's layout records the product id in Constant.PRODUCT_ID and calls
 * Utility.canOpenDetails. Whole-row clicks also go to an optional ItemClickListener with the raw
 * adapter position, which is one more than the product index.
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
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.all_product.Product;
import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SpecificMovieAdapter extends RecyclerView.Adapter<SpecificMovieAdapter.ViewHolder> {

    List<Product> productsList;
    Context context;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Half a second, shorter than the 1000 ms used by the other adapters.
     */
    private static final int FADE_DURATION = 500;

    public SpecificMovieAdapter(Context context, List<Product> productsList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.productsList = productsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.x_item_generic_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The first slot is a hidden spacer; items start at position 1
        if (position == 0) {
            // INVISIBLE rather than GONE, so the leading slot still takes up its usual space.
            holder.relativeLayout.setVisibility(View.INVISIBLE);
        } else {
            // Visibility must be reset here because a holder last used at position 0 can be
            // recycled for a real item.
            holder.relativeLayout.setVisibility(View.VISIBLE);
            // Position p maps to product p - 1. With three products, getItemCount is 4, and
            // position 3 binds productsList.get(2). The base image URL loses its last character
            // before the thumb path is appended.
            Picasso.with(context).load(BaseUrlCollection.Companion.getBASE_URL_IMAGE().substring(0, BaseUrlCollection.Companion.getBASE_URL_IMAGE().length() - 1) + productsList.get(position - 1).getThumb_path())
                    .placeholder(R.drawable.place_holder_vod).into(holder.banner);
            holder.movieName.setText(productsList.get(position - 1).getName());
            if (productsList.get(position - 1).getFree_or_premium() == 1) {
                holder.prime.setVisibility(View.INVISIBLE);
            } else {
                holder.prime.setVisibility(View.VISIBLE);
            }
        }
        // Attached on every bind, capturing that bind's position.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.PRODUCT_ID = String.valueOf(productsList.get(position - 1).getId());
                Utility.canOpenDetails(context, (productsList.get(position - 1).getId()) + "", productsList.get(position - 1).getFree_or_premium(), productsList.get(position - 1).getThumb_path());
            }
        });

    }


    @Override
    public int getItemCount() {
        // The extra 1 is the leading slot, so an empty list still yields one invisible item.
        return productsList.size() + 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView banner;

        ImageView prime;
        TextView movieName;
        RelativeLayout relativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.item_movie_relative_layout);
            banner = itemView.findViewById(R.id.banner);
            movieName = itemView.findViewById(R.id.movie_name);
            prime = itemView.findViewById(R.id.prime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Listeners receive the adapter position, not the product index, so subtract 1 to
            // reach productsList. The position can also be RecyclerView.NO_POSITION (-1) while the
            // row is being removed.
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

    private void setScaleAnimation(View view) {
        // Scales the view up from nothing about its own centre over the shorter FADE_DURATION.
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
