/*
 * Caches the four category tiles of a home-screen row: movie, video song, song and TV series.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R

class ViewHolderForMainCategory(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var rlMovie: RelativeLayout
    lateinit var rlvideosong: RelativeLayout
    lateinit var rlsong: RelativeLayout
    lateinit var rltvSeries: RelativeLayout

    /**
     * Each RelativeLayout is found once here, so an adapter can attach a click handler to each
     * tile.
     */
    init {
        rlMovie = itemView.findViewById(R.id.rl_movie_category)
        rlvideosong = itemView.findViewById(R.id.rl_video_song_category)
        rlsong = itemView.findViewById(R.id.rl_song_category)
        rltvSeries = itemView.findViewById(R.id.rl_tv_series_category)
    }
}
