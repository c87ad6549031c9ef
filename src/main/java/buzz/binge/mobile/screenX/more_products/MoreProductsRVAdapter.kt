/*
 * Shows paged products as square image tiles in a RecyclerView. PagingDataAdapter passes items to
 * onBindViewHolder, where getItem can give null for a page that has not loaded yet.
 * DataDifferntiator decides which rows change when new PagingData arrives. Each tile opens the
 * detail screen for its product id and shows a badge on products that are not marked free.
 */
package buzz.binge.mobile.screenX.more_products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils

import coil.load

class MoreProductsRVAdapter(): PagingDataAdapter<Product, RecyclerView.ViewHolder>(DataDifferntiator) {
    class MoreProductsItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        companion object {
            fun getInstance(parent: ViewGroup): MoreProductsItemViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_genre_product_section, parent, false)
                return MoreProductsItemViewHolder(view)
            }
        }

        private val ivProduct: ImageView = view.findViewById<ImageView>(R.id.banner)
        private val prime: ImageView = view.findViewById<ImageView>(R.id.prime)

        /**
         * With a null item, the badge and image keep whatever the recycled view last showed.
         * Tapping then does nothing, because the item is checked again only when the click fires.
         */
        fun bind(item: Product?) {

            // bind product
            try {

                ivProduct.setOnClickListener {
                    item?.apply {
                        AppUtils.openVodDetailActivity(ivProduct.context, id)
                    }

                }
                item?.apply {
                    // A value of 1 hides the badge. INVISIBLE keeps its space, so every tile has
                    // the same layout, and any other value shows the badge.
                    if (free_or_premium == 1) {
                        prime.visibility = View.INVISIBLE
                    } else {
                        prime.visibility = View.VISIBLE
                    }

                    // product image
                    ivProduct.load(BaseUrlCollection.BASE_URL_IMAGE + image_square){
                        placeholder(R.drawable.place_holder_vod)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * This cast holds because onCreateViewHolder only ever creates MoreProductsItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MoreProductsItemViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoreProductsItemViewHolder.getInstance(parent)
    }


    object DataDifferntiator : DiffUtil.ItemCallback<Product>() {
        /**
         * Rows match by id, so a product whose fields changed is rebound in place and not removed
         * and inserted. Contents are then compared with equals.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }

    }

}
