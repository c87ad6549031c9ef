/*
 * Adds a footer row under the paged list that shows a text view while the next page is loading.
 * LoadStateAdapter creates this row and passes in the current load state, which onBindViewHolder
 * turns into the text's visibility.
 */
package buzz.binge.mobile.screenX.more_products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R

class MoreProductsRVFooterAdapter: LoadStateAdapter<MoreProductsRVFooterAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val footerTV: TextView = itemView.findViewById(R.id.footerTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_paging_footer,parent,false)
        return ViewHolder(itemView)
    }

    /**
     * Only Loading shows the text. An Error state, which LoadStateAdapter also shows as a row,
     * binds with the text GONE, so that row has no visible message.
     */
    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        if (loadState == LoadState.Loading){
            holder.footerTV.visibility = View.VISIBLE
        }else{
            holder.footerTV.visibility = View.GONE
        }
    }
}
