/*
 * Wraps an item view without caching any child views, so callers use itemView directly.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderGerneral(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
