/*
 * Wraps a category row's item view in a RecyclerView holder without caching any child views.
 */
package buzz.binge.mobile.screen.dashboard.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderForCategoryMain(itemView: View) : RecyclerView.ViewHolder(itemView) {
   
}
