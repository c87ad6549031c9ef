/*
 * Shows the details screen for one on-demand title and plays it. onCreate secures the window and
 * sets up the toolbar, ads, view model and UI. If the launching intent carries a movie URL,
 * callAllApi sends four requests. When contentDetailInfo receives the details, it copies the
 * product into the shared PlayerBase fields, sets cast visibility, starts the player and fills the
 * detail list and the related-titles strip. Picking a related title calls playRelatedContentVod,
 * which swaps the product in the detail adapter and, if a player already exists, switches its
 * stream. A Success event on the EventBus sends all the requests again.
 */
package buzz.binge.mobile.screenX.movie_details

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.showVideo.PlayerBase
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.google.android.gms.cast.framework.CastButtonFactory

import kotlinx.android.synthetic.main.activity_season_content_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityVodContentDetail : BaseContentDetailActivity() {
    private val TAG = "ActivityVodContentD"


    /**
     * Holds the most recent details passed to contentDetailInfo; it stays null until the first
     * call.
     */
    var contentDetails: ProductDetailsModel? = null

 /**
  * Runs on the main thread. Every posted Success event sends all four requests again, so the
  * screen reloads its data. It receives events only between the register call in onCreate and the
  * unregister call in onDestroy.
  */
 @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Success) {
        Log.d(TAG, "onEvent: $event")
        callAllApi()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_season_content_detail)
        ButterKnife.bind(this)


        // FLAG_SECURE stops screenshots and screen recording of this window and keeps it off
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        initToolbar()
        initMobileAds(this)
        initViewModel()

        initUi()
        // Pairs with the unregister call in onDestroy; without that call the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initUi() {
        val intent = intent
        val extras = intent.extras

        // Requests are sent only when the MOVIE_URL extra is present. If there are no extras, or
        // the extra is missing, the screen stays empty until a Success event arrives.
        if (extras?.getString(Constant.MOVIE_URL) != null) {
            callAllApi()
        }

        autoPlaySwitch.setThumbResource(R.drawable.ic_play_thumb)

        // Passes each toggle of the switch straight to setAutoPlay.
        autoPlaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            setAutoPlay(isChecked)
        }

    }

    /**
     * initUi and the Success handler both call this, so the first load and every reload send the
     * same four requests.
     */
    private fun callAllApi() {
        callCustomerDetails()
        callApiForDetails()
        callForCategoryProduct()
        callForAdCategoryProduct()

    }

    private fun startPlayer(introDuration: Int) {
        // Sets the shared reload flag, then hides the preview image and play button and shows the
        // player view before initPlayer runs with the title's intro length.
        Utility.isReloadRequired = true
        previewImage.visibility = View.GONE
        playBtn.visibility = View.GONE
        playerView.visibility = View.VISIBLE
        initPlayer(introDuration)
    }

    /**
     * The PlayerBase fields must be set before handleCastMenuVisibility runs, because that check
     * reads isPrime, tvodDetailsList and movieId from them. movieId must also parse as an Int
     * there.
     */
    override fun contentDetailInfo(contentDetails: ProductDetailsModel) {
        Log.d(TAG, "contentDetailInfo: $contentDetails")
        this.contentDetails = contentDetails

        val product = contentDetails.product
        Log.e("test", product.name)
        PlayerBase.tvodDetailsList = contentDetails.product.tvod_details
        setMovieName(contentDetails.product.name)
        PlayerBase.movieUrl = Constant.getVODURL(product.hls_url)
        PlayerBase.isPrime = contentDetails.product.free_or_premium
        PlayerBase.movieId=contentDetails.product.id.toString()
        // The image address is BASE_URL_IMAGE with the product's square image path appended.
        PlayerBase.movieImage =
            BaseUrlCollection.BASE_URL_IMAGE + contentDetails.product.image_square
        handleCastMenuVisibility()
        startPlayer(product.intro_duration)


        recyclerView.layoutManager = LinearLayoutManager(this)
        // The related list is stored in Utility so that playRelatedContentVod can index it later
        // by the clicked position.
        Utility.relatedProducts = contentDetails.product.related_product
        recyclerView.adapter =
            object : ContentDetailRVAdapter(this, contentDetails) {
                // Sends the add-to-wishlist request with the stored token and customer id; the
                // customer id must parse as an Int. If the response succeeds and is_success is
                // true, it shows a toast and marks the product as wishlisted. If is_success is
                // false, it reports the title as already added. If the HTTP status is unsuccessful
                // or the body is null, it does nothing. A network failure opens the error dialog.
                override fun saveMyList(
                    productDetailsModel: ProductDetailsModel
                ) {
                    enqueue(
                        apiInterface.addtoWishList(
                            Utility.getCustomerTokenFromPrefer(ProjectX.getInstance()),
                            Utility.getCustomerIdFromPrefer(this@ActivityVodContentDetail).toInt(),
                            productDetailsModel.product.id
                        )
                    ) {
                        onResponse = { response ->
                            if (response.isSuccessful) {
                                if (response.body()?.is_success == true) {
                                    Toast.makeText(
                                        this@ActivityVodContentDetail,
                                        "Added Successfully",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    val adapter =
                                        recyclerView.adapter as ContentDetailRVAdapter
                                    // Changes the flag on the adapter's own model and rebinds
                                    // position 0, so the new state appears without another
                                    // request.
                                    adapter.contentDetails.product.is_wishlist = true
                                    adapter.notifyItemChanged(0)
                                } else if (response.body()?.is_success == false) {
                                    Toast.makeText(
                                        this@ActivityVodContentDetail,
                                        "Already added to my list",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }

                        onFailure = {
                            showUnSuccessfulResultDialog(null, true)
                        }
                    }
                }


                override fun removeFromVodMyList(contentDetails: ProductDetailsModel) {
                        performRemoveMyList(contentDetails)
                }
            }

        // An empty related list hides the whole episode group, and no adapter is set on episodeRV.
        if (Utility.relatedProducts.isEmpty()) {
            episodeGroup.visibility = View.GONE
        } else {
            episodeGroup.visibility = View.VISIBLE
            episodeRV.adapter = object :
                RelatedVodContentRVAdapter(this@ActivityVodContentDetail, Utility.relatedProducts) {
                // Hides the back image. If the current title has not reached its end (isEnd), it
                // records usage history for that title first, and then switches to the chosen
                // title.
                override fun loadMovie(position: Int) {
                    toolbarBackImg.visibility = View.GONE
                    if (!isEnd) {
                        saveUsageHistory()
                    }
                    playRelatedContentVod(position)
                }

            }
        }
    }

    override fun playRelatedContentVod(position: Int) {
        try {
            // Looks the position up in Utility.relatedProducts; an index out of range throws. Any
            // exception in this method is only printed, so the screen keeps its earlier state.
            stopSubscriptionCountDownTimer()
            isEnd = false
            Utility.relatedProductIndex = position
            val relatedContentModel =
                Utility.relatedProducts[Utility.relatedProductIndex]
            Log.d(TAG, "playRelatedContentVod: ${relatedContentModel.name}")
             PlayerBase.isPrime=relatedContentModel.free_or_premium
            PlayerBase.tvodDetailsList=relatedContentModel.tvod_details


            val adapter = recyclerView.adapter as ContentDetailRVAdapter
            val contentDetails =
                adapter.contentDetails
            // Replaces the product inside the detail adapter's model and rebinds row 0, then asks
            // for the full details of the new title.
            contentDetails.product = Utility.relatedProducts[position]
            adapter.notifyItemChanged(0)
            callApiForRelateProductDetails(relatedContentModel.id.toString())


            Utility.isReloadRequired = true
            // Only when a player already exists are the PlayerBase fields updated and the new
            // stream started. Without a player, only the lists, the premium fields and the details
            // request change. movieId is set before handleCastMenuVisibility because that check
            // reads it.
            if (simpleExoPlayer != null) {
                PlayerBase.movieId = relatedContentModel.id.toString()

                setMovieName(relatedContentModel.name)
                PlayerBase.movieUrl = Constant.getVODURL(relatedContentModel.hls_url)

                PlayerBase.movieImage =
                    BaseUrlCollection.BASE_URL_IMAGE + relatedContentModel.image_square
                handleCastMenuVisibility()
                initiExoPlayerNxt(PlayerBase.movieUrl)
            }

            // notifyDataSetChanged rebinds every row, so each row sees the new clickPos.
            val adapter1 = episodeRV.adapter as RelatedVodContentRVAdapter
            adapter1.clickPos =
                position
            adapter1.notifyDataSetChanged()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.cast_menu, menu)
        this.menu = menu

        // If the cast button cannot be set up, the exception is swallowed and castMediaButton
        // keeps its previous value.
        try {
            castMediaButton = CastButtonFactory.setUpMediaRouteButton(
                applicationContext,
                menu,
                R.id.media_route_menu_item
            )
        } catch (e: Exception) {

        }

        ivLock = this.menu?.findItem(R.id.lock)
        ivLockOpen = this.menu?.findItem(R.id.lock_open)
        // The lock item starts visible, while lock_open and the cast button start hidden. The cast
        // button stays hidden until handleCastMenuVisibility shows it.
        ivLockOpen?.isVisible = false
        castMediaButton?.isVisible = false

        return true
    }

    /**
     * Tapping lock hides the player controls and tapping lock_open shows them again. It returns
     * true for every item, so the activity consumes all menu selections; the toolbar's navigation
     * listener handles back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.lock -> {
                hideAllControl(null)
            }
            R.id.lock_open -> {
                showAllControll(null)
            }
        }
        return true
    }

    fun initToolbar() {
        setSupportActionBar(tvToolbar)
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        tvToolbar.setNavigationOnClickListener { handleBackPress() }

    }

    /**
     * If AppUtils reports that the customer cannot play this premium title, the cast button is
     * hidden. In that case, if a cast session is running, initCastPlayer is called and
     * castRunLayout is hidden. Otherwise the button is shown. Before onCreateOptionsMenu runs,
     * castMediaButton is null and the button calls do nothing. Any exception, such as a movieId
     * that does not parse as an Int, is swallowed and the visibility stays as it was.
     */
    fun handleCastMenuVisibility() {
        try {
            if (!AppUtils.canUserPlayVodPremiumContent(
                    this,
                    PlayerBase.isPrime,
                    PlayerBase.customerTvodIdsList,
                    PlayerBase.customerTvodVodIdList,
                    PlayerBase.customerTvodTvChannelList,
                    PlayerBase.tvodDetailsList,
                    PlayerBase.movieId.toInt()
                )
            ) {
                castMediaButton?.isVisible = false

                if (isCastPlayerRunning()) {
                    initCastPlayer()

                    castRunLayout.visibility = View.GONE

                }
            } else {
                castMediaButton?.isVisible = true
            }
        } catch (e: Exception) {

        }

    }


}
