/*
 * Shows wish list entries as fixed-size square TV tiles in a RecyclerView. onCreateViewHolder
 * sizes each tile to 100dp wide and gives banner1 an equal height and rounded corners.
 * onBindViewHolder loads the thumbnail through Picasso into banner, shows the premium badge and
 * sets a click handler that stores the entry id in the shared Constant.PRODUCT_ID. Creation,
 * binding and showImage all rely on the holder being an ItemCategoryContentViewHolder. Two private
 * helpers fade or scale a view in over FADE_DURATION milliseconds.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.XItemGenericTvBinding
import buzz.binge.mobile.model.wishlist.Wish
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.Constant

import com.squareup.picasso.Picasso

class XTVWishListAdapter(
    var context: Context,
    listProduct: List<Wish>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val mInflater: LayoutInflater
    private var mClickListener: ItemClickListener? = null
    var productsList: List<Wish> = listProduct

    /**
     * Looks up the tile's views by id and forwards item clicks with the adapter position to
     * mClickListener, but only when a listener is set.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        var banner: ImageView = itemView.findViewById(R.id.banner)
        var movieName: TextView = itemView.findViewById(R.id.movie_name)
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
        mClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()

        val density = displayMetrics.density
        val binding = XItemGenericTvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Converts 100dp to pixels with rounding. At density 2.0 that is 100 * 2.0 + 0.5 = 200.5,
        // truncated to 200 px. At density 1.5 it is 150.5, which becomes 150.
        val width = (100 * density + 0.5f).toInt()
        binding.rootView.layoutParams.width = width
        // banner1 gets the same pixel value as its height, so it is square and matches the tile
        // width.
        binding.banner1.layoutParams.height = width
        val pixel = 18f
        // Converts the 18dp corner radius to pixels, giving 36 px at density 2.0. applyDimension
        // returns a float, so no rounding happens here.
        binding.banner1.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,pixel,context.resources.displayMetrics)
        return ItemCategoryContentViewHolder(binding)

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The thumbnail URL is the image base URL followed directly by the entry's thumb_path.
        showImage(viewHolder, BaseUrlCollection.BASE_URL_IMAGE + productsList[position].thumb_path, position)
        val viewHolderChild = viewHolder as ItemCategoryContentViewHolder
        // A free_or_premium value of 2 shows the badge. Any other value hides it while keeping its
        // layout space.
        if (productsList[position].free_or_premium == 2)
            viewHolderChild.binding.prime.visibility = View.VISIBLE
        else
            viewHolderChild.binding.prime.visibility = View.INVISIBLE


        // Both branches of the content_type_id check store the same id string in
        // Constant.PRODUCT_ID. The click does nothing else.
        viewHolderChild.binding.rootView.setOnClickListener {
            if (productsList[position]!!.content_type_id == 2) {
                Constant.PRODUCT_ID = productsList[position]!!.id.toString()
            } else {
                Constant.PRODUCT_ID = productsList[position]!!.id.toString()

            }

        }

    }

    fun showImage(viewHolder: RecyclerView.ViewHolder, url: String, position: Int) {
        val viewHolderChild = viewHolder as ItemCategoryContentViewHolder
        Picasso.with(context).load(url).placeholder(R.drawable.place_holder_vod).into(viewHolderChild.binding.banner)


    }

    inner class ItemCategoryContentViewHolder(val binding: XItemGenericTvBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return productsList.size
    }

    /**
     * Each position becomes a separate view type, so holders are recycled only within the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private fun setScaleAnimation(view: View) {
        // Grows the view from zero to full size on both axes around its center, which is 0.5 of
        // its own width and height.
        val anim = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    private fun setFadeAnimation(view: View) {
        // Animates alpha from fully transparent (0.0) to fully opaque (1.0).
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }


    companion object {
        /**
         * The value is in milliseconds and is converted to Long when assigned to
         * Animation.duration.
         */
        private const val FADE_DURATION = 1000
        private const val TAG = "XMovieAdapter"
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
    }

}
