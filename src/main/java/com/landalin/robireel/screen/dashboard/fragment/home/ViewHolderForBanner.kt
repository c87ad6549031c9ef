/*
 * Holds the banner row's slider, page indicator, title, two icons and the rating, director and
 * duration labels with their values, all looked up once when the holder is built. An adapter fills
 * these views, then calls one of two visibility methods to pick a layout for TV or VOD content.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout

class ViewHolderForBanner(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Only code in the same module can reassign these references. Outside that module they are
     * read-only.
     */
    var slider: SliderLayout
        internal set
    var sliderIndicator: PagerIndicator
        internal set
    var movieName: TextView
        internal set
    var play: ImageView
        internal set
    var prime: ImageView
        internal set
    var rating: TextView
        internal set
    var director: TextView
        internal set
    var duration: TextView
        internal set
    var ratingTitle: TextView
        internal set
    var directorTitle: TextView
        internal set
    var durationTitle: TextView
        internal set

    /**
     * Each view is found by id inside itemView, so the inflated layout must contain every id used
     * below.
     */
    init {
        slider = itemView.findViewById(R.id.slider)
        sliderIndicator = itemView.findViewById(R.id.custom_indicator)
        movieName = itemView.findViewById(R.id.title)
        play = itemView.findViewById(R.id.play)
        prime = itemView.findViewById(R.id.prime)
        // The value views use the ids ending in _value or _name. The matching caption views come
        // last, from the shorter ids.
        rating = itemView.findViewById(R.id.rating_value)
        director= itemView.findViewById(R.id.director_name)
        duration= itemView.findViewById(R.id.duration_value)
        ratingTitle= itemView.findViewById(R.id.rating)
        directorTitle= itemView.findViewById(R.id.director)
        durationTitle= itemView.findViewById(R.id.duration)
    }

    /**
     * This shows only the play icon and the title. The icon and the six metadata views are hidden.
     */
    fun showTvContentViews(){
        play.visibility=View.VISIBLE
        movieName.visibility=View.VISIBLE
        // INVISIBLE keeps each hidden view's space in the layout, so the title and play icon stay
        // where they are in both modes.
        prime.visibility=View.INVISIBLE
        rating.visibility=View.INVISIBLE
        director.visibility=View.INVISIBLE
        duration.visibility=View.INVISIBLE
        durationTitle.visibility=View.INVISIBLE
        ratingTitle.visibility=View.INVISIBLE
        directorTitle.visibility=View.INVISIBLE
    }

    /**
     * This turns on all nine views that the TV method touches, which undoes a TV layout when the
     * holder is recycled for VOD content.
     */
    fun showVodContentViews(){
        play.visibility=View.VISIBLE
        movieName.visibility=View.VISIBLE
        prime.visibility=View.VISIBLE
        rating.visibility=View.VISIBLE
        director.visibility=View.VISIBLE
        duration.visibility=View.VISIBLE
        durationTitle.visibility=View.VISIBLE
        ratingTitle.visibility=View.VISIBLE
        directorTitle.visibility=View.VISIBLE
    }
}
