/*
 * Binds a list of Notification objects to RecyclerView rows and passes taps on FCM-type rows to a
 * caller-supplied listener. onCreateViewHolder inflates the row layout. onBindViewHolder has the
 * ViewHolder fill the row and then sets the click listener. bindItems picks the background from
 * readStatus and the content from type. For FCM rows, bindItems writes the parsed payload back
 * into the list item's fcmDataNotificationObj, so a tap only hands on that payload once the row
 * has been bound.
 */
package buzz.binge.mobile.screenX.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.notification.Notification
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

import com.google.gson.Gson
import com.squareup.picasso.Picasso

class NotificationInAppRVAdapter(var notificationItemCLick: NotificationItemCLick,
                                 val notificationList: ArrayList<Notification>)
    : RecyclerView.Adapter<NotificationInAppRVAdapter.ViewHolder>() {

    private val TAG: String = "NotificationInAppRVAdap"

    /**
     * Created on the first FCM row bind and reused for every later row's JSON round trip.
     */
    val gson: Gson by lazy {
        Gson()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener below captures the bind-time position, so a tap reads the list at that
        // index rather than at the holder's current position.
        val itemNotificationObj = notificationList[holder.adapterPosition]
        holder.bindItems(itemNotificationObj)
        holder.itemView.setOnClickListener{
            // Only FCM rows react to taps, and type is compared ignoring case, so "FCM" also
            // matches.
            if(notificationList[position].type.equals("fcm", true))
                notificationItemCLick.onNotificationItemCLick(notificationList[position].fcmDataNotificationObj, position)

        }
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(itemNotificationObj: Notification) {

            itemView.apply {
                val notificationMessage = findViewById<TextView>(R.id.movieUploadStatusTV)
                val notificationTitle = findViewById<TextView>(R.id.releaseTypeTV)
                val notificationDate = findViewById<TextView>(R.id.movieReleaseDateTV)
                val notificationImage = findViewById<ImageView>(R.id.movieThumbImageView)

                // A readStatus of 1 gets the grey read colour, and any other value, including 0,
                // gets the translucent white. Both branches set a colour, so a recycled row never
                // keeps the previous row's shade.
                if(itemNotificationObj.readStatus == 1){
                    itemView.setBackgroundColor(itemView.resources.getColor(R.color.grey_read_color))
                }
                else{
                    itemView.setBackgroundColor(
                        itemView.resources.getColor(R.color.base_color_white_percentage_alpha_20))
                }

                if(itemNotificationObj.type.equals("fcm", true)){
                    // The FCM payload is stored in the message field; re-parse it into a Notification
                    val string = gson.toJson(itemNotificationObj.message)
                    // Serializing message and parsing it back as a Notification re-reads whatever
                    // structure Gson gave it through the Notification field mapping.
                    val fcmNotification = gson.fromJson(string, Notification::class.java)
                    // Stored on the list item so the click listener in onBindViewHolder has the
                    // payload to pass on.
                    itemNotificationObj.fcmDataNotificationObj = fcmNotification.fcmDataNotificationObj
                    notificationMessage.text = fcmNotification.fcmDataNotificationObj.body
                    notificationTitle.text = fcmNotification.fcmDataNotificationObj.title

                    // The image shows only when imageUrl is non-empty, loaded from
                    // NOTIFICATION_IMAGE_URL with imageUrl appended, with the placeholder shown
                    // while loading and on error. Otherwise the view is hidden.
                    if(!Utility.isNullOrEmpty(fcmNotification.fcmDataNotificationObj.imageUrl)){
                        notificationImage.visibility = View.VISIBLE
                        Picasso.with(context)
                            .load(BaseUrlCollection.NOTIFICATION_IMAGE_URL+fcmNotification.fcmDataNotificationObj.imageUrl)
                            .error(R.drawable.place_holder_vod)
                            .placeholder(R.drawable.place_holder_vod)
                            .into(notificationImage)
                    }
                    else
                        notificationImage.visibility = View.GONE

                }
                else{
                    // Non-FCM rows get a fixed title, the toString of message, and no image.
                    notificationTitle.text = notificationTitle.context.getString(R.string.binge)
                    notificationMessage.text = itemNotificationObj.message.toString()
                    notificationImage.visibility = View.GONE
                }

                // When createdAt is null the date text is left empty, so a recycled view does not
                // keep an earlier row's date.
                notificationDate.text = ""
                // Produces the upper-cased date label, a colon, and createdAt formatted by
                // getDateOnThreeMonthCharFormat.
                itemNotificationObj.createdAt?.let {
                    notificationDate.text = it.let {
                        "${notificationDate.context.getString(R.string.date).toUpperCase()}: ${AppUtils.getDateOnThreeMonthCharFormat(
                            itemNotificationObj.createdAt)}" }
                }

            }

        }
    }

    /**
     * Implemented by the host screen to receive the tapped row's FCM payload and its adapter
     * position.
     */
    interface NotificationItemCLick{
        fun onNotificationItemCLick(notificaiton: Notification, position: Int)
    }
}
