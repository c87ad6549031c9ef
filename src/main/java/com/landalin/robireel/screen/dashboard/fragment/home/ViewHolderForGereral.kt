/*
 * Caches a home-screen row's section title, its "more" text and a nested RecyclerView, so an
 * adapter can bind the row without repeated lookups.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R

class ViewHolderForGereral(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Although declared lateinit, all three views are assigned in init, so they are set before any
     * caller can use them.
     */
    lateinit var movieType: TextView
    lateinit var moreTextView: TextView
    lateinit var recyclerView: RecyclerView

    init {
        movieType = itemView.findViewById(R.id.movie_type)
        moreTextView = itemView.findViewById(R.id.moreTextView)
        recyclerView = itemView.findViewById(R.id.recylerView)
    }

}
