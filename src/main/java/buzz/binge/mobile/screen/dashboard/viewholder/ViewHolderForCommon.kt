/*
 * Holds a row in a RecyclerView, caching its nested RecyclerView and banner ImageView once per
 * holder.
 */
package buzz.binge.mobile.screen.dashboard.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R

class ViewHolderForCommon(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both lookups run in the constructor, and the internal setters let only code in this module
     * replace the cached views.
     */
    var recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyler_view)
        internal set
    var banner: ImageView = itemView.findViewById<ImageView>(R.id.banner)
        internal set
}
