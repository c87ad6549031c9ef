/*
 * Fills a RecyclerView with one movie tile per Product, each showing a Picasso-loaded thumbnail,
 * the product name and a premium badge. Rows are inflated from x_item_generic_movie, and
 * ViewHolder looks up their views. Whole-row clicks are forwarded, with the adapter position, to
 * an optional ItemClickListener set through setClickListener. The list is kept by reference, so
 * the owner must notify the adapter after changing it. Subclasses supply playVideo.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.audio;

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

import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class RegularAudioListAdapter extends RecyclerView.Adapter<RegularAudioListAdapter.ViewHolder> {

    /**
     * Read directly by binding and by getItemCount, so it must not be null. Adapter positions map
     * one-to-one onto its indexes.
     */
    List<Product> productsList;
    Context context;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Milliseconds, used by both animation helpers.
     */
    private static final int FADE_DURATION = 1000;

    public RegularAudioListAdapter(Context context, List<Product> productsList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.productsList = productsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params are resolved against it.
        View view = mInflater.inflate(R.layout.x_item_generic_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A new listener is installed on every bind, replacing the one from an earlier bind of a
        // recycled holder.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Thumb paths start with a slash, so the base URL's trailing slash is dropped
        Picasso.with(context).load(BaseUrlCollection.Companion.getBASE_URL_IMAGE().substring(0, BaseUrlCollection.Companion.getBASE_URL_IMAGE().length() - 1) + productsList.get(position).getThumb_path())
                .placeholder(R.drawable.place_holder_vod).into(holder.banner);
        // Picasso loads the image asynchronously, so the placeholder stays visible until the image
        // arrives. The name is set right away.
        holder.movieName.setText(productsList.get(position).getName());
        // Only a free_or_premium value of 2 shows the badge. A value of 1, or any other value,
        // hides it; for example, a product with 0 gets INVISIBLE. INVISIBLE keeps the badge's
        // space, so the tile layout does not shift.
        if (productsList.get(position).getFree_or_premium() == 1) {
            holder.prime.setVisibility(View.INVISIBLE);
        } else if (productsList.get(position).getFree_or_premium() == 2) {
            holder.prime.setVisibility(View.VISIBLE);
        } else {
            holder.prime.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // Throws a NullPointerException if the list given to the constructor was null.
        return productsList.size();
    }


    /**
     * Looks up the tile's views once per inflated row so that binding does not repeat
     * findViewById. It also listens for clicks on the whole row.
     */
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
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
            // removed, so listeners must cope with that value.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Package-private, so only classes in this package can register a listener. A later call
     * replaces the earlier listener.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    /**
     * Subclasses decide what playback means for a given list position.
     */
    public abstract void playVideo(int position);

    private void setScaleAnimation(View view) {
        // Grows the view from zero to full size about its centre, since both pivots are 0.5
        // relative to the view itself.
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
