/*
 * Shows TV products as square tiles in a RecyclerView. Each bind loads the product's thumbnail
 * from the image base URL through Picasso, toggles a premium badge and attaches a click handler.
 * Clicking a tile opens the rabbit hole page for rabbit hole packs; for any other product it
 * stores the product id in the shared Constant.PRODUCT_ID and hands the product to
 * TVUtility.canOpenTv. onCreateViewHolder creates ItemCategoryContentViewHolder, and the bind and
 * image methods cast to that type, so all three must change together.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.ItemTvDetailsSquareViewBinding
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.TVUtility

import com.squareup.picasso.Picasso

class XTVAdapter(
    var context: Context,
    listProduct: List<Product>,
    val category: Category
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater
    private var mClickListener: ItemClickListener? = null
    /**
     * Every bind and getItemCount read this list. If it is replaced, the adapter must be notified
     * before RecyclerView redraws the tiles.
     */
    var productsList: List<Product> = listProduct

    /**
     * Finds the tile views by id and forwards whole-item clicks to the registered
     * ItemClickListener with the adapter position. If no listener is set, a click does nothing.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        var banner: ImageView = itemView.findViewById(R.id.banner)

        var prime: ImageView = itemView.findViewById(R.id.prime)

        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        // Passing null clears the listener. onClick checks for null before calling it.
        mClickListener = itemClickListener
    }

    /**
     * Always builds an ItemCategoryContentViewHolder from a new square item binding, whatever the
     * viewType. attachToParent is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemCategoryContentViewHolder(ItemTvDetailsSquareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {


        // The base URL and thumb_path are joined as they are, with no separator added between
        // them.
        showImage(viewHolder, BaseUrlCollection.BASE_URL_IMAGE  + productsList[position].thumb_path, position)

        val viewHolderChild = viewHolder as ItemCategoryContentViewHolder
        // Only free_or_premium equal to 2 shows the badge. INVISIBLE, not GONE, keeps the badge's
        // space in the layout.
        if (productsList[position].free_or_premium == 2)
            viewHolderChild.binding.prime.visibility = View.VISIBLE
        else
            viewHolderChild.binding.prime.visibility = View.INVISIBLE

        // The lambda captures the bound position and reads productsList at click time. If the list
        // changes without a rebind, the click acts on whichever product now sits at that index.
        viewHolderChild.binding.rootView.setOnClickListener {
            if (productsList[position].is_rabbithole_pack == 1){
                AppUtils.openRabbitHolePage(context,productsList[position].id,productsList[position].content_type)
            }else{
                // The shared PRODUCT_ID is written before canOpenTv is called, and the false flag
                // is passed through unchanged.
                Constant.PRODUCT_ID = productsList[position].id.toString()
                TVUtility.canOpenTv(context, productsList[position],false)
            }
        }

    }

    fun showImage(viewHolder: RecyclerView.ViewHolder, url: String, position: Int) {
        val viewHolderChild = viewHolder as ItemCategoryContentViewHolder
        // Picasso shows place_holder_vod until the download completes, then puts the image into
        // banner.
        Picasso.with(context).load(url).placeholder(R.drawable.place_holder_vod).into(viewHolderChild.binding.banner)


    }



    inner class ItemCategoryContentViewHolder(val binding: ItemTvDetailsSquareViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return productsList.size
    }

    /**
     * Returning the position makes each position its own view type. RecyclerView then reuses a
     * holder only for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    companion object {
        private const val FADE_DURATION = 1000
        private const val TAG = "XMovieAdapter"
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
    }
}
