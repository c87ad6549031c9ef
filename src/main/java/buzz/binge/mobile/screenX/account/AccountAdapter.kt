/*
 * Binds a fixed list of subscriptions by position. Each row is inflated once per holder and filled
 * again whenever it is recycled. The list is kept exactly as it was passed in, so to change the
 * rows you must replace or notify the adapter.
 */
package buzz.binge.mobile.screenX.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.ActiveSubscription

/**
 * The customer's active plans on the account screen: plan title and expiry date per row.
 */
class AccountAdapter(private val context: Context, private val subscriptions: List<ActiveSubscription>) :
    RecyclerView.Adapter<AccountAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        val view = LayoutInflater.from(context).inflate(R.layout.x_item_account_plan, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subscription = subscriptions[position]
        holder.tvPackName.text = subscription.title
        // The raw expiry date is the argument of the valid_till format string, so the wording
        // comes from resources.
        holder.tvExpiry.text = context.getString(R.string.valid_till, subscription.expiry_date)
    }

    override fun getItemCount(): Int = subscriptions.size

    /**
     * Both text views are looked up once per holder, so binding performs no view searches.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPackName: TextView = itemView.findViewById(R.id.tvPackName)
        val tvExpiry: TextView = itemView.findViewById(R.id.tvExpiry)
    }
}
