/*
 * Caches a row's section title and nested RecyclerView.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R

class ViewHolderGerneralTV(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var movieType: TextView
    lateinit var recyclerView: RecyclerView

    /**
     * Both views are found in the inflated row once, when the holder is created.
     */
    init {
        movieType = itemView.findViewById(R.id.movie_type)
        recyclerView = itemView.findViewById(R.id.recylerView)
    }

}
