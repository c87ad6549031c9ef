/*
 * Feeds a horizontally scrolling RecyclerView with content tiles for one category, sizing and
 * filling each tile from the category's type. onCreateViewHolder picks the tile size. A category
 * whose categoryType is tv_channel gets small rounded squares and switches the adapter to
 * thumbnail images. Otherwise tileType 4 gives landscape, 5 gives portrait and any other value
 * gives square. onBindViewHolder wraps the position into productsList and passes the matching
 * image URL to setData. setData loads the image with Picasso, sets the premium badge and wires a
 * tap to analytics and itemClickAction, which opens a rabbit-hole page, a TV channel or a VOD
 * detail screen.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.databinding.ItemCategoryContentBinding
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.TVUtility

import com.squareup.picasso.Picasso

/**
 * listProduct only seeds productsList; binding, clicks and view types all read productsList, so
 * assigning that property changes what later binds show.
 */
class XMovieAdapter(
    val context: Context,
    val listProduct: List<Product>,
    val category: Category,
    var isShowThumbPathImage: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "XMovieAdapter"
        /**
         * Length in milliseconds of both the scale and the fade animation.
         */
        private const val FADE_DURATION = 1000 // in milliseconds

    }

    /**
     * Log tag used by itemClickAction.
     */
    private val tag = "XMovieAdapter"

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set by setClickListener and read only by the ViewHolder inner class.
     */
    private var mClickListener: ItemClickListener? = null
    var productsList: List<Product> = listProduct

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each dp size below becomes pixels as (dp * factor + 0.5f).toInt(), which rounds to the
        // nearest pixel, e.g. 100 dp at density 2.0 gives 200.5, truncated to 200 px.
        val factor = context.resources.displayMetrics.density
        val tileType = category.categoryType
        // categoryType is checked before tileType, so a tv_channel category gets the 100 dp tile
        // whatever its tileType is; the match ignores case.
        if (tileType != null) {
            if (tileType.equals("tv_channel", ignoreCase = true)) {
                // Set here so later setData calls load thumb_path; nothing in this class sets it
                // back to false, and since a holder is created before it is bound, the flag is in
                // place before the first image loads.
                isShowThumbPathImage = true
                val itemLayout =
                    ItemCategoryContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val sizePx = (100 * factor + 0.5f).toInt()
                itemLayout.rootView.layoutParams.width = sizePx
                itemLayout.banner1.layoutParams.height = sizePx
                // Corner radius of 20 dp converted to pixels by applyDimension, e.g. 40 px at
                // density 2.0.
                itemLayout.banner1.setRadius(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        context.resources.displayMetrics
                    )
                )
                return ItemCategoryContentViewHolder(itemLayout)
            }
        }
        if (category.tileType == 4) {
            //landscape
            val itemLayout = ItemCategoryContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // 272 x 160 dp landscape tile; at density 1.5 this is 408 x 240 px.
            itemLayout.rootView.layoutParams.width = (272 * factor + 0.5f).toInt()
            itemLayout.banner1.layoutParams.height = (160 * factor + 0.5f).toInt()
            return ItemCategoryContentViewHolder(itemLayout)
        } else if (category.tileType == 5) {
            //portrait
            val itemLayout = ItemCategoryContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // 150 x 225 dp portrait tile, a 2:3 shape; at density 3.0 this is 450 x 675 px.
            itemLayout.rootView.layoutParams.width = (150 * factor + 0.5f).toInt()
            itemLayout.banner1.layoutParams.height = (225 * factor + 0.5f).toInt()
            return ItemCategoryContentViewHolder(itemLayout)
        } else {
            //square
            val itemLayout = ItemCategoryContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // 150 dp square used for every tileType other than 4 and 5.
            val sizePx = (150 * factor + 0.5f).toInt()
            itemLayout.rootView.layoutParams.width = sizePx
            itemLayout.banner1.layoutParams.height = sizePx
            return ItemCategoryContentViewHolder(itemLayout)
        }
    }

    /**
     * Copies the badge's current layout params, sets a top margin of 5 raw pixels (not dp) and
     * reapplies them as FrameLayout params; if any step throws, the trace is printed and the badge
     * keeps its old params.
     */
    private fun setTvPrimeIVMargin(prime: ImageView) {
        try {
            val layoutParams = ViewGroup.MarginLayoutParams(prime.layoutParams)
            val margin = 5
            layoutParams.setMargins(0, margin, 0, 0)
            prime.layoutParams = FrameLayout.LayoutParams(layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as setTvPrimeIVMargin.
     */
    private fun setVodPrimeIVMargin(prime: ImageView) {
        try {
            val layoutParams = ViewGroup.MarginLayoutParams(prime.layoutParams)
            val margin = 5
            layoutParams.setMargins(0, margin, 0, 0)
            prime.layoutParams = FrameLayout.LayoutParams(layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // binds the data to the XMovieAdapter for each row.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Wraps the endless adapter position into the list, e.g. with 8 products position 19
            // binds product 3; an empty list makes the modulo throw ArithmeticException, which the
            // catch below turns into an unbound tile.
            val pos = position % productsList.size
            // The image field and placeholder follow tileType the same way the size did in
            // onCreateViewHolder, so the image matches the tile shape; setData loads thumb_path
            // instead when isShowThumbPathImage is true, but the placeholder still follows
            // tileType.
            if (category.tileType != 4 && category.tileType != 5) {
                //square
                setData(
                    viewHolder,
                    BaseUrlCollection.BASE_URL_IMAGE + productsList[pos].image_square,
                    BaseUrlCollection.BASE_URL_IMAGE + productsList[pos].thumb_path,
                    pos,
                    R.drawable.ic_binge_logo_black_squre
                )
            } else if (category.tileType == 4) {
                //landscape
                setData(
                    viewHolder,
                    BaseUrlCollection.BASE_URL_IMAGE + productsList[pos].image_landscape,
                    BaseUrlCollection.BASE_URL_IMAGE + productsList[pos].thumb_path,
                    pos,
                    R.drawable.ic_binge_logo_black_landscape
                )
            } else if (category.tileType == 5) {
                //portrait
                setData(
                    viewHolder,
                    BaseUrlCollection.BASE_URL_IMAGE + productsList[pos].image_portrait,
                    BaseUrlCollection.BASE_URL_IMAGE + productsList[pos].thumb_path,
                    pos,
                    R.drawable.ic_binge_logo_black_portrait
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Throws ClassCastException if the holder is not an ItemCategoryContentViewHolder, which
     * onBindViewHolder catches. position must already be wrapped, since it indexes productsList
     * directly and is captured by the click listener.
     */
    @Throws(Exception::class)
    fun setData(
        viewHolder: RecyclerView.ViewHolder,
        url: String,
        thumbPathUrl: String,
        position: Int,
        placeHolder: Int
    ) {

        val holder = viewHolder as ItemCategoryContentViewHolder
        // Both branches use one drawable as the placeholder while loading and as the error image
        // if the load fails.
        if (isShowThumbPathImage) {
            Picasso.with(context)
                .load(thumbPathUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(holder.binding.banner)
        } else {
            Picasso.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(holder.binding.banner)
        }


        // free_or_premium == 1 hides the badge with INVISIBLE, which keeps its space in the
        // layout; any other value shows it.
        if (productsList[position].free_or_premium == 1) {
            holder.binding.prime.visibility = View.INVISIBLE
        } else {
            holder.binding.prime.visibility = View.VISIBLE
        }
        // Replaces the listener left by an earlier bind of a recycled holder, so a tap acts on the
        // product bound last; the analytics event is sent before navigation starts.
        holder.binding.rootView.setOnClickListener {
            BingeAnalyticsEvents.instance.trackContentCategory(context, category.name)
            itemClickAction(position)
        }

    }

    /**
     * Checks in order: a rabbit-hole pack wins and returns at once; otherwise content_type
     * tv_channel or vod, ignoring case, picks the route, and any other type does nothing. Any
     * exception, such as an index out of range, is caught and ignored.
     */
    fun itemClickAction(position: Int) {
        try {
            val product = productsList[position]
            Log.d(tag, "itemClickAction: "+product.name+" "+product.content_type_id)
            if (product.is_rabbithole_pack == 1) {
                // The last argument is true only when the adapter's context is
                // ActivityVodContentDetail.
                if (context is ActivityVodContentDetail) {
                    AppUtils.openRabbitHolePage(context, product.id, product.content_type, true)
                } else {
                    AppUtils.openRabbitHolePage(context, product.id, product.content_type, false)
                }
                return
            }
            if (product.content_type.equals("tv_channel", ignoreCase = true)) {
                TVUtility.canOpenTv(context, product, false)
                // After TVUtility gets the channel, a hosting ActivityVodContentDetail is finished
                // so it leaves the back stack.
                if (context is ActivityVodContentDetail) {
                    (context as ActivityVodContentDetail).finish()
                }
            } else if (product.content_type
                    .equals("vod", ignoreCase = true)
            ) {
                AppUtils.openVodDetailActivity(context, product.id)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Returns the wrapped product index, so positions that map to the same product share a type,
     * e.g. with 10 products positions 3 and 13 both give 3; an empty list gives 0.
     * onCreateViewHolder ignores viewType and picks the layout from the category alone.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        try {
            viewType = if (productsList.size == 0) {
                0
            } else {
                position % productsList.size
            }
        } catch (e: Exception) {
        }
        return viewType
    }

    // effectively endless; positions wrap around productsList when binding
    override fun getItemCount(): Int {
        // onBindViewHolder and getItemViewType map each position back into the list with %
        // productsList.size, so the tiles repeat in a cycle.
        return Int.MAX_VALUE
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Views are looked up by id once, when the holder is built.
         */
        var movieName: TextView = itemView.findViewById(R.id.movie_name)
        var banner: ImageView = itemView.findViewById(R.id.banner)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        var prime: ImageView = itemView.findViewById(R.id.prime)


        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Passes the raw adapter position, not one wrapped into productsList; nothing happens
            // when no listener is set.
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
     * Fades the view in from fully transparent to opaque over FADE_DURATION.
     */
    private fun setFadeAnimation(view: View) {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    /**
     * Every branch of onCreateViewHolder returns this holder; setData casts to it and reaches
     * banner, prime and rootView through the binding.
     */
    inner class ItemCategoryContentViewHolder(val binding: ItemCategoryContentBinding) :
        RecyclerView.ViewHolder(binding.root)


}
