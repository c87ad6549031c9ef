/*
 * Base RecyclerView adapter that shows suggested TV products as cards, each through the generated
 * ItemSuggestedTvBinding view binding. A card shows the product's thumbnail, loaded with Picasso
 * from BASE_URL_IMAGE plus thumb_path. It shows a premium badge when free_or_premium is 2, and a
 * red background when its id matches the static ActivityTvPlayerClearKeyDrm.product. A tap on a
 * card passes that product to loadAnotherTV, which subclasses must implement.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_fullscreen

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm

import com.squareup.picasso.Picasso

abstract class SuggestedListAdapter(var context: Context, var allTv: ArrayList<Product>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater

    init {
        mInflater = LayoutInflater.from(context)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The generated binding class has the same simple name as the inner holder below, so it is
        // referred to by its full name.
        val binding =
            buzz.binge.mobile.databinding.ItemSuggestedTvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemSuggestedTvBinding(binding)
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        showImage(
            viewHolder, BaseUrlCollection.BASE_URL_IMAGE + allTv[position].thumb_path,
            position
        )
        // This cast succeeds because onCreateViewHolder only ever returns this holder type.
        val binding = viewHolder as ItemSuggestedTvBinding

        // The badge is set in both branches because a holder can be rebound, for example after
        // notifyDataSetChanged. INVISIBLE keeps the badge's space in the layout.
        if (allTv[position].free_or_premium == 2) {
            binding.binding.prime.visibility = View.VISIBLE
        } else {
            binding.binding.prime.visibility = View.INVISIBLE
        }
        // Rebinding after the static product changes moves the red highlight to the new current
        // channel.
        if (allTv[position].id == ActivityTvPlayerClearKeyDrm.product.id) {
            binding.binding.rootView.setCardBackgroundColor(Color.RED)
        } else {
            binding.binding.rootView.setCardBackgroundColor(Color.TRANSPARENT)
        }

        // The listener captures the position at bind time and passes the product at that index to
        // loadAnotherTV.
        binding.binding.rootView.setOnClickListener {
           loadAnotherTV(allTv[position])
        }

    }

    fun showImage(viewHolder: RecyclerView.ViewHolder, url: String, position: Int) {
        val binding = viewHolder as ItemSuggestedTvBinding
        // The placeholder drawable is shown until Picasso finishes loading, or if the load fails.
        Picasso.with(context).load(url).placeholder(R.drawable.place_holder_vod)
            .into(binding.binding.banner)
    }

    abstract fun loadAnotherTV(product: Product)

    override fun getItemCount(): Int {
        return allTv.size
    }

    inner class ItemSuggestedTvBinding(val binding: buzz.binge.mobile.databinding.ItemSuggestedTvBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Holder that looks up its views by id and sends taps to mClickListener with its adapter
     * position.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        var banner: ImageView = itemView.findViewById(R.id.banner)
        var movieName: TextView = itemView.findViewById(R.id.movie_name)
        var prime: ImageView = itemView.findViewById(R.id.prime)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // A tap is dropped while no listener has been set through setClickListener.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView hands a holder back only to the
     * position it was made for. onCreateViewHolder ignores the value.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * The field stays null until setClickListener is called, and it can be set back to null.
     */
    private var mClickListener: ItemClickListener? = null

    companion object {
        private const val TAG = "XMovieAdapter"
        private const val FADE_DURATION = 1000
    }
}
