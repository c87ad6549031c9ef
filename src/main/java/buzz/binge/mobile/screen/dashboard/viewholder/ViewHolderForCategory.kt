/*
 * Holds a category row in a RecyclerView, caching its nested RecyclerView and title TextView so
 * binding skips repeated lookups.
 */
package buzz.binge.mobile.screen.dashboard.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R

class ViewHolderForCategory(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lookups run in the constructor, and a missing id fails there because both properties are
     * non-null.
     */
    var recyclerView: RecyclerView = itemView.findViewById(R.id.recyler_view)
        internal set
    var title: TextView = itemView.findViewById(R.id.title)
        internal set

}
