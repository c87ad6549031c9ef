/*
 * Shows the home screen's top rows in a RecyclerView: an auto-sliding banner built from a
 * BannerProductModel, or a row of four category tiles. The banner is filled when its view holder
 * is created, from the model passed to the constructor. Slide clicks and the play button share a
 * pos variable that the page-change listener updates. Both send the chosen product through
 * handleBannerItemClickAction, which picks a screen or action by pack flag and content type. A
 * non-cancelable, transparent FetchingDialog is built when the adapter is constructed.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.customview.CustomTextSliderView
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.banner_product.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.baseclass.BaseAdActivity
import buzz.binge.mobile.screenX.category_search.ActivityCategorySearch
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.TVUtility
import buzz.binge.mobile.utils.Utility
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.landalin.robireel.screen.dashboard.fragment.home.ViewHolderForBanner
import com.landalin.robireel.screen.dashboard.fragment.home.ViewHolderForMainCategory
import java.net.URL

/**
 * Takes a Context for inflating views and starting activities, a FragmentActivity that owns the
 * dialog, and an optional banner model; when the model is null, configerBanner leaves the banner
 * empty.
 */
class HomeBannerAdapter(
    private val context: Context,
    private val activity: FragmentActivity,
    private val cachedBannerProductModel: BannerProductModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned from context on every onCreateViewHolder call.
     */
    lateinit var mInflater: LayoutInflater
    /**
     * Set only when performBannerShowTask receives at least one product; the click listeners read
     * products from it, and reading it before it is set throws because it is lateinit.
     */
    lateinit var bannerProductModel: BannerProductModel
    lateinit var dialog: FetchingDialog
    private var index: Int = 0
    /**
     * Holds the product page address of the last selected slide, built in onPageSelected; it stays
     * empty until a page is selected.
     */
    private var url: String = ""

    /**
     * Runs once per adapter, so the dialog exists before any view holder is created.
     */
    init {
        createFetchDialog()
    }

    fun getIndex(): Int {
        return index
    }

    fun setIndex(i: Int) {
        index = i
    }

    /**
     * The adapter reports a single row, so only position 0 is ever created.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The view type is the position itself: 0 selects the banner layout and any other value
     * selects the category layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mInflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            val bannerView = mInflater.inflate(R.layout.x_viewholder_banner, parent, false)
            val bannerHolder = ViewHolderForBanner(bannerView)
            configerBanner(bannerHolder)
            bannerHolder
        } else {
            val mainCategoryView = mInflater.inflate(R.layout.x_viewholder_generic, parent, false)
            val mainCategoryHolder = ViewHolderForMainCategory(mainCategoryView)
            configerCategory(mainCategoryHolder)
            mainCategoryHolder
        }
    }

    /**
     * Holders are fully configured in onCreateViewHolder, so there is nothing to bind here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    private fun createFetchDialog() {
        dialog = FetchingDialog(this.activity)
        // The transparent window background leaves only the dialog's own layout visible, and
        // setCancelable(false) keeps back presses from dismissing it.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
    }

    private fun configerBanner(viewHolder: ViewHolderForBanner) {
        if (this.cachedBannerProductModel != null)
            performBannerShowTask(this.cachedBannerProductModel, viewHolder)
    }

    fun getUrl(): String {
        return this.url
    }

    fun setUrl(str: String) {
        this.url = str
    }

    /**
     * Receive banner data and show those data in the viewHolder itemViews
     * @param bannerList
     * @param viewHolder */
    fun performBannerShowTask(
        bannerList: BannerProductModel,
        viewHolder: ViewHolderForBanner
    ) {
        try {

            // An empty product list leaves the holder untouched and bannerProductModel unset.
            if (bannerList.products.isNotEmpty()) {

                viewHolder.movieName!!.setText("")

                this.bannerProductModel = bannerList
                // Insertion-ordered map from the product index as a string to its portrait image
                // path, so slides appear in product order; three products give keys "0", "1" and
                // "2".
                val imgList = LinkedHashMap<String, String?>()
                val endIndex = bannerList.products.size - 1
                if (endIndex >= 0) {
                    var index = 0
                    // Walks indexes 0 through endIndex inclusive and breaks after the last
                    // product.
                    while (true) {
                        imgList[index.toString()] =
                            bannerList.products[index].banner_portrait_image_path
                        Log.e(
                            "Devon",
                            bannerList.products[index].banner_landscape_image_path + "  " + bannerList.products[index].banner_portrait_image_path
                        )
                        if (index == endIndex) break
                        index++
                    }
                }
                // Position of the currently selected slide, shared by the click listeners
                var pos = 0
                // One slider view per map key; the key, not a URL, is stored under "extra" in the
                // slide's bundle and is also used to look up the image path.
                for (url in imgList.keys) {
                    val textSliderView = CustomTextSliderView(context)
                    val b = Bundle()
                    textSliderView.bundle(b)
                    textSliderView.getBundle().putString("extra", url)
                    viewHolder.slider.addSlider(textSliderView)
                    // Transformer, indicator, animation, duration and labels are applied again on
                    // every pass with the same values, so the end state matches setting them once.
                    viewHolder.slider.setPresetTransformer(SliderLayout.Transformer.Default)
                    viewHolder.slider.setCustomIndicator(viewHolder.sliderIndicator)
                    try {
                        viewHolder.slider.setCustomAnimation(DescriptionAnimation())
                        viewHolder.slider.setDuration(Constant.SLIDING_DURATION.toLong())
                        // The labels show the first product's details until a page change replaces
                        // them.
                        viewHolder.movieName!!.setText(bannerList.products.get(0).name)
                        viewHolder.rating!!
                            .setText(bannerList.products.get(0).avg_rating.toString())
                        viewHolder.director!!.setText(bannerList.products.get(0).director)
                        // Duration is multiplied by 1000 before formatMillis, so a duration of 90
                        // is passed as 90000.
                        viewHolder.duration!!.setText(
                            Utility.formatMillis(
                                bannerList.products.get(0).duration * 1000
                            )
                        )

                        // The full image address is the image base URL plus the portrait path; an
                        // exception here is caught per slide, so later slides are still set up.
                        textSliderView.image(BaseUrlCollection.BASE_URL_IMAGE + imgList[url])
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(object :
                                BaseSliderView.OnSliderClickListener {
                                override fun onSliderClick(slider: BaseSliderView?) {
                                        // Reads the shared pos rather than this slide's own key,
                                        // so the product opened is the one last reported by
                                        // onPageSelected, or index 0 before any page change.
                                        val product = bannerProductModel.products.get(pos)
                                        // PRODUCT_ID is a global in Constant and is written before
                                        // the click is handled.
                                        Constant.PRODUCT_ID = product.id.toString()
                                        handleBannerItemClickAction(product)
                                }
                            })
                    } catch (exd: Exception) {
                        exd.printStackTrace()
                    }
                }
                viewHolder.slider.addOnPageChangeListener(object :
                    ViewPagerEx.OnPageChangeListener {
                    override fun onPageScrollStateChanged(i: Int) {}

                    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                    // Keeps the labels, pos, url and premium badge in step with the visible slide;
                    // an out-of-range position throws and is caught, leaving the earlier values in
                    // place.
                    override fun onPageSelected(position: Int) {
                        try {
                            if (bannerList.products.get(position).content_type.equals(
                                    "tv_channel",
                                    ignoreCase = true
                                )
                            ) {
                                // A tv_channel product, matched ignoring case, shows the holder's
                                // TV views; every other type shows the VOD views.
                                viewHolder.showTvContentViews()
                            } else {
                                viewHolder.showVodContentViews()
                            }
                            viewHolder.movieName!!
                                .setText(bannerList.products.get(position).name)
                            viewHolder.rating!!
                                .setText(bannerList.products.get(position).avg_rating.toString())
                            viewHolder.director!!
                                .setText(bannerList.products.get(position).director)
                            viewHolder.duration!!.setText(
                                Utility.formatMillis(
                                    bannerList.products.get(position).duration * 1000
                                )
                            )
                            // Updated here so the play button and slide clicks act on the page now
                            // shown.
                            pos = position
                            // For example, a product id of 42 gives BASE_URL followed by
                            // product/42.
                            setUrl(BaseUrlCollection.BASE_URL + "product/" + bannerList.products.get(
                                pos
                            ).id)
                            // A free_or_premium value of 1 hides the premium badge; any other
                            // value shows it.
                            if (bannerList.products.get(pos).free_or_premium == 1) {
                                viewHolder.prime!!.visibility = View.INVISIBLE
                            } else {
                                viewHolder.prime!!.visibility = View.VISIBLE
                            }
                        } catch (exd: Exception) {
                            exd.printStackTrace()
                        }
                    }
                })

                // The play button opens the product at pos, the same as tapping the slide.
                viewHolder.play!!.setOnClickListener {
                            val product = bannerProductModel.products.get(pos)
                            Constant.PRODUCT_ID = product.id.toString()
                            handleBannerItemClickAction(product)

                }
            }
        } catch (e: Exception) {
            // Any failure during setup is printed and swallowed, so the banner may be left partly
            // built.
            e.printStackTrace()
        }

    }

    /**
     * This function handles what action to take regarding what action should be taken when a
     * banner item is clicked based on the content type
     */
    private fun handleBannerItemClickAction(bannerProduct: Product) {
        // The pack flag is checked first, so a rabbit hole pack opens its page whatever its
        // content type.
        if (bannerProduct.is_rabbithole_pack == 1) {
            AppUtils.openRabbitHolePage(
                context,
                bannerProduct.id,
                bannerProduct.content_type
            )
        } else {
            // Content types are compared ignoring case; a type that matches none of the branches
            // does nothing.
            if (bannerProduct.content_type.equals(
                    Constant.TVOD_CATEGORY,
                    true
                )
            ) {
                context.startActivity(
                    Intent(context, TvodContentListActivity::class.java).putExtra(
                        "categoryid",
                        bannerProduct.id
                    )
                )
            } else if (bannerProduct.content_type.equals("tv_channel", true)) {
                TVUtility.canOpenTv(context, bannerProduct, false)
            } else if (bannerProduct.content_type.equals("vod", true)) {
                // VOD details are opened with the id as a string, the premium flag and the
                // thumbnail path.
                Utility.canOpenDetails(
                    context,
                    bannerProduct.id.toString(),
                    bannerProduct.free_or_premium,
                    bannerProduct.thumb_path
                )
            } else if (bannerProduct.content_type.equals("ad", true)) {
                try {
                    val urlString = bannerProduct.external_link
                    // A null external link does nothing.
                    if (urlString != null) {
                        // The URL constructor throws MalformedURLException on an unparsable link,
                        // and a context that is not a BaseAdActivity throws ClassCastException;
                        // both are caught, so no web view is loaded.
                        URL(urlString)//For validation
                        (context as BaseAdActivity).loadAdUrlOnWebView(urlString)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each tile logs its analytics category, then starts ActivityCategorySearch with a distinct
     * COME_FROM code: rlvideosong gives 1, rltvSeries 2, rlMovie 3 and rlsong 4.
     */
    fun configerCategory(viewHolder: ViewHolderForMainCategory) {
        viewHolder.rlvideosong.setOnClickListener{
            BingeAnalyticsEvents.instance.trackBingeContentCategoryEvent(BingeAnalyticsEvents.EVENT_CATEGORY_BINGE_ORIGINAL)
            context.startActivity(
                Intent(context, ActivityCategorySearch::class.java).putExtra(
                    Constant.COME_FROM,
                    1
                )
            )
        }
        viewHolder.rltvSeries.setOnClickListener {
            BingeAnalyticsEvents.instance.trackBingeContentCategoryEvent(BingeAnalyticsEvents.EVENT_CATEGORY_KIDS_CONTENT)
            context.startActivity(
                Intent(context, ActivityCategorySearch::class.java).putExtra(
                    Constant.COME_FROM,
                    2
                )
            )
        }
        viewHolder.rlMovie.setOnClickListener{
            BingeAnalyticsEvents.instance.trackBingeContentCategoryEvent(BingeAnalyticsEvents.EVENT_CATEGORY_MOVIES)
            context.startActivity(
                Intent(context, ActivityCategorySearch::class.java).putExtra(
                    Constant.COME_FROM,
                    3
                )
            )
        }
        viewHolder.rlsong.setOnClickListener{
            BingeAnalyticsEvents.instance.trackBingeContentCategoryEvent(BingeAnalyticsEvents.EVENT_CATEGORY_PREMIUM)
            context.startActivity(
                Intent(context, ActivityCategorySearch::class.java).putExtra(
                    Constant.COME_FROM,
                    4
                )
            )
        }
    }
}
