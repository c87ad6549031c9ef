/*
 * Binds a list of banner products to RecyclerView rows, each showing the product's name, a premium
 * badge and a portrait image loaded with Coil. The list lives in the companion object, so the most
 * recently constructed adapter replaces it for every instance and for callers that check whether
 * it exists. Tapping a row opens either a TVOD category list or a VOD detail screen, depending on
 * the product's content type. Failures during binding and image loading are printed or recorded as
 * a Crashlytics custom key.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal

import android.content.Context
import android.content.Intent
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
import buzz.binge.mobile.model.banner_product.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.dashboard.fragment.audio.RegularAudioListAdapter
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant

import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult

import com.google.firebase.crashlytics.FirebaseCrashlytics

class  AdapterBanner(context: Context, bannarlist: List<Product>) :
    RecyclerView.Adapter<AdapterBanner.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    var context: Context
    /**
     * Stays null until setClickListener is called, and ViewHolder.onClick then reports nothing.
     * Once set, it receives the holder's adapter position on each tap of the row root.
     */
    private var mClickListener: RegularAudioListAdapter.ItemClickListener? = null
    private val mInflater: LayoutInflater



    init {
        this.mInflater = LayoutInflater.from(context)
        this.context = context
        // This writes the shared companion list, so constructing another adapter changes what
        // every existing instance binds and counts.
        bannerBingeOriginalBanner =bannarlist
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.item_feature_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The tap reads the list at click time, using the position captured when this row was
        // bound. A bad index or a failed launch is caught and printed.
        holder.relativeLayout.setOnClickListener{
            try {
                val data = bannerBingeOriginalBanner.get(position)
                // The comparison ignores case. A matching content_type opens the category list
                // with the product id passed as "categoryid". Every other type opens the VOD
                // detail screen with the same id.
                if(data.content_type.equals(Constant.TVOD_CATEGORY,true))
                {
                    context.startActivity(
                        Intent(context, TvodContentListActivity::class.java)
                            .putExtra("categoryid", data.id)
                    )
                }else{
                    AppUtils.openVodDetailActivity(context,data.id)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        try {

                // Only the value 2 shows the premium badge; 1, 0 or any other value hides it.
                // Every branch sets visibility because a recycled holder keeps the badge state of
                // the row it showed before.
                if (bannerBingeOriginalBanner[position].free_or_premium == 1) {
                    holder.prime_image.visibility = View.GONE
                } else if (bannerBingeOriginalBanner[position].free_or_premium == 2) {
                    holder.prime_image.visibility = View.VISIBLE
                } else {
                    holder.prime_image.visibility = View.GONE
                }

                holder.titleTv.text = bannerBingeOriginalBanner[position].name

            // The image URL is the base image URL followed directly by the product's portrait
            // path, with nothing inserted between them.
            showImage(holder,BaseUrlCollection.BASE_URL_IMAGE + bannerBingeOriginalBanner[position].banner_portrait_image_path)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Each call overwrites the single "AdapterWatchTv" key, so only the latest message is
            // kept. A null message is stored as an empty string.
            crashlytics.setCustomKey("AdapterWatchTv", e.message ?: "")
        }
    }
    /**
     * Queues an asynchronous load that targets the holder's image view. The same placeholder
     * drawable shows while loading and stays if the load fails.
     */
    private fun showImage(holder: ViewHolder, url:String) {
        val imageView = holder.image_tv
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)

        request.apply {
            placeholder(R.drawable.place_holder_vod)
            error(R.drawable.place_holder_vod)
        }

        request.listener(object: ImageRequest.Listener {
            override  fun onStart(request: ImageRequest) {
                // Do nothing.
            }

            override  fun onCancel(request: ImageRequest) {
                // Do nothing.
            }

            // Only failures are recorded, under the same key the bind path uses, with an
            // "ImageError: " prefix to tell them apart.
            override  fun onError(request: ImageRequest, throwable: Throwable) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("AdapterWatchTv", "ImageError: " + (throwable.message ?: ""))
            }

            override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                // Do nothing.
            }
        })

        imageLoader.enqueue(request.build())
    }
    /**
     * Counts the shared list, so it reflects whichever adapter set it last.
     */
    override fun getItemCount(): Int {
        return bannerBingeOriginalBanner.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var relativeLayout: RelativeLayout
        var titleTv: TextView
        var image_tv: ImageView
        var prime_image: ImageView

        init {
            relativeLayout = itemView.findViewById(R.id.tv_layout)
            titleTv = itemView.findViewById(R.id.title)
            image_tv = itemView.findViewById(R.id.image_tv)
            prime_image = itemView.findViewById(R.id.prime_image)
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
            // or laid out, and the listener receives that value unchanged.
            mClickListener?.onItemClick(view, adapterPosition)
        }

    }

    fun setClickListener(itemClickListener: RegularAudioListAdapter.ItemClickListener?) {
        mClickListener = itemClickListener
    }

    companion object {
        private val FADE_DURATION = 1000
        lateinit var bannerBingeOriginalBanner: List<Product>

        /**
         * This becomes true once any adapter has been constructed, so callers can check it before
         * reading bannerBingeOriginalBanner and avoid the uninitialized lateinit exception.
         */
        val isTvChannelsListInitialized: Boolean
            get() = :: bannerBingeOriginalBanner.isInitialized
    }

    private fun setScaleAnimation(view: View) {
        val anim: Animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }
    private fun setFadeAnimation(view: View) {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }
}
