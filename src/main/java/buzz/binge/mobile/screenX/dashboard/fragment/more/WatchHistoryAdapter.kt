/*
 * Binds a list of Product items to watch-history rows in a RecyclerView, loading each square image
 * with Coil and showing a premium badge and a formatted duration. A tap on a row's relative layout
 * opens the VOD detail screen for that product's id. A tap on the row view itself goes, with its
 * adapter position, to the ItemClickListener given through setClickListener, if one is set.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.more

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
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

import coil.load

/**
 * The constructor list becomes productsList, and reassigning that property later does not redraw
 * the list, so callers must also notify the adapter.
 */
class WatchHistoryAdapter(var context: Context, listProduct: List<Product>) :
    RecyclerView.Adapter<WatchHistoryAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null
    var productsList: List<Product> = listProduct
    var isCalledFromGenreFilterContentClass: Boolean = false

    companion object {
        private const val TAG = "XMovieAdapter"
        private const val FADE_DURATION = 1000 //FADE_DURATION in milliseconds
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_setting_watch_history, parent, false)
        return ViewHolder(view)
    }


    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lambda keeps the position from bind time, so a tap opens whatever product sits at
        // that index in productsList when the tap happens; errors from the lookup or the launch
        // are only printed.
        holder.relativeLayout.setOnClickListener(View.OnClickListener {
            try {
                AppUtils.openVodDetailActivity(context, productsList.get(position).id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })


        // setup corresponding vod category info
        try {
            // The URL is the image base plus the product's image_square path, and the placeholder
            // drawable shows while the image loads and also if loading fails.
            holder.banner.load(BaseUrlCollection.BASE_URL_IMAGE + productsList.get(position).image_square) {
                placeholder(R.drawable.place_holder_vod)
                error(R.drawable.place_holder_vod)
            }

            // free or premium_content
            if (productsList.get(position).free_or_premium == 2) {
                holder.primeIV.visibility = View.VISIBLE
            } else {
                holder.primeIV.visibility = View.INVISIBLE
            }

            holder.movieName.text = productsList[position].name // set title data
            // Duration is in seconds and is scaled to milliseconds for formatMillis, so 90 becomes
            // 90000; a null duration writes an empty string, which clears text left by a recycled
            // row.
            holder.duration.setText(productsList[position].duration?.let {
                "Duration: " + Utility.formatMillis(
                    it.times(1000)
                )
            } ?: "")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // total number of rows
    override fun getItemCount(): Int {
        return productsList.size
    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout
        var banner: ImageView
        var movieName: TextView
        var duration: TextView
        var primeIV: ImageView

        init {
            relativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
            banner = itemView.findViewById(R.id.movieThumbImageView)
            movieName = itemView.findViewById(R.id.title)
            duration = itemView.findViewById(R.id.duration)
            primeIV = itemView.findViewById(R.id.primeIV)
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Does nothing until setClickListener has supplied a listener.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    // implement this to respond to click events
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    /**
     * Grows the view from nothing to full size around its centre over FADE_DURATION milliseconds.
     */
    private fun setScaleAnimation(view: View) {
        val anim = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    private fun setFadeAnimation(view: View) {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

}
