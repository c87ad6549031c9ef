package buzz.binge.mobile.screenX.category_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.categorysearch.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.squareup.picasso.Picasso

/**
 * Grid of reel-category products. A tap records the id in Constant.PRODUCT_ID and lets
 * Utility.canOpenDetails decide whether the detail screen opens.
 */
class AdapterSearchMovie(private val context: Context, private val products: List<Product>) :
    RecyclerView.Adapter<AdapterSearchMovie.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.x_item_search_movie, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.movieName.text = product.name
        // Thumbnails are relative paths on the image host, unless already absolute. Gson may
        // leave the path null, so it is read as nullable.
        val path: String? = product.thumb_path
        val url = if (path != null && path.startsWith("http")) path
        else BaseUrlCollection.BASE_URL_IMAGE + (path ?: "")
        Picasso.with(context).load(url)
            .placeholder(R.drawable.place_holder_vod)
            .error(R.drawable.place_holder_vod)
            .into(holder.banner)
        // Only free_or_premium == 1 (free) hides the premium badge.
        holder.prime.visibility = if (product.free_or_premium == 1) View.INVISIBLE else View.VISIBLE
        holder.relativeLayout.setOnClickListener {
            Constant.PRODUCT_ID = "" + product.id
            Utility.canOpenDetails(context, "" + product.id, product.free_or_premium, product.thumb_path)
        }
    }

    override fun getItemCount(): Int = products.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relativeLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        val banner: ImageView = itemView.findViewById(R.id.banner)
        val movieName: TextView = itemView.findViewById(R.id.movie_name)
        val prime: ImageView = itemView.findViewById(R.id.prime)
    }
}
