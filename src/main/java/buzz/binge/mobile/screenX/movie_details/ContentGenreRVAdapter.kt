/*
 * Shows one row per Genry item, inflating item_content_genre_type and putting each title into
 * titleTV. The ViewHolder looks up its views once, so binding only sets text.
 */
package buzz.binge.mobile.screenX.movie_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.productdetails.Genry

/**
 * Reads mList directly on each bind and count. A change to the list shows only after a notify
 * call.
 */
class ContentGenreRVAdapter(private val mList: List<Genry>) :
    RecyclerView.Adapter<ContentGenreRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_content_genre_type, parent, false)
        return ViewHolder(view)
    }

    /**
     * The position comes from the RecyclerView and always lies within mList.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val genry = mList[position]
        holder.titleTV.text = genry.title
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootLayout)

    }

}
