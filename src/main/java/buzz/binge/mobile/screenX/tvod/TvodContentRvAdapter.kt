/*
 * Shows a horizontal-style grid of square banners for either VOD items or TV channels and opens
 * the matching screen when a banner is tapped. The categoryType string, compared
 * case-insensitively, picks the list to count, the card size and the bind routine: "vod" reads
 * vodList and "tv_channel" reads tvList. Any other value gives zero items, so nothing is bound.
 * Each holder caches its views once; binding then loads the image with Coil and shows the premium
 * badge for items not marked free.
 */
package buzz.binge.mobile.screenX.tvod

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.ItemCategoryContentBinding
import buzz.binge.mobile.model.productdetails.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.TVUtility

import coil.load

/**
 * Takes two lists of different Product types, but only the one that matches categoryType is ever
 * read, so the other may be empty.
 */
class TvodContentRvAdapter(
    private val context: Context,
    private val vodList: List<Product>,
    private val tvList: List<buzz.binge.mobile.model.movielist_category.Product>,
    private val categoryType: String
) :  RecyclerView.Adapter<TvodContentRvAdapter.TvodViewHolder>() {

    private val TAG = "TvodContentRvAdapter"

    /**
     * Looks up the banner, badge, card and root views once per inflated row, so binding does not
     * search the view tree again.
     */
    inner class TvodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var banner: ImageView
        lateinit var prime: ImageView
        lateinit var cardView: CardView
        lateinit var rootView: RelativeLayout

        init {
            banner = itemView.findViewById(R.id.banner)
            prime = itemView.findViewById(R.id.prime)
            cardView = itemView.findViewById(R.id.banner_1)
            rootView = itemView.findViewById(R.id.item_movie_relative_layout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvodViewHolder {


        // Density converts dp to pixels below; adding 0.5f before toInt() rounds to the nearest
        // pixel, e.g. 100 dp at density 2.0 gives 200.5, which becomes 200 px.
        val scale = context.resources.displayMetrics.density

        Log.d(TAG, "onCreateViewHolder: "+vodList.size+" "+categoryType)

        return if (categoryType.equals("tv_channel",true)){
            val v = LayoutInflater.from(context).inflate(R.layout.x_item_search_movie, parent, false)
            val holder = TvodViewHolder(v)
            // TV channel cards are 100 dp square with 20 dp rounded corners.
            holder.cardView.layoutParams.width = ((100*scale + 0.5f).toInt())
            holder.cardView.layoutParams.height = ((100*scale + 0.5f).toInt())
            holder.cardView.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
           holder

        }else{
            val v = LayoutInflater.from(context).inflate(R.layout.x_item_search_movie, parent, false)
            val holder = TvodViewHolder(v)
            // Non-TV cards are 150 dp square inside a 170 dp tall root, e.g. at density 3.0 the
            // card is 450 px and the root 510 px.
            holder.cardView.layoutParams.width = ((150*scale + 0.5f).toInt())
            holder.cardView.layoutParams.height = ((150*scale + 0.5f).toInt())
            holder.rootView.layoutParams.height = ((170*scale + 0.5f).toInt())
            // The sizes were set on the inflated view itself, so they carry over to this holder,
            // which wraps the same view.
            TvodViewHolder(v)

        }


    }

    /**
     * Any exception while binding or wiring the click is printed and swallowed, so a bad row
     * leaves its previous content instead of crashing the list.
     */
    override fun onBindViewHolder(holder: TvodViewHolder, position: Int) {
        try{
           //for vod banner
            if (categoryType.equals("vod",true)){
                showDataForVodItem(vodList[position], holder)

            }
            //for tv banner
            else if (categoryType.equals("tv_channel",true)){
                showDataForTvItem(tvList[position], holder)
            }

            holder.banner.setOnClickListener {
                //for vod item
                if (categoryType.equals("vod",true)){
                    // VOD taps open the detail screen by product id.
                    AppUtils.openVodDetailActivity(context,vodList[position].id)
                }
                //for tv item
                else if (categoryType.equals("tv_channel",true)){
                    // The global product id is stored before canOpenTv runs, so it is already set
                    // when the TV flow starts.
                    Constant.PRODUCT_ID = tvList[position].id.toString()
                    TVUtility.canOpenTv(context, tvList[position], false)
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }



    /**
     * The image URL is the base image URL plus the product's square image path.
     */
    private fun showDataForVodItem(product: Product, holder: TvodContentRvAdapter.TvodViewHolder) {
        val url: String = BaseUrlCollection.BASE_URL_IMAGE + product.image_square
        // A value of 1 hides the badge; any other value shows it. INVISIBLE keeps the badge's
        // space, so the layout does not shift between rows.
        if(product.free_or_premium==1)
            holder.prime.visibility = View.INVISIBLE
        else
            holder.prime.visibility = View.VISIBLE

        // The same placeholder drawable is shown while loading and if the load fails.
        holder.banner.load(url) {
            placeholder(R.drawable.place_holder_vod)
            error(R.drawable.place_holder_vod)
        }

        Log.d(TAG, "onBindViewHolder: $url")

    }

    /**
     * Same as the VOD bind, except that the image path comes from thumb_path.
     */
    private fun showDataForTvItem(product: buzz.binge.mobile.model.movielist_category.Product, holder: TvodViewHolder) {
        val url: String = BaseUrlCollection.BASE_URL_IMAGE + product.thumb_path
        if(product.free_or_premium==1)
            holder.prime.visibility = View.INVISIBLE
        else
            holder.prime.visibility = View.VISIBLE

        holder.banner.load(url) {
            placeholder(R.drawable.place_holder_vod)
            error(R.drawable.place_holder_vod)
        }

        Log.d(TAG, "onBindViewHolder: $url")

    }

    /**
     * Must agree with onBindViewHolder's category checks; an unknown category returns 0, so no
     * position ever indexes a list.
     */
    override fun getItemCount(): Int {
        return if (categoryType.equals("vod",true)){
            vodList.size
        }else if (categoryType.equals("tv_channel",true)){
            tvList.size
        }
        else 0
    }

    internal inner class ViewHolder(val binding: ItemCategoryContentBinding) :
        RecyclerView.ViewHolder(binding.root)

}
