/*
 * Plays one live channel at a time by rebuilding the player on each start. onCreate decodes the
 * channel, and initData copies its name, stream address and image into fields. Each onStart calls
 * playTvChannel to build a DRM player from those fields, and each onStop tears it down and, once a
 * channel id is set, reports the watched span. A player error triggers a bounded number of
 * rebuilds, and the cast session callbacks switch between local playback and the cast receiver.
 * The companion object holds the current channel, the category model and the adapter across
 * instances, so a later visit reuses the loaded categories instead of fetching them again.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import buzz.binge.mobile.R
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.helper.CustomOnScaleGestureListener
import buzz.binge.mobile.screen.subscription.SubscriptionActivity
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.dashboard.fragment.tv.BaseTvActivity
import buzz.binge.mobile.screenX.dashboard.fragment.tv.UploadTvDuration
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_fullscreen.ActivityTvPlayerFullScreenClearKeyDrm
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.screenX.showVideo.DRM
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.landalin.robireel.screen.dashboard.fragment.home.DetailsTvAllCategoryAdapter
import com.google.gson.Gson

/**
 * The live TV screen that TVUtility opens (extra "product": the channel as Gson JSON). It plays the
 * channel in a small player, lists the channel categories below it (TvCategoryListAdapter, with
 * the playing channel marked), switches channel on a tap, shares the channel, casts it, and opens
 * the full-screen player. Watched time is reported when the screen stops.
 */
class ActivityTvPlayerClearKeyDrm : BaseTvActivity(), Player.Listener {
    val TAG = "ActivityTvPlayerClearKe"

    @BindView(R.id.status)
    lateinit var status: TextView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.share)
    lateinit var share: ImageView

    /** The channel on screen; 0 before the first one. */
    var tvChannelId: Int = 0
    lateinit var layoutManager: LinearLayoutManager
    lateinit var drm: DRM

    private var player: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    private var progressBar: LottieAnimationView? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var hlsTVChannelUrl = ""
    private var tvChannelImage = ""
    private var channelName = ""
    private var videoStartTime: Long = 0
    private var errorRebuilds = 0

    companion object {
        /** The channel playing now; the channel lists mark it. */
        lateinit var product: Product
        /** Every channel the category rows have shown, for the full-screen suggestions. */
        var all_tv: ArrayList<Product> = ArrayList()
        lateinit var tvAllCategoryAdapter: DetailsTvAllCategoryAdapter
        /** The categories the Live TV tab loaded last, reused here when present. */
        var allTvCategoryModel: AllTvCategoryModel? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and shows it
        // blank in the recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_tv_player_clear_key_drm)
        // Binding must come before initData, which writes status and tvTitle; reading those
        // lateinit fields before binding throws.
        ButterKnife.bind(this)
        // drm must exist before onStart, because playTvChannel uses it there.
        drm = DRM(this)
        initToolbar()

        playerView = findViewById(R.id.tvPlayerView)
        progressBar = findViewById(R.id.progress_bar_1)
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tvCategoryRV).layoutManager = layoutManager

        val json = intent.getStringExtra("product")
        // Without a channel the screen closes at once. Finishing inside onCreate sends Android
        // straight to onDestroy, so no player is built and no duration is sent.
        if (json == null) {
            finish()
            return
        }
        val channel = Gson().fromJson(json, Product::class.java)
        // Stored in the companion object, so it outlives this activity; shareChannel later reads
        // the thumbnail from it.
        product = channel
        initData(channel)

        findViewById<View>(R.id.fullScreen).setOnClickListener { openFullScreen() }
        share.setOnClickListener { shareChannel() }
        // With the controller turned off, a tap on the video itself also opens full screen.
        playerView?.videoSurfaceView?.setOnClickListener { openFullScreen() }

        // Copied to a local so the smart cast to non-null holds for the mutable companion
        // property.
        val categories = allTvCategoryModel
        if (categories != null) {
            showCategories(categories)
        } else {
            loadCategories()
        }
    }

    fun initToolbar() {
        setSupportActionBar(findViewById(R.id.tvToolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.tvToolbar).setNavigationOnClickListener { onBackPressed() }
    }

    /** Takes over the channel's name, address and image; the player is started separately. */
    fun initData(channel: Product) {
        tvChannelId = channel.id
        channelName = channel.name
        tvTitle.text = channel.name
        // The first non-null of clearKeyHlsUrl, hlsLink and hls_url is used; for example, with
        // only hls_url set, that value is what reaches getHlsTVURL.
        hlsTVChannelUrl = Utility.getHlsTVURL(channel.clearKeyHlsUrl ?: channel.hlsLink ?: channel.hls_url ?: "")
        tvChannelImage = BaseUrlCollection.BASE_URL_IMAGE + channel.thumb_path
        status.text = getString(R.string.tv_live)
    }

    /**
     * A tap on a channel in the lists. Channels the user may not watch lead to the subscription
     * screen instead, as in the full-screen player.
     */
    fun onRvItemClickLoadTvChannel(channel: Product) {
        // Only a result equal to true plays. playTvChannel rebuilds from the address and name
        // currently held in the fields.
        if (Utility.ableToPlayTV(this, channel) == true) {
            playTvChannel()
        } else {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
    }

    private fun loadCategories() {
        // Each call registers an observer bound to this activity's lifecycle, so updates stop once
        // the activity is destroyed.
        tvViewModel.fetchTvChannelCategory().observe(this) { result ->
            when (result?.status) {
                // Repeated LOADING updates show the blocking dialog only once instead of stacking
                // it.
                Result.Status.LOADING -> if (!dialog.isShowing) dialog.show()
                Result.Status.SUCCESS -> {
                    dialog.dismiss()
                    result.data?.let {
                        allTvCategoryModel = it
                        showCategories(it)
                    }
                }
                Result.Status.ERROR -> {
                    dialog.dismiss()
                    // Only a 401 gets handling; any other error just removes the dialog, and the
                    // list stays without an adapter.
                    if (result.errorCode == 401) handleUnAuthorizeUserAction()
                }
                else -> {
                }
            }
        }
    }

    private fun showCategories(categories: AllTvCategoryModel) {
        // all_tv is replaced by a fresh list before the new adapter is made, so the suggestions
        // start empty for these rows.
        all_tv = ArrayList()
        tvAllCategoryAdapter = TvCategoryListAdapter(this, categories)
        findViewById<RecyclerView>(R.id.tvCategoryRV).adapter = tvAllCategoryAdapter
    }

    /** Fills the ad row of the category list (row 0): ad products as a slider, or hidden. */
    fun callForAdCategoryProduct(viewHolder: DetailsTvAllCategoryAdapter.ViewHolderForChip) {
        // Every call adds another observer for this holder. While the request is loading, the row
        // keeps its current visibility.
        tvViewModel.getAdCategoryList().observe(this) { result ->
            if (result?.status == Result.Status.SUCCESS) {
                val products = result.data?.data?.products
                if (products.isNullOrEmpty()) {
                    viewHolder.adLayout.visibility = View.GONE
                } else {
                    viewHolder.adLayout.visibility = View.VISIBLE
                    createImageSlider(products, viewHolder.slider)
                    loadNativeAd(viewHolder.nativeAdTemplateView)
                }
            } else if (result?.status == Result.Status.ERROR) {
                viewHolder.adLayout.visibility = View.GONE
            }
        }
    }

    /** The channel list is not needed here: the category rows carry the channels. */
    override fun performTvListShowTask(liveTvModel: LiveTvModel) {
        Log.d(TAG, "performTvListShowTask: ${liveTvModel.tvChannels.size} channels")
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which releases the player and clears castPlayer's availability
        // listener; each return to the foreground therefore builds a new player.
        setCastSessionListener()
        playTvChannel()
    }

    private fun playTvChannel() {
        // Releasing first keeps at most one player alive when this runs again for a channel tap or
        // an error rebuild.
        releasePlayer()
        // Set before the early returns, so the reported span starts here even when no player gets
        // built.
        videoStartTime = System.currentTimeMillis()
        val view = playerView ?: return
        // If drm returns null, the attempt ends with nothing playing and no listener left to
        // retry.
        val newPlayer = drm.createSingletonInstancePlayerTV(channelName, hlsTVChannelUrl, true, false) ?: return
        player = newPlayer
        view.player = newPlayer
        view.useController = false
        // A new detector for this view is made with each player; onTouchEvent feeds it every touch
        // the activity receives.
        scaleGestureDetector = ScaleGestureDetector(this, CustomOnScaleGestureListener(view))
        newPlayer.addListener(this)
        newPlayer.prepare(drm.getDrmEncryptMediaSource(hlsTVChannelUrl))
        // While casting, the local player is prepared but paused, and the receiver gets the
        // channel from position 0, the same as in onCastSessionAvailable.
        if (isCastPlayerRunning()) {
            newPlayer.playWhenReady = false
            prepareCastMediaItem(tvChannelId, hlsTVChannelUrl, channelName, 0, tvChannelImage)
            findViewById<View>(R.id.castRunLayout).visibility = View.VISIBLE
        } else {
            newPlayer.playWhenReady = true
            findViewById<View>(R.id.castRunLayout).visibility = View.GONE
        }
    }

    private fun releasePlayer() {
        player?.let {
            // Removed first so that callbacks from this player no longer reach the activity once
            // it is dropped.
            it.removeListener(this)
            it.playWhenReady = false
            it.release()
        }
        player = null
        drm.nullifyPlayers()
    }

    private fun openFullScreen() {
        val intent = Intent(this, ActivityTvPlayerFullScreenClearKeyDrm::class.java)
        // The extras carry the channel as this screen holds it, so the full-screen player opens on
        // the same stream.
        intent.putExtra("url", hlsTVChannelUrl)
        intent.putExtra("channel_image", tvChannelImage)
        intent.putExtra(Constant.CHANNELID, tvChannelId)
        intent.putExtra("name", channelName)
        startActivity(intent)
    }

    private fun shareChannel() {
        // The dialog blocks the screen until the short link returns. Success and failure both
        // dismiss it, and a failure shows nothing more.
        val fetchDialog = FetchingDialog(this).setTransparentBackGroundResource()
        fetchDialog.show()
        Firebase.dynamicLinks.shortLinkAsync(
            ShortLinkTaskBlock(tvChannelId, this, this, channelName, product.thumb_path)
        ).addOnSuccessListener { (shortLink, _) ->
            fetchDialog.dismiss()
            // shortLink is the first component of the result; the preview link is ignored.
            Utility.shareApp(channelName, this, shortLink)
        }.addOnFailureListener {
            fetchDialog.dismiss()
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // STATE_IDLE matches no branch, so the spinner keeps whatever it showed before.
        when (playbackState) {
            Player.STATE_BUFFERING -> progressBar?.visibility = View.VISIBLE
            Player.STATE_READY, Player.STATE_ENDED -> progressBar?.visibility = View.GONE
        }
        // Reaching READY restores the full retry allowance for any later errors.
        if (playbackState == Player.STATE_READY) errorRebuilds = 0
    }

    /** After three rebuilds in a row that never became ready, the failed player is left as it is. */
    override fun onPlayerError(error: ExoPlaybackException) {
        // The post-increment compares the old count: the errors that see 0, 1 and 2 rebuild, the
        // one that sees 3 does not, and the count keeps rising until READY resets it.
        if (errorRebuilds++ < 3) playTvChannel()
    }

    /**
     * Only touches that no view consumed reach this method; returning true marks each of them as
     * handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        scaleGestureDetector?.onTouchEvent(event)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cast_menu, menu)
        // The shared cast menu also holds lock items, which this screen hides.
        menu.findItem(R.id.lock)?.isVisible = false
        menu.findItem(R.id.lock_open)?.isVisible = false
        // Any exception from setting up the cast button is swallowed, and the menu is shown
        // without it.
        try {
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        } catch (e: Exception) {
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back, as the toolbar's navigation listener at initToolbar also does.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCastSessionAvailable() {
        prepareCastMediaItem(tvChannelId, hlsTVChannelUrl, channelName, 0, tvChannelImage)
        // The local player pauses but stays prepared, so onCastSessionUnavailable can resume it
        // just by setting playWhenReady.
        player?.playWhenReady = false
        findViewById<View>(R.id.castRunLayout).visibility = View.VISIBLE
    }

    override fun onCastSessionUnavailable() {
        player?.playWhenReady = true
        findViewById<View>(R.id.castRunLayout).visibility = View.GONE
    }

    /** Reports the time this channel played, from the last start to now. */
    override fun onStop() {
        super.onStop()
        castPlayer?.setSessionAvailabilityListener(null)
        releasePlayer()
        // An id of 0 means no channel was taken over, and nothing is sent. The start time is reset
        // on every rebuild, including error retries and channel taps, so only the span since the
        // last one is reported.
        if (tvChannelId != 0) {
            UploadTvDuration.sendTvDuration(
                APIInterface.create(this), Utility.getCustomerTokenFromPrefer(this),
                Utility.getCustomerIdFromPrefer(this), tvChannelId, Constant.STATUS_ID,
                videoStartTime, System.currentTimeMillis()
            )
        }
    }

    override fun onDestroy() {
        castPlayer?.setSessionAvailabilityListener(null)
        // A running cast session keeps its player after this screen is destroyed; only an idle one
        // is released.
        if (!isCastPlayerRunning()) {
            releaseCastPlayer()
        }
        super.onDestroy()
    }
}
