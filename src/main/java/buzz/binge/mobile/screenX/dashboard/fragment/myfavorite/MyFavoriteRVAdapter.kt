/*
 * Binds wish-list entries to RecyclerView rows for the favourites screens. The index passed at
 * construction picks the row layout for each view holder. Binding picks an image path and a
 * premium badge from each Wish. Row clicks send VOD items to the details opener and TV channels to
 * the TV opener. Subclasses must supply removeitem.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.wishlist.Wish
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.TVUtility
import buzz.binge.mobile.utils.Utility

import com.squareup.picasso.Picasso

abstract class MyFavoriteRVAdapter(val context: Context, var movieList: ArrayList<Wish>, count: Int) :
    RecyclerView.Adapter<MyFavoriteRVAdapter.ViewHolder>() {
    private val TAG = "MyFavoriteRVAdapter"
    /**
     * Layout selector: 2 gives movie cards and any other value gives the square TV layout. It is
     * read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    var index: Int = count




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // index 2 uses the movie card layout, anything else the square TV layout
        if (index == 2) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.x_item_generic_movie_fav, parent, false)


            return ViewHolder(view)

        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_tv_details_square_view, parent, false)
            val viewHolder =  ViewHolder(view)
            setTvPrimeIVMargin(viewHolder.prime)
            return viewHolder
        }

    }

    /**
     * Rebuilds the badge's params as FrameLayout.LayoutParams, copying width and height from the
     * current params and setting a left margin of 20 and a top margin of 5 pixels. Any exception
     * is printed and the badge keeps its old params.
     */
    private fun setTvPrimeIVMargin(prime: ImageView) {
        try {

            val marginLayoutParams = ViewGroup.MarginLayoutParams(prime.layoutParams)
            marginLayoutParams.setMargins(20, 5, 0, 0)
            val layoutParams = FrameLayout.LayoutParams(marginLayoutParams)
            prime.layoutParams = layoutParams

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getItemCount(): Int {
        return movieList.size


    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {


            // adapterPosition is read instead of the position argument, so the item matches the
            // holder's current place in the adapter.
            val productItem = movieList[viewHolder.adapterPosition]
            val contenttype: String? = productItem.content_type
            var imgurl = ""
            // The match ignores case, so "VOD" and "vod" both use image_square, and "tv_channel"
            // uses thumb_path. Any other type, or a null one, leaves imgurl empty, so Picasso
            // loads the bare BASE_URL_IMAGE.
            if (!contenttype.isNullOrEmpty() && contenttype.equals("tv_channel", true)) {
                imgurl = productItem.thumb_path
            } else if (!contenttype.isNullOrEmpty() && contenttype.equals("vod", true)) {

                imgurl = productItem.image_square.toString()
            }

            Log.d(TAG, "onBindViewHolder: " + BaseUrlCollection.BASE_URL_IMAGE + imgurl)
            Picasso.with(viewHolder.bannerImageView.context)
                .load(
                    BaseUrlCollection.BASE_URL_IMAGE
                            + imgurl
                )
                .placeholder(R.drawable.place_holder_vod)
                .into(viewHolder.bannerImageView)

            // A value of 1 hides the premium badge and 2 shows it. Any other value leaves the
            // visibility the recycled view already had.
            if (productItem.free_or_premium == 1) {
                viewHolder.prime.setVisibility(View.GONE)
            } else if (productItem.free_or_premium == 2) {
                viewHolder.prime.setVisibility(View.VISIBLE)
            }


            // contenttype and productItem are captured at bind time, so a click acts on the item
            // last bound to this holder.
            viewHolder.rootLayout.setOnClickListener { view ->
                if (!contenttype.isNullOrEmpty() && contenttype.equals("vod", true)) {
                    // Both branches store the id in Constant.PRODUCT_ID and then open details with
                    // the same arguments.
                    if (productItem.content_type_id == 3) {
                        Constant.PRODUCT_ID = productItem.id.toString()
                        Utility.canOpenDetails(
                            viewHolder.rootLayout.context, productItem.id.toString(),
                            productItem.free_or_premium,
                            productItem.thumb_path
                        )

                    } else {
                        Constant.PRODUCT_ID = productItem.id.toString()

                        Utility.canOpenDetails(
                            viewHolder.rootLayout.context, productItem.id.toString(),
                            productItem.free_or_premium,
                            productItem.thumb_path
                        )

                    }
                }
                else if (!contenttype.isNullOrEmpty() && contenttype.equals("tv_channel", true)) {

                    // Passes the adapter's context rather than the clicked view's, along with the
                    // whole Wish.
                    TVUtility.canOpenTv(context, productItem, false)


                }
            }



        } catch (e: Exception) {
            // Any failure while binding is logged and swallowed, so the row can stay partly bound
            // instead of crashing the list.
            Log.d(TAG, "onBindViewHolder: " + e.message)
            e.printStackTrace()
        }

    }


    abstract fun removeitem(id: Int, contentType: String)

    /**
     * Both row layouts must contain all four ids with these view types. A missing id makes
     * findViewById return null, and the non-null property throws when the holder is built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bannerImageView: ImageView = itemView.findViewById(R.id.banner)
        var prime: ImageView = itemView.findViewById(R.id.prime)
        var rootLayout: RelativeLayout = itemView.findViewById(R.id.item_movie_relative_layout)
        var banner1: CardView = itemView.findViewById(R.id.banner_1)

    }
}
