/*
 * Renders one product's detail header as a RecyclerView list with a single row. The row's
 * ViewHolder is filled from contentDetails with the title, average rating, maturity text,
 * duration, description, director and cast, and then gets tap handlers for my-list, sharing,
 * rating and expanding the description. My-list changes go to two abstract methods that a subclass
 * provides. Sharing builds a Firebase short dynamic link behind a progress dialog. Rating posts
 * through APIInterface with Retrofit and updates the same holder from the callback. Every listener
 * reads contentDetails when it is tapped, so replacing that field and rebinding changes what the
 * taps act on.
 */
package buzz.binge.mobile.screenX.movie_details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.model.RatingSuccessfulModel
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase

import java.text.DecimalFormat

import retrofit2.Call
import retrofit2.Response

/**
 * A concrete subclass must supply removeFromVodMyList and saveMyList. The constructor's product
 * only seeds contentDetails.
 */
@SuppressLint("SetTextI18n")
abstract class ContentDetailRVAdapter(private val context: Context, private val product: ProductDetailsModel) :
    RecyclerView.Adapter<ContentDetailRVAdapter.ViewHolder>() {

    private val TAG = "ContentDetailRVAdapter"
    /**
     * The dialog is created on first access, which is the first share tap. The cast means context
     * must be an Activity by that point.
     */
    val fetchDialog: FetchingDialog by lazy {
        FetchingDialog(context as Activity, context.getString(R.string.please_wait_msg))
            .setTransparentBackGroundResource()
    }

    /**
     * This is the mutable source for binding and for every tap handler. Because handlers read it
     * at tap time and not at bind time, assigning a new model affects taps right away, but views
     * change only on the next bind.
     */
    var contentDetails: ProductDetailsModel = product
    lateinit var mInflater: LayoutInflater
    var index: Int = 0
    /**
     * Returning the position gives each position its own view type. With one item, the type is
     * always 0.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is cached from the parent's context on each holder creation.
        mInflater = LayoutInflater.from(parent.context)
        var view: View = mInflater.inflate(R.layout.item_content_detail_info, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The adapter always shows exactly one row, no matter what the model holds.
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        configureViewHolderForBanner(holder)

    }

    /**
     * Holds direct references to every view in item_content_detail_info. Listeners and the rating
     * callback work on these fields instead of searching the view tree again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var movieName: TextView
        lateinit var tvMyList: ImageView
        lateinit var tvShare: ImageView
        lateinit var tvRate: ImageView
        lateinit var submitRating: TextView
        lateinit var tvRating: TextView
        lateinit var ratingLayout: LinearLayout
        lateinit var rateBar: RatingBar
        lateinit var tvAge: TextView
        lateinit var releaseYear: TextView
        lateinit var episodeText: TextView
        lateinit var seasonText: TextView
        lateinit var durationGroup: Group
        lateinit var detailInfoGroup: Group
        lateinit var contentNameGroup: Group
        lateinit var rootLayout: ConstraintLayout
        lateinit var contentDetailArrowImage: ImageView
        lateinit var description_layout: ConstraintLayout
        lateinit var descriptionTV: TextView
        lateinit var directorTV: TextView
        lateinit var starringTV: TextView
        lateinit var genreRv: RecyclerView


        /**
         * Each id is looked up once per holder, so the layout must contain all of them.
         */
        init {
            movieName = itemView.findViewById(R.id.movie_name)
            tvMyList = itemView.findViewById(R.id.tvMyList)
            tvShare = itemView.findViewById(R.id.tvShare)
            tvRate = itemView.findViewById(R.id.tvRate)
            submitRating = itemView.findViewById(R.id.submit_rating)
            tvRating = itemView.findViewById(R.id.tvRating)
            ratingLayout = itemView.findViewById(R.id.rating_layout)
            rateBar = itemView.findViewById(R.id.rating)
            tvAge = itemView.findViewById(R.id.tvAge)
            releaseYear = itemView.findViewById(R.id.releaseYearText)
            episodeText = itemView.findViewById(R.id.episodeText)
            seasonText = itemView.findViewById(R.id.seasonText)
            durationGroup = itemView.findViewById(R.id.durationGroup) as Group
            detailInfoGroup = itemView.findViewById(R.id.detailInfoGroup) as Group
            contentNameGroup = itemView.findViewById(R.id.contentNameGroup) as Group
            rootLayout = itemView.findViewById(R.id.rootLayout) as ConstraintLayout
            contentDetailArrowImage = itemView.findViewById(R.id.contentDetailArrowImage) as ImageView
            description_layout = itemView.findViewById(R.id.description_layout) as ConstraintLayout
            descriptionTV = itemView.findViewById(R.id.descriptionTV)
            directorTV = itemView.findViewById(R.id.directorTV)
            starringTV = itemView.findViewById(R.id.starringTV)
            genreRv = itemView.findViewById(R.id.contentGenreRV)
        }
    }


    // Always renders the current product description; the argument itself is not read.
    fun parseHtmlText(text: String): Spanned {
        // API 24 and newer render with compact mode, where block elements are separated by single
        // line breaks. Older versions use the one-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(contentDetails.product.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(contentDetails.product.description)
        }
    }

    /**
     * Called from the my-list tap. Only is_wishlist decides which one runs, and this class changes
     * neither that flag nor the icon afterwards.
     */
    abstract fun removeFromVodMyList(contentDetails: ProductDetailsModel)
    abstract fun saveMyList(contentDetails: ProductDetailsModel)

    private fun configureViewHolderForBanner(holder: ViewHolder) {
        try {

            // Shows the average rating trimmed to at most two decimals by parseRatingValue.
            holder.tvRating.setText(parseRatingValue(contentDetails.product.avg_rating))
            holder.movieName.text = contentDetails.product.name
            holder.tvAge.text = AppUtils.getMaturityText(contentDetails.product.maturity_level_id)
            // The duration is scaled to milliseconds before formatting, so 5400 becomes 5,400,000.
            holder.releaseYear.text =
                Utility.formatMillis(contentDetails.product.duration.toInt().times(1000))
            if (contentDetails.product.is_wishlist)
                holder.tvMyList.setImageResource(R.drawable.ic_myfav_red)
            else
                holder.tvMyList.setImageResource(R.drawable.ic_myfav_white)

            // Disabling the icon makes its click listener below inert for products that are
            // already rated.
            if (contentDetails.product.is_already_rated) {
                holder.tvRate.setImageResource(R.drawable.ic_rate_yellow)
                holder.tvRate.setEnabled(false)
            } else {
                holder.tvRate.setImageResource(R.drawable.ic_rate_white)
            }
            // This group is hidden on every bind.
            holder.durationGroup.visibility=View.GONE
            // A null description, director or artists value is skipped, so that view keeps
            // whatever text the layout gave it.
            contentDetails.product.description?.let {
                holder.descriptionTV.text = parseHtmlText(it)
            }
            contentDetails.product.director?.let {
                holder.episodeText.text = "Director: $it"
                holder.directorTV.text = it.toString()
            }
            contentDetails.product.artists?.let {
                holder.starringTV.text = "Starring: $it"
            }

            // The star value is truncated to an Int, so 3.5 stars is sent as 3.
            holder.submitRating.setOnClickListener(View.OnClickListener {
                ratingSubmit(holder.rateBar.rating.toInt(), contentDetails.product.id,holder)

                // The panel is hidden right away, before the request finishes, whether it later
                // succeeds or fails.
                holder.ratingLayout.visibility = View.GONE
            })

            // Proceeds only when Utility.ispromptUserLoginDialog returns false. The analytics
            // event is tracked before the add or remove call.
            holder.tvMyList.setOnClickListener(View.OnClickListener {
                if (!Utility.ispromptUserLoginDialog(context, true)) {
                    BingeAnalyticsEvents.instance.trackMyListEvent()
                    if (contentDetails.product.is_wishlist)
                        removeFromVodMyList(contentDetails)
                    else
                        saveMyList(contentDetails)
                }

            })
            holder.tvShare.setOnClickListener {
                // The share listener runs after binding, outside the surrounding try. A null
                // description is shared as empty text.
                val spanned = contentDetails.product.description?.let { parseHtmlText(it) } ?: ""
                createShortLink(
                    contentDetails.product.name, context,
                    contentDetails.product.id, AppUtils.getMaturityText(contentDetails.product.maturity_level_id),
                    contentDetails.product.share_img_path, spanned.toString()
                )
            }
            // Toggles the rating panel, behind the same login check as my-list.
            holder.tvRate.setOnClickListener {

                if (!Utility.ispromptUserLoginDialog(context, true)) {


                    if (holder.ratingLayout.visibility == View.VISIBLE) {
                        holder.ratingLayout.visibility = View.GONE
                    } else {
                        holder.ratingLayout.visibility = View.VISIBLE

                    }
                }
            }
            // Tapping the title or the arrow both toggle the description through handleVisibility.
            holder.movieName.setOnClickListener {
                handleVisibility(holder)
            }
            holder.contentDetailArrowImage.setOnClickListener {
                handleVisibility(holder)
            }

        } catch (e: Exception) {
            // Any exception during binding skips all later steps, including the listener setup,
            // and leaves only a stack trace and a log line.
            e.printStackTrace()
            Log.d(TAG, "configureViewHolderForBanner: " + e.message)
        }

    }


    /**
     * Uses the layout's current visibility as the state. The arrow points up while the description
     * is shown and down while it is hidden.
     */
    private fun handleVisibility(holder: ViewHolder) {
        if (holder.description_layout.visibility == View.VISIBLE) {
            holder.description_layout.visibility = View.GONE
            holder.contentDetailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp)
        } else {
            holder.description_layout.visibility = View.VISIBLE
            holder.contentDetailArrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up__white_24)
        }
    }

    private fun createShortLink(
        name: String, context: Context, productId: Int, maturitylevel: String,
        thumbImageUrl: String?, productDescription: String
    ) {
        // Shown before the async request. Both the success and the failure listener dismiss it.
        fetchDialog.show()
        val dynamicLink = Firebase.dynamicLinks.shortLinkAsync {
            // The long deep link carries the product id, a fixed vod type and the maturity text as
            // query parameters on BASE_URL.
            link = Uri.parse(
                "${BaseUrlCollection.BASE_URL}?productid=${productId}&type=vod&maturitylevel=${maturitylevel}"
            )
            Log.d(TAG, "longDynamicLink: $link")
            domainUriPrefix = "https://share.streamhub.example"
            // A minimum version of 1 lets any installed version of this package open the link.
            androidParameters(context.getPackageName()) {                // Open links with this app on Android.
                minimumVersion = 1
            }
            socialMetaTagParameters {
                title = name
                description = productDescription
                // With a thumbnail path, the preview image is BASE_URL_IMAGE plus that path.
                // Otherwise a fixed image address is used.
                if (thumbImageUrl != null) {
                    Log.d(TAG, "createShortLink: " + BaseUrlCollection.BASE_URL_IMAGE + thumbImageUrl)
                    imageUrl = Uri.parse("${BaseUrlCollection.BASE_URL_IMAGE}${thumbImageUrl}")

                } else {
                    Log.d(TAG, "createShortLink: $thumbImageUrl")
                    imageUrl = Uri.parse("https://streamhub.example/assets/images/MSHK7159_3-corrected_02.png")
                }
            }

        }
            .addOnSuccessListener { (shortLink, flowChartLink) ->
                fetchDialog.dismiss()
                Log.d(TAG, "createShortLink: $shortLink ")
                BingeAnalyticsEvents.instance.trackShareEvent()
                // The share text uses contentDetails' name at the moment the link arrives, which
                // may differ from the name argument if the model was replaced meanwhile.
                Utility.shareApp(contentDetails.product.name, context, shortLink)

            }
            .addOnFailureListener {
                // On failure the dialog closes with no message to the user.
                fetchDialog.dismiss()
            }
    }


    /**
     * Posts the rating with the stored customer token and id. The result is applied to the holder
     * that was passed in, not to any holder that is current when the response arrives.
     */
    fun ratingSubmit(rating: Int, productId: Int,viewholder: ViewHolder) {
        val apii =
            APIInterface.create(context)
        val token = Utility.getCustomerTokenFromPrefer(context)
        val customerId = Utility.getCustomerIdFromPrefer(context)
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, which is why they can touch views directly.
        apii.sendFeedBack(
            token, customerId.toInt(),
            productId, rating
        ).enqueue(object : retrofit2.Callback<RatingSuccessfulModel> {
            override fun onFailure(call: Call<RatingSuccessfulModel>, t: Throwable) {

                try {
                    // Any exception thrown while showing the toast is swallowed.
                    Toast.makeText(context, "Error ", Toast.LENGTH_LONG)
                        .show()
                }catch (ec: Exception){}

            }

            override fun onResponse(
                call: Call<RatingSuccessfulModel>,
                response: Response<RatingSuccessfulModel>
            ) {

                try {

                    if (response.isSuccessful) {


                        var ratingSubmitted = response.body()
                        // A successful response with an empty body changes nothing and shows no
                        // message.
                        if (ratingSubmitted != null) {
                            // The new average replaces the displayed one, and the icon is locked
                            // the same way as for a product that is already rated.
                            viewholder.tvRating.setText(parseRatingValue(ratingSubmitted.avg_rating))
                            viewholder.tvRate.setImageResource(R.drawable.ic_rate_yellow)
                            viewholder.tvRate.setEnabled(false)
                            Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_LONG)
                                .show()
                        }

                    } else {
                        // Any non-2xx status shows a generic error toast, and the rate icon stays
                        // enabled for another try.
                        Toast.makeText(context, "Error ", Toast.LENGTH_LONG)
                            .show()
                    }
                }catch (e:java.lang.Exception){
                    Log.d(TAG, "ratingSubmit: " + e.message)
                    try {
                        Toast.makeText(context, "Error ", Toast.LENGTH_LONG)
                            .show()
                    }catch (ec: Exception){}
                }
            }

        })

    }

    /**
     * Rounds to at most two decimals and drops trailing zeros, with the default locale's
     * separator. For example, 3.456 becomes "3.46", 4.0 becomes "4", and 0.0 becomes "0".
     */
    internal fun parseRatingValue(ratingValue: Double): String {
        var df = DecimalFormat("##.##");
        val format = df.format(ratingValue)
        return format
    }
}
