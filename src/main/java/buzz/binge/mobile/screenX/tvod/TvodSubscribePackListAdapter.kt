/*
 * Lists ActiveSubscription rows, each with a title, an optional valid-till date and an unsubscribe
 * button. Tapping the button opens a confirmation dialog that cannot be cancelled, and only its
 * confirm button passes the subscription id to TvodSubscribePackListInterface.unSubscribe. The
 * Context given at construction both inflates the rows and hosts the dialog, so it has to be one
 * that can show a Dialog window, such as an Activity.
 */
package buzz.binge.mobile.screenX.tvod

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.model.ActiveSubscription
import buzz.binge.mobile.utils.AppUtils

/**
 * The customer's active TVOD packs, each with an unsubscribe button. After the user confirms, the
 * subscription id goes to the host through TvodSubscribePackListInterface.
 */
class TvodSubscribePackListAdapter(
    private val context: Context,
    private val packList: List<ActiveSubscription>,
    private val tvodSubscribePackListInterface: TvodSubscribePackListInterface
) : RecyclerView.Adapter<TvodSubscribePackListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_current_pack_subscription, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pack = packList[position]
        // The packageInfo title is preferred, and the subscription's own title is used when
        // packageInfo or its title is null.
        holder.titleTv.text = pack.packageInfo?.title ?: pack.title
        // A null expiry date sets an empty string, so a recycled row never keeps the previous
        // pack's date. If date formatting throws, the raw expiry string follows the same
        // valid-till prefix.
        holder.validityTv.text = pack.expiry_date?.let {
            try {
                context.getString(R.string.validtil_text) + " " + AppUtils.getDateOnThreeMonthCharFormat(it)
            } catch (e: Exception) {
                context.getString(R.string.validtil_text) + " " + it
            }
        } ?: ""
        holder.unsubscribe.visibility = View.VISIBLE
        holder.unsubscribe.setOnClickListener {
            // The id is captured at bind time, and each bind replaces the listener, so a recycled
            // row sends the id of the pack it now shows.
            showUnsubscribeDialog(pack.id)
        }
    }

    private fun showUnsubscribeDialog(id: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_unsubscribe)
        // Back presses and taps outside do nothing, so only the two buttons close the dialog.
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.description).text =
            context.getString(R.string.unsubscribe_alert_msg)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        btnYes.text = context.getString(R.string.confirm)
        btnYes.setOnClickListener {
            // The dialog is dismissed before the callback, so it is already gone by the time the
            // host acts on unSubscribe.
            dialog.dismiss()
            tvodSubscribePackListInterface.unSubscribe(id)
        }
        dialog.findViewById<Button>(R.id.btn_no).setOnClickListener {
            dialog.dismiss()
        }
        // A transparent window background leaves only the dialog_unsubscribe layout's own
        // background visible, without the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    override fun getItemCount(): Int = packList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.textView3)
        val validityTv: TextView = itemView.findViewById(R.id.validityTV)
        val unsubscribe: Button = itemView.findViewById(R.id.unsubscribe)
    }
}
