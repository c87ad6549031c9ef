/*
 * Holds the views of the movie details banner row: the curved background image, play button,
 * title, my-list, share and rate actions, duration, rating text, rating bar and distributor name.
 * Every view is looked up once in init, so each lateinit field is set as soon as the holder is
 * built. The adapter that owns this holder fills and wires these views itself.
 */
package buzz.binge.mobile.screenX.movie_details

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.customview.bottomcurve_imageview.CrescentoImageView

class ViewHolderBannerMovieDetails(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var crescentoImageView: CrescentoImageView
    lateinit var play: ImageView
    lateinit var movieName: TextView
    lateinit var tvMyList: TextView
    lateinit var tvShare: TextView
    lateinit var tvRate: TextView
    lateinit var submitRating: TextView
    lateinit var time_duratio: TextView
    lateinit var tvRating: TextView
    lateinit var tvDistributorName: TextView
    lateinit var ratingLayout: LinearLayout
    lateinit var rateBar: RatingBar



    /**
     * itemView must be inflated from a layout holding every id below, because each lookup is
     * stored in a non-null field.
     */
    init {
        crescentoImageView = itemView.findViewById(R.id.back_ground_image)
        play = itemView.findViewById(R.id.play)
        movieName = itemView.findViewById(R.id.movie_name)
        tvMyList = itemView.findViewById(R.id.tvMyList)
        tvShare = itemView.findViewById(R.id.tvShare)
        tvRate = itemView.findViewById(R.id.tvRate)
        submitRating = itemView.findViewById(R.id.submit_rating)
        time_duratio = itemView.findViewById(R.id.time_duratio)
        tvRating = itemView.findViewById(R.id.tvRating)
        tvDistributorName = itemView.findViewById(R.id.tvDistributorName)
        ratingLayout = itemView.findViewById(R.id.rating_layout)
        rateBar = itemView.findViewById(R.id.rating)

    }
}
