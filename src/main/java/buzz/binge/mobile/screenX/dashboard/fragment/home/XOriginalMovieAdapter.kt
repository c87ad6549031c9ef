/*
 * Shows a finite list of products as image tiles in a RecyclerView, one row per product.
 * onCreateViewHolder inflates x_item_generic_movie into a ViewHolder. onBindViewHolder builds the
 * square image URL for the position and passes it to showImage, which loads it into the banner
 * with Picasso. Taps reach the caller only through an ItemClickListener registered with
 * setClickListener, which receives the tapped view and its adapter position.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.Context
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
import buzz.binge.mobile.databinding.ItemCategoryContentBinding
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.network.BaseUrlCollection

import com.squareup.picasso.Picasso

class XOriginalMovieAdapter(
    var context: Context,
    listProduct: List<Product>,
    val category: Category,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "XMovieAdapter"
        private const val FADE_DURATION = 1000 // in milliseconds

    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null
    /**
     * Seeded from listProduct; every bind and the item count read this property.
     */
    var productsList: List<Product> = listProduct
    /**
     * Every view type inflates the same layout, so tile sizes come from x_item_generic_movie.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factor = context.resources.displayMetrics.density
        val view = mInflater.inflate(R.layout.x_item_generic_movie, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the XMovieAdapter for each row.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Always uses image_square and indexes productsList directly, which stays in range because
        // getItemCount equals the list size.
        showImage(viewHolder, BaseUrlCollection.BASE_URL_IMAGE + productsList[position].image_square, position)

    }

    fun showImage(viewHolder: RecyclerView.ViewHolder, url: String, position: Int) {
        val holder = viewHolder as ViewHolder
        // place_holder_vod shows while loading; no error image is set here.
        Picasso.with(context).load(url).placeholder(R.drawable.place_holder_vod).into(holder.banner)
    }

    // total number of TV | RecyclerView
    override fun getItemCount(): Int {
        // An empty list gives no rows, so onBindViewHolder is never called.
        return productsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and creates a new one for every other row.
        return position
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var movieName: TextView = itemView.findViewById(R.id.movie_name)
        var banner: ImageView = itemView.findViewById(R.id.banner)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        var prime: ImageView = itemView.findViewById(R.id.prime)


        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Forwards the current adapter position; does nothing until setClickListener has been
            // called.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    // parent activity will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Grows the view from zero to full size around its centre over FADE_DURATION.
     */
    private fun setScaleAnimation(view: View) {
        val anim = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    /**
     * Fades the view in from transparent to opaque over FADE_DURATION.
     */
    private fun setFadeAnimation(view: View) {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    /**
     * onCreateViewHolder here returns ViewHolder, and showImage casts to that type.
     */
    inner class ItemCategoryContentViewHolder(val binding: ItemCategoryContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
