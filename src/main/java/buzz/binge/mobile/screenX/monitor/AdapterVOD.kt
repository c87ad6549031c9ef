/*
 * Binds each product of the list it is given to a grid cell showing a square image, the name and a
 * premium badge, and routes taps either to a rabbit-hole page or to the details flow. The list is
 * kept by reference, so its owner can clear and refill it and then call updateReceiptsList, which
 * calls notifyDataSetChanged so every visible cell rebinds from the current contents. Images load
 * with Picasso from BASE_URL_IMAGE plus the product's image_square path, showing a placeholder
 * meanwhile. An optional ItemClickListener receives clicks on the whole item view along with the
 * holder's adapter position.
 */
package buzz.binge.mobile.screenX.monitor

import android.content.Context
import android.util.Log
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
import buzz.binge.mobile.model.all_product.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.squareup.picasso.Picasso

class AdapterVOD(context: Context, listProduct: ArrayList<Product>) :
    RecyclerView.Adapter<AdapterVOD.ViewHolder>() {
    private val mInflater: LayoutInflater

    /**
     * Refers to the same list object passed to the constructor; the Kotlin assignment does not
     * copy it.
     */
    var productsList: List<Product>

    /**
     * Null until setClickListener is called; clicks on the item view are ignored while it is null.
     */
    private var mClickListener: ItemClickListener? = null
    var context: Context


    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.x_item_search_movie, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This listener sits on the inner RelativeLayout, apart from the item-view click that
        // ViewHolder forwards, and captures the position given at bind time.
        holder.relativeLayout.setOnClickListener(View.OnClickListener {
            try {

                // Products with is_rabbithole_pack equal to 1 open the rabbit-hole page with their
                // id and content type; all others store their id in Constant.PRODUCT_ID and go
                // through Utility.canOpenDetails with the premium flag and thumbnail.
                if (productsList[position].is_rabbithole_pack == 1) {
                    AppUtils.openRabbitHolePage(
                        context,
                        productsList[position].id,
                        productsList[position].content_type
                    )
                } else {
                    // Concatenating with "" turns the id into a String.
                    Constant.PRODUCT_ID = "" + productsList[position].id
                    Utility.canOpenDetails(
                        context,
                        "" + productsList[position].id,
                        productsList[position].free_or_premium,
                        productsList[position].thumb_path
                    )
                }

            } catch (e: Exception) {
                // If navigation throws, the trace is printed and the tap has no further effect.
                e.printStackTrace()
            }
        })

        try {
            Log.e("lula", BaseUrlCollection.BASE_URL_IMAGE + productsList[position].image_square);
            Picasso.with(context).load(BaseUrlCollection.BASE_URL_IMAGE + productsList[position].image_square)
                .placeholder(R.drawable.ic_binge_logo_black_portrait)
                .into(holder.banner)
            holder.movieName.text = productsList[position].name

            // The badge shows only when free_or_premium is 2; 1 or any other value, such as 0,
            // hides it. INVISIBLE keeps its space, so the cell layout does not shift, and every
            // branch sets visibility because a recycled holder keeps the previous product's state.
            if (productsList[position].free_or_premium == 1) holder.prime.visibility = View.INVISIBLE else if (productsList[position].free_or_premium == 2) holder.prime.visibility =
                View.VISIBLE else holder.prime.visibility = View.INVISIBLE

        } catch (e: Exception) {
            // If binding throws partway, the cell can keep values from the product the recycled
            // holder showed before.
            e.printStackTrace()
        }
    }

    // total number of cells
    override fun getItemCount(): Int {
        return productsList.size
    }

    /**
     * Redraws all cells from productsList, so the caller must already have changed that list
     * object before calling.
     */
    fun updateReceiptsList(newlist: List<Product>?) {
        notifyDataSetChanged()
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout
        var banner: ImageView
        var movieName: TextView
        var prime: ImageView

        /**
         * adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound,
         * and that value is passed on as is.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(
                view,
                adapterPosition
            )
        }

        init {
            relativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
            banner = itemView.findViewById(R.id.banner)
            movieName = itemView.findViewById(R.id.movie_name)
            prime = itemView.findViewById(R.id.prime)

            // A tap on the item view goes to onClick above, while taps landing on the
            // RelativeLayout are handled by the listener set in onBindViewHolder.
            itemView.setOnClickListener(this)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Grows the view from zero to full size around its centre over FADE_DURATION milliseconds.
     */
    private fun setScaleAnimation(view: View) {
        val anim: Animation = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }


    /**
     * Fades the view from transparent to opaque over FADE_DURATION milliseconds.
     */
    private fun setFadeAnimation(view: View) {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    // data is passed into the constructor
    init {
        // The same context also drives Picasso loading and the navigation calls on tap.
        mInflater = LayoutInflater.from(context)
        productsList = listProduct
        this.context = context
    }

    companion object {
        private const val FADE_DURATION = 1000 //FADE_DURATION in milliseconds
    }
}
