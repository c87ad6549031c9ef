/*
 * Renders TV channel products as thumbnail cards in a RecyclerView, showing a badge on premium
 * items and a red background on the one whose id matches the product held by
 * ActivityTvPlayerClearKeyDrm. A tap on a card with is_rabbithole_pack == 1 opens that product's
 * rabbit-hole page. Any other tap stores the id in Constant.PRODUCT_ID and asks
 * Utility.ableToPlayTV whether it may play. If so, the product goes to loadTVChannelInternal,
 * which each subclass supplies; if not, the user is sent to login or subscription. After
 * productsList is reassigned or the playing channel changes, call update() so the cards are
 * redrawn.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.ItemTvDetailsSquareViewBinding
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screen.subscription.SubscriptionActivity
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.squareup.picasso.Picasso

abstract class DetailsTVSquareAdapter     // data is passed into the constructor
constructor(var context: Context, listProduct: List<Product>, val category: Category) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private val mInflater: LayoutInflater
    var productsList: List<Product>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val scale = context.getResources().displayMetrics.density
        // attachToRoot is false because the RecyclerView adds the item view to the list itself.
        val binding = ItemTvDetailsSquareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCategoryContentViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        showImage(viewHolder, BaseUrlCollection.BASE_URL_IMAGE + productsList[position].thumb_path, position)
        val holder = viewHolder as ItemCategoryContentViewHolder
        // Only the value 2 shows the badge. INVISIBLE rather than GONE keeps the badge's space, so
        // cards line up whether or not they are premium.
        if (productsList[position].free_or_premium == 2) {
            holder.binding.prime.setVisibility(View.VISIBLE)
        } else {
            holder.binding.prime.setVisibility(View.INVISIBLE)
        }
        // highlight the channel that is currently playing
        if (productsList[position].id == ActivityTvPlayerClearKeyDrm.product.id) {
            // Both branches set a colour so that a rebound holder never keeps the red background
            // from an earlier bind.
            holder.binding.rootView.setCardBackgroundColor(Color.RED)
        } else {
            holder.binding.rootView.setCardBackgroundColor(Color.TRANSPARENT)
        }
        holder.binding.rootView.setOnClickListener(View.OnClickListener { view: View? ->
            val temp = productsList[position]
            // A rabbit-hole pack skips the entitlement check and the PRODUCT_ID update entirely.
            if (temp.is_rabbithole_pack == 1) {
                AppUtils.openRabbitHolePage(context, temp.id, temp.content_type, true)
            } else {
                // The id is stored before the entitlement check, so it stays set even when
                // playback is refused.
                Constant.PRODUCT_ID = productsList[position].id.toString()
                // The tapped card loses its red highlight at once. A card turns red again only on
                // a later bind whose id matches the player's product.
                holder.binding.rootView.setCardBackgroundColor(Color.TRANSPARENT)
                val userCanPlayTv: Boolean = Utility.ableToPlayTV(context, productsList[position])
                if (userCanPlayTv) {
                    loadTVChannelInternal(productsList[position])
                } else {
                    // A logged-out user gets the login prompt; a logged-in user without a
                    // subscription is sent to the subscription screen, as the full-screen player does.
                    val isPlayed: Boolean = Utility.ispromptUserLoginDialog(context, true)
                    if (!isPlayed) {
                        context.startActivity(Intent(context, SubscriptionActivity::class.java))
                    }
                }
            }
        })
    }

    // loads the thumbnail into the banner of the cell
    fun showImage(viewHolder: RecyclerView.ViewHolder, url: String, position: Int) {
        val holder = viewHolder as ItemCategoryContentViewHolder
        // The placeholder fills the banner until the thumbnail loads, and a newer request on the
        // same ImageView replaces an older one.
        Picasso.with(context).load(url).placeholder(R.drawable.place_holder_vod).into(holder.binding.banner)
    }

    fun update() {
        notifyDataSetChanged()
    }

    // total number of cells
    override fun getItemCount(): Int {
        return productsList.size
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type gives each row its own type, so a holder is only
        // reused for the same position.
        return position
    }

    abstract fun loadTVChannelInternal(product: Product)

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout
        var banner: ImageView
        var movieName: TextView
        var prime: ImageView

        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }

        init {
            relativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
            banner = itemView.findViewById(R.id.banner)
            movieName = itemView.findViewById(R.id.movie_name)
            prime = itemView.findViewById(R.id.prime)
            itemView.setOnClickListener(this)
        }
    }

    // onBindViewHolder and showImage cast every holder to this type, so onCreateViewHolder must
    // keep returning it.
    inner class ItemCategoryContentViewHolder(val binding: ItemTvDetailsSquareViewBinding) : RecyclerView.ViewHolder(binding.root)

    // allows clicks events to be caught
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    companion object {
        private const val TAG = "XMovieAdapter"
        private const val FADE_DURATION = 1000
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        // The list passed in is kept as the adapter's data until productsList is reassigned.
        productsList = listProduct
    }
}
