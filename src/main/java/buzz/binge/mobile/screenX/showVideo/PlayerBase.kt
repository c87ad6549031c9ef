package buzz.binge.mobile.screenX.showVideo

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import buzz.binge.mobile.BaseClass.BaseCastScreenActivity
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.database.MovieDao
import buzz.binge.mobile.database.Movies
import buzz.binge.mobile.database.UsesHistory
import buzz.binge.mobile.helper.CustomOnScaleGestureListener
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.productdetails.TvodDetail
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screen.subscription.SubscriptionActivity
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.dashboard.fragment.tv.UploadTvDuration
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.airbnb.lottie.LottieAnimationView
import com.daimajia.slider.library.SliderLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The player that sits on top of a content detail screen (layout activity_season_content_detail).
 * It plays the current title (the companion's movieUrl) when the user may watch it, resumes from
 * the position saved in Room, offers skip-intro, ±10 s, lock and pinch zoom, hands playback to a
 * cast device, keeps the daily usage history and reports watched time. When the title ends it
 * moves on to the next related title if auto-play is on. A title the user may not watch is not
 * played: the screen says why and, after a short count-down, offers the subscription.
 */
abstract class PlayerBase : BaseCastScreenActivity(), Player.Listener {
    private val PLAYER_TAG = "PlayerBase"

    @BindView(R.id.status)
    lateinit var status: TextView
    @BindView(R.id.back)
    lateinit var ivBack: ImageView
    @BindView(R.id.progress_bar_1)
    lateinit var progress_bar_1: LottieAnimationView
    @BindView(R.id.skip_intro)
    lateinit var skipIntro: TextView
    @BindView(R.id.basic_control)
    lateinit var controlLayout: LinearLayout
    @BindView(R.id.seek_control)
    lateinit var seekControl: LinearLayout
    @BindView(R.id.video_head)
    lateinit var ivVideoHead: ImageView

    var simpleExoPlayer: SimpleExoPlayer? = null
    lateinit var drm: DRM
    var menu: Menu? = null
    var castMediaButton: MenuItem? = null
    var ivLock: MenuItem? = null
    var ivLockOpen: MenuItem? = null

    /** True once the current title has played to its end (its saved position is dropped). */
    var isEnd = false
    private var autoPlayNext = true
    private var movieName = ""
    var isControlLocked = false

    /** Intro length in seconds; 0 means no skip-intro button. */
    private var durationSkip = 0
    private var startPosition: Long = 0
    /** When the watched time now being counted began (ms). */
    var oldTime: Long = 0
    private var pauseStartTime: Long = 0
    private var totalPauseTime: Long = 0
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var subscriptionCountDownTimer: CountDownTimer? = null
    private var subscriptionDialog: Dialog? = null

    /**
     * The title on screen. Detail screens set these before initPlayer; they outlive one screen so
     * the cast check and the next screen see the same title.
     */
    companion object {
        var tvodDetailsList: List<TvodDetail>? = null
        var movieUrl = ""
        var isPrime = 1
        var movieId = ""
        var movieImage = ""
        var customerTvodIdsList: List<Int>? = null
        var customerTvodVodIdList: List<Int>? = null
        var customerTvodTvChannelList: List<Int>? = null

        /** How long the "subscribe to watch" notice shows before the subscription offer. */
        const val SUBSCRIPTION_COUNT_DOWN_MS = 5000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drm = DRM(this)
        oldTime = Date().time
    }

    private val dao: MovieDao
        get() = ProjectX.getBaseObject(this).appComponent().moviewDao

    private fun playerView(): PlayerView? = findViewById(R.id.playerView)

    fun setMovieName(name: String) {
        movieName = name
        findViewById<TextView>(R.id.movieTitleText)?.text = name
    }

    fun setAutoPlay(isAutoPlay: Boolean) {
        autoPlayNext = isAutoPlay
    }

    /** Whether the signed-in user may watch the current title (free, subscription or TVOD). */
    fun canPlayCurrentContent(): Boolean {
        return AppUtils.canUserPlayVodPremiumContent(
            this,
            isPrime,
            customerTvodIdsList,
            customerTvodVodIdList,
            customerTvodTvChannelList,
            tvodDetailsList,
            movieId.toIntOrNull() ?: -1
        )
    }

    /**
     * Starts the current title (companion movieUrl). introDuration is in seconds.
     */
    fun initPlayer(introDuration: Int) {
        initControls()
        durationSkip = introDuration
        isEnd = false
        startPosition = readSavedPosition()
        skipIntro.visibility =
            if (durationSkip > 0 && startPosition < durationSkip * 1000L) View.VISIBLE else View.GONE
        if (canPlayCurrentContent()) {
            stopSubscriptionCountDownTimer()
            status.visibility = View.GONE
            initiExoPlayer(movieUrl)
        } else {
            showSubscriptionRequired()
        }
    }

    /**
     * The next title: starts from its own saved position (or 0), with no intro button until the
     * details say otherwise.
     */
    fun initiExoPlayerNxt(url: String) {
        durationSkip = 0
        skipIntro.visibility = View.GONE
        isEnd = false
        releasePlayer()
        startPosition = readSavedPosition()
        if (canPlayCurrentContent()) {
            stopSubscriptionCountDownTimer()
            status.visibility = View.GONE
            initiExoPlayer(url)
        } else {
            showSubscriptionRequired()
        }
    }

    /** The saved position in ms; a title never played gets a row at 0. */
    private fun readSavedPosition(): Long {
        return try {
            val saved = dao.getTimeWatched(movieId)
            if (saved == null) {
                dao.insertMovie(Movies(movieId, movieName, movieImage, true, "", "0", isPrime))
                0L
            } else {
                saved.toLongOrNull() ?: 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    private fun initiExoPlayer(url: String) {
        releasePlayer()
        oldTime = Date().time
        pauseStartTime = 0
        totalPauseTime = 0
        findViewById<View>(R.id.previewImage)?.visibility = View.GONE
        findViewById<View>(R.id.playBtn)?.visibility = View.GONE
        val view = playerView() ?: return
        view.visibility = View.VISIBLE
        if (!drm.isNetworkAvailable()) {
            showUnSuccessfulResultDialog(Constant.NO_INTERNET_ERROR_CODE, false)
            return
        }
        val player = drm.createPlayer(movieName, url, false) ?: return
        simpleExoPlayer = player
        player.addListener(this)
        view.player = player
        view.useController = false
        scaleGestureDetector = ScaleGestureDetector(this, CustomOnScaleGestureListener(view))
        player.playWhenReady = !isCastPlayerRunning()
        player.prepare(drm.getDrmEncryptMediaSource(url))
        player.seekTo(startPosition)
        if (isCastPlayerRunning()) {
            sendToCastDevice()
        } else {
            findViewById<View>(R.id.castRunLayout)?.visibility = View.GONE
        }
    }

    private fun releasePlayer() {
        simpleExoPlayer?.let {
            it.removeListener(this)
            it.release()
        }
        simpleExoPlayer = null
    }

    private fun sendToCastDevice() {
        prepareCastMediaItem(
            movieId.toIntOrNull() ?: 0,
            movieUrl,
            movieName,
            simpleExoPlayer?.currentPosition ?: startPosition,
            movieImage
        )
        simpleExoPlayer?.playWhenReady = false
        findViewById<View>(R.id.castRunLayout)?.visibility = View.VISIBLE
    }

    /**
     * Not allowed: no playback. The picture stays, the notice says why, and the subscription offer
     * follows after a short count-down (the play button offers it at once).
     */
    private fun showSubscriptionRequired() {
        releasePlayer()
        playerView()?.visibility = View.GONE
        findViewById<ImageView>(R.id.previewImage)?.let { preview ->
            preview.visibility = View.VISIBLE
            if (movieImage.isNotEmpty()) {
                Picasso.with(this).load(movieImage).placeholder(R.drawable.place_holder_vod).into(preview)
            }
        }
        findViewById<View>(R.id.playBtn)?.let { play ->
            play.visibility = View.VISIBLE
            play.setOnClickListener { offerSubscription() }
        }
        progress_bar_1.visibility = View.GONE
        skipIntro.visibility = View.GONE
        status.visibility = View.VISIBLE
        status.text = getString(R.string.subscribe_to_watch)
        stopSubscriptionCountDownTimer()
        subscriptionCountDownTimer = object : CountDownTimer(SUBSCRIPTION_COUNT_DOWN_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                subscriptionCountDownTimer = null
                if (!isFinishing) offerSubscription()
            }
        }.start()
    }

    /** A guest is asked to log in first; a signed-in user gets the subscription offer. */
    private fun offerSubscription() {
        stopSubscriptionCountDownTimer()
        if (Utility.ispromptUserLoginDialog(this, true)) return
        if (subscriptionDialog?.isShowing == true) return
        val dialog = getSubscriptionAlertDialogInstance()
        dialog.setCancelable(true)
        dialog.findViewById<View>(R.id.btn_yes)?.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
        dialog.findViewById<View>(R.id.btn_no)?.setOnClickListener { dialog.dismiss() }
        subscriptionDialog = dialog
        if (!isFinishing) dialog.show()
    }

    fun stopSubscriptionCountDownTimer() {
        subscriptionCountDownTimer?.cancel()
        subscriptionCountDownTimer = null
    }

    private fun initControls() {
        ivBack.setOnClickListener { handleBackPress() }
        skipIntro.setOnClickListener { skipIntroVideo() }
        findViewById<View>(R.id.playPause)?.setOnClickListener { togglePlayPause() }
        findViewById<View>(R.id.rewind)?.setOnClickListener { moveToBackWard() }
        findViewById<View>(R.id.forward)?.setOnClickListener { moveToForward() }
    }

    private fun togglePlayPause() {
        val player = simpleExoPlayer ?: return
        if (player.playbackState == Player.STATE_ENDED) {
            isEnd = false
            player.seekTo(0)
            player.playWhenReady = true
        } else {
            player.playWhenReady = !player.playWhenReady
        }
    }

    /** Jumps 10 s (10000 ms) ahead. */
    fun moveToForward() {
        simpleExoPlayer?.let { it.seekTo(it.currentPosition + 10000) }
    }

    fun moveToBackWard() {
        simpleExoPlayer?.let { it.seekTo(Math.max(0, it.currentPosition - 10000)) }
    }

    /** Seeks past the intro (durationSkip seconds) while still inside it. */
    fun skipIntroVideo() {
        val player = simpleExoPlayer
        if (durationSkip > 0 && player != null) {
            if (player.currentPosition < durationSkip * 1000L) {
                player.seekTo(durationSkip * 1000L)
            }
        }
        skipIntro.visibility = View.GONE
    }

    /**
     * Lock mode: only the unlock item stays, so taps cannot reach the playback controls.
     */
    fun hideAllControl(view: View?) {
        isControlLocked = true
        ivLockOpen?.isVisible = true
        ivLock?.isVisible = false
        controlLayout.visibility = View.GONE
        seekControl.visibility = View.GONE
        ivBack.visibility = View.GONE
        ivVideoHead.visibility = View.GONE
        skipIntro.visibility = View.GONE
    }

    fun showAllControll(view: View?) {
        isControlLocked = false
        ivLockOpen?.isVisible = false
        ivLock?.isVisible = true
        controlLayout.visibility = View.VISIBLE
        seekControl.visibility = View.VISIBLE
        ivBack.visibility = View.VISIBLE
        ivVideoHead.visibility = View.GONE
        val player = simpleExoPlayer
        if (durationSkip > 0 && player != null && player.currentPosition < durationSkip * 1000L) {
            skipIntro.visibility = View.VISIBLE
        }
    }

    /** Back unlocks locked controls first; otherwise it leaves the screen. */
    fun handleBackPress() {
        if (isControlLocked) {
            showAllControll(null)
        } else {
            onBackPressed()
        }
    }

    /** The screen's own lists decide what "related" means; see ActivityVodContentDetail. */
    open fun playRelatedContentVod(position: Int) {
    }

    /** The finished title leaves the server's continue watching list. */
    private fun deleteItemFromContinueWatch(movieId: String) {
        try {
            val map = mapOf(
                "customer_id" to Utility.getCustomerIdFromPrefer(this).toInt(),
                "product_id" to movieId.toInt()
            )
            apiInterface.deleteItemFromContinueWatch(Utility.getCustomerTokenFromPrefer(this), map).enqueue {}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With auto-play on, the next related title (wrapping to the first) is offered in NextDialog:
     * a count-down to play it when the user may watch it, otherwise the subscription offer.
     */
    private fun playNext() {
        val related = Utility.relatedProducts
        if (!autoPlayNext || related == null || related.isEmpty()) return
        if (related.size - 1 <= Utility.relatedProductIndex) Utility.relatedProductIndex = -1
        val next = Utility.relatedProductIndex + 1
        val item = related[next]
        val playAllowed = AppUtils.canUserPlayVodPremiumContent(this, item.free_or_premium, null, null, null, null, -1)
        val dialog = object : NextDialog(this, BaseUrlCollection.BASE_URL_IMAGE + item.thumb_path, item.name, playAllowed) {
            override fun playVod() {
                if (!this@PlayerBase.isFinishing && isShowing) dismiss()
                Constant.PRODUCT_ID = item.id.toString()
                playRelatedContentVod(next)
            }

            override fun cancelCall() {
                // The current title starts again from its beginning.
                isEnd = false
                startPosition = 0
                initiExoPlayer(movieUrl)
            }
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val playPause = findViewById<ImageView>(R.id.playPause)
        when (playbackState) {
            Player.STATE_BUFFERING -> progress_bar_1.visibility = View.VISIBLE
            Player.STATE_READY -> {
                progress_bar_1.visibility = View.GONE
                playPause?.setImageResource(if (playWhenReady) R.drawable.ic_player_pause else R.drawable.ic_player_play)
                // Paused time is left out of the watched time.
                if (!playWhenReady) {
                    if (pauseStartTime == 0L) pauseStartTime = Date().time
                } else if (pauseStartTime > 0) {
                    totalPauseTime += Date().time - pauseStartTime
                    pauseStartTime = 0
                }
            }
            Player.STATE_ENDED -> {
                progress_bar_1.visibility = View.GONE
                playPause?.setImageResource(R.drawable.ic_player_play)
                // Set before the usage upload so it sends the duration-only report.
                isEnd = true
                deleteItemFromContinueWatch(movieId)
                saveUsageHistory()
                try {
                    dao.deleteByMovieId(movieId)
                    playNext()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Source errors resume 2 s past the failure; other errors rebuild from the same point. */
    override fun onPlayerError(error: ExoPlaybackException) {
        Log.d(PLAYER_TAG, "onPlayerError: ${error.type}")
        val position = simpleExoPlayer?.currentPosition ?: startPosition
        startPosition = if (error.type == ExoPlaybackException.TYPE_SOURCE) position + 2000 else position
        initiExoPlayer(movieUrl)
    }

    override fun onCastSessionAvailable() {
        if (simpleExoPlayer != null && canPlayCurrentContent()) {
            sendToCastDevice()
        }
    }

    override fun onCastSessionUnavailable() {
        findViewById<View>(R.id.castRunLayout)?.visibility = View.GONE
        if (!isEnd) simpleExoPlayer?.playWhenReady = true
    }

    /**
     * Records the time watched since the last record (less pauses): the server gets the seconds
     * and the position (only the seconds once the title has ended), the title keeps its position
     * for the next time, and a record of more than one minute adds its whole minutes to the day's
     * Room history and, when a spend control is set, to the spend-control total. Nothing happens
     * without a player.
     */
    fun saveUsageHistory() {
        val player = simpleExoPlayer ?: return
        val now = Date().time
        val end = if (pauseStartTime > 0) pauseStartTime else now
        val watchedMs = Math.max(0, end - oldTime - totalPauseTime)
        oldTime = now
        totalPauseTime = 0
        if (pauseStartTime > 0) pauseStartTime = now
        val productId = movieId.toIntOrNull()
        try {
            if (productId != null && AppUtils.isNetworkAvailable(this)) {
                val token = Utility.getCustomerTokenFromPrefer(this)
                val userId = Utility.getCustomerIdFromPrefer(this)
                if (isEnd) {
                    UploadTvDuration.sendVodDurationOnly(apiInterface, token, userId, productId, Constant.STATUS_ID, watchedMs / 1000)
                } else {
                    UploadTvDuration.sendVodDuration(apiInterface, token, userId, productId, Constant.STATUS_ID, watchedMs / 1000, player.currentPosition)
                }
            }
            if (!isEnd) dao.updateWatchedTime(movieId, "" + player.currentPosition)
            val minutes = watchedMs / 1000 / 60.0f
            if (minutes > 1) {
                if (Utility.getSpendControlTime(this) > 0) {
                    Utility.editIntegerInPreference(this, Constant.watchedTimeHistory, Utility.getTotalTimeSpend(this) + minutes.toInt())
                }
                val dateAndMonth = SimpleDateFormat("yyyy/MM/dd").format(Date())
                val history = dao.getUserHistoryByDate(dateAndMonth)
                if (history != null) {
                    val total = (history.timeWatched.toIntOrNull() ?: 0) + minutes.toInt()
                    dao.updateWatchedTimeInUsesHistory(dateAndMonth, "$total")
                } else {
                    dao.insertUsesHistory(UsesHistory(Utility.getMSISDNFromPrefer(this), dateAndMonth, "${minutes.toInt()}", movieName))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ad row: the ad products as an image slider and a native ad slot; hidden when there are
     * none.
     */
    fun handleAllAdsByCategoryResult(
        result: Result<ProductListFromCategory>?,
        adLayout: View?,
        nativeTemplateView: TemplateView?,
        slider: SliderLayout?
    ) {
        if (result == null || adLayout == null) return
        when (result.status) {
            Result.Status.SUCCESS -> {
                val products = result.data?.data?.products
                if (products.isNullOrEmpty() || slider == null) {
                    adLayout.visibility = View.GONE
                } else {
                    adLayout.visibility = View.VISIBLE
                    createImageSlider(products, slider)
                    nativeTemplateView?.let { loadNativeAd(it) }
                }
            }
            Result.Status.ERROR -> adLayout.visibility = View.GONE
            else -> {
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        scaleGestureDetector?.onTouchEvent(event)
        return true
    }

    override fun onPause() {
        super.onPause()
        saveUsageHistory()
        if (!isCastPlayerRunning()) simpleExoPlayer?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        oldTime = Date().time
        if (pauseStartTime > 0) pauseStartTime = oldTime
        val player = simpleExoPlayer
        if (player != null && !isEnd && !isCastPlayerRunning()) {
            player.playWhenReady = true
        }
    }

    override fun onDestroy() {
        stopSubscriptionCountDownTimer()
        releasePlayer()
        drm.nullifyPlayers()
        Utility.relatedProductIndex = -1
        if (!isCastPlayerRunning()) releaseCastPlayer()
        super.onDestroy()
    }

    /**
     * Lets callers set only the handlers they need. Unset ones are ignored. Retrofit on Android
     * delivers these on the main thread, so they can touch views.
     */
    fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
        val callBack = CallBackKt<T>()
        callback(callBack)
        this.enqueue(callBack)
    }

    @JvmName("enqueueCall")
    fun <T> enqueue(call: Call<T>, callback: CallBackKt<T>.() -> Unit) {
        call.enqueue(callback)
    }

    class CallBackKt<T> : Callback<T> {

        var onFailure: ((t: Throwable) -> Unit)? = null
        var onResponse: ((response: Response<T>) -> Unit)? = null

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure?.invoke(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }
    }
}
