/*
 * Binds each TvodDetail in the list to an item_pack_list row that shows the pack title, a
 * currency-prefixed price and the validity in days. A tap on a row passes that row's current
 * position and its TvodDetail to the OnRecyclerViewItemClick listener. The list given at
 * construction is the adapter's only state, and both binding and the click handler index into it
 * by position.
 */
package buzz.binge.mobile.screenX.tvod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.customview.OnRecyclerViewItemClick
import buzz.binge.mobile.model.productdetails.TvodDetail
import buzz.binge.mobile.utils.AppUtils

/**
 * TVOD packs offered for a content; a tap hands the row position and pack to the listener.
 */
class TvodPackListRvAdapter(
    private val tvodDetailsList: List<TvodDetail>,
    private val onRecyclerViewItemClick: OnRecyclerViewItemClick
) : RecyclerView.Adapter<TvodPackListRvAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself, and passing the parent
        // still applies the row layout's own layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pack_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvodDetail = tvodDetailsList[position]
        val context = holder.itemView.context
        holder.packTitleTv.text = tvodDetail.title
        // TVOD rows never show the data-name field, so it is hidden on every bind.
        holder.packDataNameTv.visibility = View.GONE
        // The price is the sign that AppUtils picks from payment_mode, a space, then
        // display_amount exactly as given.
        holder.packPriceTv.text =
            "${AppUtils.getCountryCurrencySign(context, tvodDetail.payment_mode)} ${tvodDetail.display_amount}"
        // Only more than one day takes the plural string: 1 gives "1" with R.string.day, and 30
        // gives "30" with R.string.days. A value of 0 or less also takes the singular string.
        holder.packValidityTv.text = "${tvodDetail.no_of_validity_days} " +
                context.getString(if (tvodDetail.no_of_validity_days > 1) R.string.days else R.string.day)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, because the
            // holder may have moved since. NO_POSITION is skipped so the list is never indexed
            // with -1.
            val itemPosition = holder.adapterPosition
            if (itemPosition != RecyclerView.NO_POSITION) {
                onRecyclerViewItemClick.onRVItemClick(itemPosition, tvodDetailsList[itemPosition])
            }
        }
    }

    override fun getItemCount(): Int = tvodDetailsList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val packTitleTv: TextView = itemView.findViewById(R.id.packTitleTv)
        val packDataNameTv: TextView = itemView.findViewById(R.id.packDataNameTv)
        val packPriceTv: TextView = itemView.findViewById(R.id.packPriceTv)
        val packValidityTv: TextView = itemView.findViewById(R.id.packValidityTv)
    }
}
