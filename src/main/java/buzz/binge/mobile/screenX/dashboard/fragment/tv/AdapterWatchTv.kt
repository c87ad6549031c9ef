/*
 * Shows live TV channels as rows, each with a title, a thumbnail loaded through Coil and a premium
 * badge. Tapping a row looks up its channel by position and passes the channel's fields to the
 * abstract watchTv, so each subclass decides how playback starts. The channel list lives in the
 * companion object, so every adapter instance and any outside caller read the same list.
 * Constructing any adapter replaces that list. Errors while binding a row or handling a tap are
 * caught, so one bad channel does not crash the list.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.model.livetv.TvChannel
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.dashboard.fragment.audio.RegularAudioListAdapter

import coil.imageLoader
import coil.request.ImageRequest

import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class AdapterWatchTv(context:Context,
                               tvChannels:List<TvChannel>):
    RecyclerView.Adapter<AdapterWatchTv.ViewHolder>() {

    private val FADE_DURATION = 1000  //FADE_DURATION in milliseconds
    private var mClickListener: RegularAudioListAdapter.ItemClickListener? = null

    private val mInflater: LayoutInflater

    var context:Context=context

    init {
        // Every construction overwrites the shared list, so getItemCount and binding in existing
        // adapters also read the newest list.
        Companion.tvChannels = tvChannels
        mInflater = LayoutInflater.from(context)
    }

    companion object {
        lateinit var tvChannels: List<TvChannel>
        fun isTvChannelsListInitialized(): Boolean {
            // Reading tvChannels before any adapter has been constructed throws
            // UninitializedPropertyAccessException, so callers can check this first.
            return ::tvChannels.isInitialized
        }
    }

    // inflates the row layout and creates the View Holder instance from xml file
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_tv, parent, false)
        return ViewHolder(view)
    }

    // binds the data to textview in each row and sets click listener.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {

            // The listener reads the channel by the position captured when this row was bound. If
            // free_or_premium or id is null, the !! throws and the empty catch ends the tap
            // without calling watchTv.
            holder.relativeLayout.setOnClickListener {
                try {
                    val tvModel = tvChannels[position]
                    BingeAnalyticsEvents.instance.trackLiveTVChannelItemCLickEvent(tvModel.name)

                    watchTv(
                        context, tvModel.name, tvModel.getRtmpLink(),
                        tvModel.free_or_premium!!,
                        tvModel.id!!,
                        tvModel.encryptionType,
                        tvModel.clearKeyHlsUrl)

                }catch (e:Exception){}
            }

            // A value of 2 shows the badge, while 1, any other value and null hide it. Every
            // branch sets visibility because a recycled holder keeps the previous row's state.
            if (tvChannels[position]?.free_or_premium == 1){
                holder.prime_image.visibility= View.GONE
            } else  if (tvChannels[position]?.free_or_premium == 2){
                holder.prime_image.visibility= View.VISIBLE
            }else{
                holder.prime_image.visibility= View.GONE
            }

            holder.titleTv.text=tvChannels[position].name

            showImage(holder,BaseUrlCollection.BASE_URL_IMAGE +tvChannels[position].thumb_path)

        }catch (e:Exception){
            e.printStackTrace()
            // Only a custom key is written, and the same key is reused, so Crashlytics keeps just
            // the latest bind failure message.
            FirebaseCrashlytics.getInstance()
                .setCustomKey("AdapterWatchTv", e.message ?: "")
        }

    }

    private fun showImage(holder: ViewHolder, iconResUrl:String) {
        val loader = holder.image_tv.context.imageLoader
        val context=holder.image_tv.context
        // The same drawable is used as the placeholder while loading and as the image on failure,
        // so a broken URL still fills the slot.
        val imageRequest = ImageRequest.Builder(context)
            .data(iconResUrl)
            .target(holder.image_tv)
            .placeholder(R.drawable.place_holder_vod)
            .error(R.drawable.place_holder_vod)
            .listener(object : ImageRequest.Listener {

                // The failure is only recorded as a Crashlytics key. The row keeps showing the
                // error drawable.
                override fun onError(request: ImageRequest, throwable: Throwable) {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("AdapterWatchTv","ImageError: ${throwable.message ?: ""}")
                }
            }).build()
        loader.enqueue(imageRequest)
    }

    // total number of channels
    override fun getItemCount(): Int {
        return tvChannels.size
    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder// itemView is the whole row layout
        (itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.tv_layout)
        var titleTv: TextView = itemView.findViewById(R.id.title)
        var image_tv: ImageView = itemView.findViewById(R.id.image_tv)
        var prime_image: ImageView = itemView.findViewById(R.id.prime_image)



        init {

            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {

            // Whole-row clicks are forwarded with adapterPosition only after setClickListener has
            // supplied a listener; otherwise they are ignored.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: RegularAudioListAdapter.ItemClickListener?) {
        this.mClickListener = itemClickListener
    }


    // parent activity will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * isFree receives the raw free_or_premium value, where the badge logic treats 1 as free and 2
     * as premium.
     */
    abstract fun watchTv(
        context: Context, name: String?,
        url: String?, isFree: Int, channelId: Int, encryptionType: Int?,
        clearKeyHlsUrl : String?)


    private  fun setScaleAnimation(view: View?) {
        // Grows the view from zero to full size around its centre over FADE_DURATION (1000 ms). A
        // null view is skipped.
        val anim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = FADE_DURATION.toLong()
        view?.startAnimation(anim)
    }

    private fun  setFadeAnimation(view: View?) {
        // Fades the view from transparent to opaque over the same 1000 ms.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view?.startAnimation(anim)
    }

}
