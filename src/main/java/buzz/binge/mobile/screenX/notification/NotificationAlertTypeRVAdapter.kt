/*
 * Binds the notification types into rows of item_notification_alert_type and passes each switch
 * change to the OnAlertTypeSwitch listener. The adapter never changes a type's status itself. The
 * listener decides whether a change stays, and rebinding a row restores whatever status its type
 * holds.
 */
package buzz.binge.mobile.screenX.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.notification.NotificationType

/**
 * One row per notification type: its title and a switch that is on when status is 1.
 */
class NotificationAlertTypeRVAdapter(
    private val types: List<NotificationType>,
    private val listener: OnAlertTypeSwitch
) : RecyclerView.Adapter<NotificationAlertTypeRVAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_alert_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = types[position]
        holder.title.text = type.title
        // The listener is cleared first so setting the stored state does not count as a tap.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = type.status == 1
        // holder.adapterPosition is read when the switch changes, not at bind time, so the
        // listener gets the row's current position.
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            listener.onAlertTypeSwitch(type, isChecked, holder.adapterPosition)
        }
    }

    /**
     * The row count follows the list passed in; the adapter never adds or removes items.
     */
    override fun getItemCount(): Int = types.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.alertTypeTitle)
        val switch: SwitchCompat = itemView.findViewById(R.id.alertTypeSwitch)
    }

    interface OnAlertTypeSwitch {
        fun onAlertTypeSwitch(type: NotificationType, isOn: Boolean, position: Int)
    }
}
