/*
 * Provides a section for a sectioned RecyclerView adapter: a titled header followed by one tile
 * per product. Each tile gets the product name, a thumbnail loaded by Picasso with a placeholder,
 * and a premium badge unless the product is free. A tap opens the rabbit-hole page for rabbit-hole
 * packs and otherwise hands the product to the ClickListener. The header and item layouts are
 * fixed in the constructor through SectionParameters.
 */
package buzz.binge.mobile.screenX.genre_content;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.movielist_category.Product;
import buzz.binge.mobile.screenX.genre_content.sectionedrecyclerviewadapter.Section;
import buzz.binge.mobile.screenX.genre_content.sectionedrecyclerviewadapter.SectionParameters;
import buzz.binge.mobile.screenX.genre_content.viewholder.HeaderViewHolder;
import buzz.binge.mobile.screenX.genre_content.viewholder.ItemViewHolder;
import buzz.binge.mobile.utils.AppUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

 final class GenreFilterContentSection extends Section {

private final static String TAG="SlotSection";
    private final String title;
    /**
     * Kept as given; its size is the number of items the section reports.
     */
    private final List<Product> productList;

    private Context context;
    private final ClickListener clickListener;

     GenreFilterContentSection(String title, List<Product> productList, ClickListener clickListener,Context context) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_genre_product_section)
                .headerResourceId(R.layout.item_genre_header_sction)
                .build());

        this.title = title;
        this.productList = productList;
        this.clickListener = clickListener;
        this.context=context;
    }

    @Override
    public int getContentItemsTotal() {
        return productList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;



        // Indexes productList directly, so position is taken as an offset within this section.
        final Product product = productList.get(position);

        itemHolder.textViewSessionSlot.setText(product.getName());


        String Url;

        // relative thumbnail paths are resolved against the image host
        if (product.getThumb_path().startsWith("http")) { Url=product.getThumb_path(); }
        else { Url = "https://media.example/" + product.getThumb_path(); }

        Log.d(TAG, "onBindItemViewHolder: "+Url);


        // The bitmap is scaled to 300 by 250 pixels, and the same placeholder is shown while
        // loading and after an error.
        Picasso.with(context)
                .load(Url)
                .placeholder(R.drawable.place_holder_vod)
                 .resize(300, 250)
                .error(R.drawable.place_holder_vod)
                .into(itemHolder.bannerImageView);

        // A value of 1 marks a free product; any other value shows the premium badge. INVISIBLE
        // keeps the badge's space, so the tile layout is the same either way.
        if (product.getFree_or_premium()==1){

            itemHolder.primeImageView.setVisibility(View.INVISIBLE);

        }else {

            itemHolder.primeImageView.setVisibility(View.VISIBLE);

        }

        // The listener is replaced on every bind and captures this position's product.
        itemHolder.rootView.setOnClickListener(view -> {

            try {

                if (product.is_rabbithole_pack() == 1) {
                    AppUtils.Companion.openRabbitHolePage(context,product.getId(), "vod", false);
                } else {
                    clickListener.onItemRootViewClicked(product);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The header shows the title passed to the constructor.
        headerHolder.textViewSessionHeader.setText(title);

    }

    public interface ClickListener {
        void onItemRootViewClicked(Product product);
    }

}
