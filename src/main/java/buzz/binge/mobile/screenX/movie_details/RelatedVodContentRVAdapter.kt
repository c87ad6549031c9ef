/*
 * Binds a list of related Product items into episode-style rows, loading each thumbnail with
 * Picasso from the image base URL plus thumb_path. Tapping a row stores its id in
 * Constant.PRODUCT_ID and hands the position to the subclass's loadMovie. The row whose position
 * equals clickPos shows a progress bar instead of the play icon.
 */
package buzz.binge.mobile.screenX.movie_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.ItemSeasonEpisodeContentBinding
import buzz.binge.mobile.model.productdetails.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.squareup.picasso.Picasso

abstract class RelatedVodContentRVAdapter(private val context: Context, private val mData: List<Product>) : RecyclerView.Adapter<RelatedVodContentRVAdapter.ViewHolder>() {
    /**
     * -1 matches no row, so every row shows its play icon; after changing it the adapter must be
     * notified for rows to rebind.
     */
    var clickPos = -1


    inner class ViewHolder(val binding: ItemSeasonEpisodeContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeasonEpisodeContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val product = mData.get(position)
            Picasso.with(context).load(BaseUrlCollection.BASE_URL_IMAGE + product.thumb_path).placeholder(R.drawable.place_holder_vod).into(holder.binding.contentImage)
            holder.binding.name.text = mData.get(position).name
            holder.binding.ratingTv.text = product.avg_rating.toString()
            // duration is taken as seconds and turned into milliseconds, e.g. 90 becomes 90000
            // before formatting.
            holder.binding.timeText.text =
                Utility.formatMillis(product.duration * 1000)



            // A value of 2 shows the badge; any other value hides it with INVISIBLE, which keeps
            // its layout space.
            if (product.free_or_premium ==2){
                holder.binding.primeIV.visibility = View.VISIBLE
            }else{
                holder.binding.primeIV.visibility = View.INVISIBLE
            }


            holder.binding.rootLayout.setOnClickListener {
                // Written before loadMovie runs, so code that reads Constant.PRODUCT_ID inside
                // loadMovie sees the tapped item's id.
                Constant.PRODUCT_ID = mData.get(position).id.toString()
                loadMovie(holder.adapterPosition)

            }
            if (holder.adapterPosition == clickPos) {
                holder.binding.playImage.visibility = View.GONE
                holder.binding.progressBar1.visibility = View.VISIBLE
            } else {
                holder.binding.playImage.visibility = View.VISIBLE
                holder.binding.progressBar1.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    abstract fun loadMovie(position: Int)


    override fun getItemCount(): Int {
        return mData.size
    }

}
