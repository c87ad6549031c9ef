/*
 * Shows products from an OringinalModel as flip cards in a RecyclerView. Each row inflates one
 * flip layout, and onBindViewHolder fills the front and back faces from products[position]. It
 * also shows or hides the premium badge, lets the drop icon flip the card, and makes the image
 * open the detail screen, while showImage loads the square image with Coil. A tap on the row
 * itself goes through ViewHolder.onClick to whatever listener setClickListener stored. Subclasses
 * must implement watchTv.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal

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
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.dashboard.fragment.audio.RegularAudioListAdapter
import buzz.binge.mobile.utils.AppUtils

import coil.Coil
import coil.request.ImageRequest

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.wajahatkarim3.easyflipview.EasyFlipView

abstract class AdapterAllContent constructor(
    context: Context,
    productListFromCategory: OringinalModel,
    category: Category
) : RecyclerView.Adapter<AdapterAllContent.ViewHolder>() {

    companion object {
        /**
         * Duration in milliseconds for both animations below; it is converted with toLong, so 1000
         * becomes 1000L.
         */
        private const val FADE_DURATION: Int = 1000
    }

    var context: Context
    private val mInflater: LayoutInflater
    /**
     * This is typed as RegularAudioListAdapter.ItemClickListener, not the ItemClickListener
     * declared below. While it is null, row taps do nothing.
     */
    private var mClickListener: RegularAudioListAdapter.ItemClickListener? = null
    /**
     * getItemCount and onBindViewHolder both read data!!.products, so data must be non-null before
     * the RecyclerView asks for a count.
     */
    lateinit var productListFromCategoryy: OringinalModel

    init {
        this.context = context
        this.context = context
        this.mInflater = LayoutInflater.from(context)
        this.productListFromCategoryy = productListFromCategory
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = mInflater.inflate(R.layout.item_binge_original_flip, parent, false)
        return ViewHolder(view)
    }

    /**
     * Any exception, such as null data or a missing view, stops binding this row
     * at that step. Fields set before it keep the new values; later fields keep whatever the
     * recycled view showed last.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {

            // Each tap toggles the card between its front and back faces.
            holder.dropIcon?.setOnClickListener {
                holder.myEasyFlipView!!.flipTheView()
            }


            // The product is looked up only when the tap happens, using the position captured at
            // bind time, and its id is converted with toInt.
            holder.image_tv.setOnClickListener {
                AppUtils.openVodDetailActivity(
                    context,
                    productListFromCategoryy.data!!.products[position].id!!.toInt()
                )
            }


            // Only freeOrPremium == 2 shows the badge. A value of 1 or any other value, for
            // example 0, hides it.
            if (productListFromCategoryy.data!!.products[position].freeOrPremium == 1) {
                holder.prime_image?.visibility = View.GONE
            } else if (productListFromCategoryy.data!!.products[position].freeOrPremium == 2) {
                holder.prime_image?.visibility = View.VISIBLE
            } else {
                holder.prime_image?.visibility = View.GONE
            }

            holder.titleTv.text = productListFromCategoryy.data?.products!![position].name
            holder.titleFrontTv.text = productListFromCategoryy.data?.products!![position].name
            // A missing avgRating prints "null" here, as on the back face below.
            holder.ratingFront.text =
                productListFromCategoryy.data?.products!![position].avgRating.toString() + ""

            // When director is null, the safe call passes null to the TextView, so the field shows
            // empty rather than the text "null".
            holder.directorName.text =
                productListFromCategoryy.data!!.products[position].director?.toString()
            holder.castName.text =
                productListFromCategoryy.data!!.products[position].artists?.toString()

            holder.rating.text =
                productListFromCategoryy.data!!.products[position].avgRating.toString() + ""

            val image = BaseUrlCollection.BASE_URL_IMAGE +
                    productListFromCategoryy.data!!.products[position].imageSquare
            showImage(holder, image)

        } catch (e: Exception) {
            e.printStackTrace()
            // A custom key keeps only its latest value, so only the most recent bind failure is
            // recorded under this key.
            FirebaseCrashlytics.getInstance().setCustomKey("AdapterWatchTv", e.message ?: "") //Just to track Exception
        }
    }

    /**
     * The request runs asynchronously into image_tv. The placeholder shows while loading and stays
     * on failure, and the failure message is written under the same key that bind errors use.
     */
    private fun showImage(holder: ViewHolder, image: String?) {
        holder.image_tv.apply {
            val request = ImageRequest.Builder(context)
                .data(image)
                .target(this)
                .placeholder(R.drawable.place_holder_vod)
                .error(R.drawable.place_holder_vod)
                .listener(
                    onStart = {
                        // Called when the request starts.
                    },
                    onCancel = {
                        // Called when the request is cancelled.
                    },
                    onError = { _, throwable ->
                        // Called if the request fails.
                        FirebaseCrashlytics.getInstance().setCustomKey("AdapterWatchTv",
                            "ImageError: " + (throwable.message ?: "") ) //Just to track Exception

                    },
                    onSuccess = { _, _ ->
                        // Called if the request completes successfully.
                    }
                )
                .build()

            val imageLoader = Coil.imageLoader(context)
            imageLoader.enqueue(request)
        }
    }

    override fun getItemCount(): Int {
        // If data is null, this throws instead of returning 0.
        return productListFromCategoryy.data!!.products.size
    }

    fun setClickListener(itemClickListener: RegularAudioListAdapter.ItemClickListener?) {
        this.mClickListener = itemClickListener
    }

    /**
     * The class is inner so that onClick can read the adapter's mClickListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.tv_layout)
        var titleTv: TextView = itemView.findViewById(R.id.title)
        var titleFrontTv: TextView = itemView.findViewById(R.id.title_front)
        var ratingFront: TextView = itemView.findViewById(R.id.rating_front)
        var image_tv: ImageView = itemView.findViewById(R.id.image_tv)
        var prime_image: ImageView = itemView.findViewById(R.id.prime_image)
        var dropIcon: ImageView = itemView.findViewById(R.id.dropIcon)
        /**
         * This is the only view looked up as nullable. The other fields are non-null types, so a
         * missing id there throws when the holder is built.
         */
        var myEasyFlipView: EasyFlipView? = itemView.findViewById(R.id.myEasyFlipView)
        var rating: TextView = itemView.findViewById(R.id.rating)
        var directorName: TextView = itemView.findViewById(R.id.director_name)
        var castName: TextView = itemView.findViewById(R.id.cast_name)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be -1 while the holder is being removed, and that value is
            // passed on unchanged.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

    abstract fun watchTv(
        context: Context,
        name: String,
        url: String,
        isFree: Int,
        channelId: Int,
        encryptionType: Int?,
        clearKeyHlsUrl: String?
    )

    /**
     * This interface is separate from the listener type that setClickListener accepts.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private fun setScaleAnimation(view: View) {
        // Scales both axes from 0 to full size, pivoting on the view's center (0.5 relative to
        // itself).
        val anim: Animation = ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    private fun setFadeAnimation(view: View) {
        // Fades the view from transparent to opaque over FADE_DURATION.
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }
}
