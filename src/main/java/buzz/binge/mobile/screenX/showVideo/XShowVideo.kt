package buzz.binge.mobile.screenX.showVideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.database.Movies
import buzz.binge.mobile.database.UsesHistory
import buzz.binge.mobile.helper.CustomOnScaleGestureListener
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screen.showvideo.di.component.DaggerShowVideoComponent
import buzz.binge.mobile.screen.showvideo.di.component.ShowVideoComponent
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.dashboard.fragment.tv.UploadTvDuration
import buzz.binge.mobile.screenX.movie_details.PassMovieData
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.landalin.robireel.screen.dashboard.fragment.tv.WatchTvFragment

import java.io.InvalidObjectException
import java.net.MalformedURLException
import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens to its own player. Position, intro length and the current title live in the companion,
 * so they outlive a single instance and are shared with the next launch.
 */
class XShowVideo : BaseActivity(), Player.Listener {



    @BindView(R.id.progress_bar_1)
    lateinit var progress_bar_1: LottieAnimationView
    @BindView(R.id.basic_control)
    lateinit var controlLayout: LinearLayout
    @BindView(R.id. seek_control)
    lateinit var seekControl: LinearLayout
    @BindView(R.id.lock)
    lateinit var ivLock: ImageView
    @BindView(R.id.lock_open)
    lateinit var ivLockOpen: ImageView
    @BindView(R.id.back)
    lateinit var ivBack: ImageView
    @BindView(R.id.video_head)
    lateinit var ivVideoHead: ImageView
    lateinit var skipIntro: TextView
    lateinit var simpleExoPlayer: SimpleExoPlayer
    @BindView(R.id.status)
    lateinit var status: TextView
    lateinit var context: Context
    var oldTime: Long = 0
    var newTime: Long = 0
    var videoStartTime: Long = 0
    var pauseStartTime: Long = 0
    var totalPauseTime: Long = 0
    lateinit var drm: DRM

    lateinit var scaleGestureDetector: ScaleGestureDetector

    lateinit var showVideoComponent: ShowVideoComponent

    lateinit var dateAndMonth: String
    var isErrorOccurred = false
    private var playBackPosition: Long = 0

    /**
     * Shared across instances; initPlayer and playNext overwrite these for each title.
     */
    companion object {
        var currentWindow = 0
        var durationSkip: Int = 0
        var startPosition: Long = 0
        var isPrime = 1
        var movieUrl = ""
        var movieId=""
    }

    enum class PlaybackLocation {
        LOCAL,
        REMOTE,
    }

    enum class PlaybackState {
        PLAYING,
        PAUSED,
        BUFFERING,
        IDLE,
    }

    /**
     * Saves the position (ms, as a string) before finishing, so the next open of this title
     * resumes here.
     */
    fun closeActivity(view: View) {
        showVideoComponent.applicationComponent.moviewDao.updateWatchedTime(
            movieId,
            "" + simpleExoPlayer.currentPosition,
        )
        finish()
    }

    fun playVideo(view: View) {
        simpleExoPlayer.seekTo(playBackPosition)
        simpleExoPlayer.playWhenReady = true
    }

    /**
     * Jumps 10 s (10000 ms) ahead of the current position.
     */
    fun moveToForward(view: View) {
        simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition + 10000)
    }

    fun moveToBackWard(view: View) {
        simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition - 10000)
    }

    /**
     * Lock mode: only the unlock icon stays visible, so taps cannot reach the playback controls.
     */
    fun hideAllControl(view: View) {
        ivLockOpen.visibility = View.VISIBLE
        ivLock.visibility = View.GONE
        controlLayout.visibility = View.GONE
        seekControl.visibility = View.GONE
        ivBack.visibility = View.GONE
        ivVideoHead.visibility = View.GONE
        skipIntro.visibility = View.GONE
    }

    /**
     * Unlocking does not bring back the skip-intro button.
     */
    fun showAllControll(view: View) {
        ivLockOpen.visibility = View.GONE
        ivLock.visibility = View.VISIBLE
        controlLayout.visibility = View.VISIBLE
        seekControl.visibility = View.VISIBLE
        ivBack.visibility = View.VISIBLE
        ivVideoHead.visibility = View.GONE
    }

    /**
     * durationSkip is in seconds, e.g. 90 seeks to 90000 ms. It seeks only while still inside the
     * intro, so it never jumps backwards.
     */
    fun skipIntroVideo(view: View) {
        if (durationSkip > 0) {
            if (simpleExoPlayer.currentPosition < durationSkip * 1000L) {
                simpleExoPlayer.seekTo(durationSkip * 1000L)
            }
            skipIntro.visibility = View.GONE
        }
    }

    /**
     * Keeps the position so the rebuilt player can resume there.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        startPosition = simpleExoPlayer.currentPosition
        // Source errors resume 2 s past the failure point (see launchPlayer). Other errors clear
        // the cached DRM token, so initiExoPlayer fetches a new one before rebuilding.
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            isErrorOccurred = true
            initiExoPlayer(movieUrl)
        } else {
            WatchTvFragment.drmToken = ""
            initiExoPlayer(movieUrl)
        }
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
        Log.d("state", "onPlayerStateChanged")
        if (playbackState == Player.STATE_IDLE) Log.d("state", "1 Player.STATE_IDLE")
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Log.d("state", "2 Player.STATE_BUFFERING")
                progress_bar_1.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                Log.d("state", "3 Player.STATE_READY $playWhenReady")
                progress_bar_1.visibility = View.INVISIBLE
                try {
                    // Ready but not playing means the user paused. Mark when, so onPause can leave
                    // paused time out of the watched time.
                    if (!playWhenReady) {
                        pauseStartTime = Date().getTime()
                    } else if (pauseStartTime > 0) {
                        // Resuming adds this pause to the running total, e.g. a pause from 10000
                        // to 25000 ms adds 15000.
                        totalPauseTime += (System.currentTimeMillis() - pauseStartTime)
                        pauseStartTime = 0
                    }
                } catch (e: Exception) {
                }
            }

            Player.STATE_ENDED -> {
                progress_bar_1.visibility = View.INVISIBLE
                // Set before uploadStatistics so it sends the duration-only report, and so
                // onDestroy skips saving a position for the row deleted below.
                isEnd = true
                deleteItemFromContinueWatch(movieId)

                uploadStatistics()
                showVideoComponent.applicationComponent.moviewDao.deleteByMovieId(
                    movieId,
                )
                try {
                    playNext()
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Both ids are parsed as integers, so a non-numeric customer or movie id throws before any
     * request is sent.
     */
    fun deleteItemFromContinueWatch(movieId: String) {
        val map = mutableMapOf<String, Int>()
        map["customer_id"] = Integer.parseInt(Utility.getCustomerIdFromPrefer(context))
        map["product_id"] = Integer.parseInt(movieId)
        val apii =
            APIInterface.create(context)
        val deleteItemFromContinueWatch =
            apii.deleteItemFromContinueWatch(Utility.getCustomerTokenFromPrefer(context), map)
        deleteItemFromContinueWatch!!.enqueue {
            onResponse = {
                Log.e("deleted", "deleted")
            }
            onFailure = {
            }
        }
    }

    fun initiExoPlayer(videoURL: String) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        oldTime = Date().getTime()
        Log.e("test", videoURL)
        // Reuses the token kept on WatchTvFragment. Only an empty token triggers a fetch.
        if (WatchTvFragment.drmToken != "") {
            launchPlayer(videoURL, WatchTvFragment.drmToken)
        } else {
            val apii =
                APIInterface.create(this)
            apii.getDRMTOken(Utility.getCustomerTokenFromPrefer(ProjectX.getInstance())).enqueue {
                onResponse = { response ->
                    val drmTokenModel = response.body()
                    if (drmTokenModel != null) {
                        WatchTvFragment.drmToken = drmTokenModel.data.oriToken
                        launchPlayer(videoURL, drmTokenModel.data.oriToken)
                    }
                }
            }
        }
    }

    /**
     * Clears resume and intro state so the next title starts from zero with no skip button.
     */
    fun initiExoPlayerNxt(url: String) {
        oldTime = Date().getTime()

        playBackPosition = 0
        startPosition = 0
        durationSkip = 0
        skipIntro.visibility = View.GONE
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        try {
            simpleExoPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initiExoPlayer(url)
    }

    fun launchPlayer(
        streamUrl: String,
        drmToken: String,
    ) {
        // Without network nothing is built, and scaleGestureDetector stays uninitialized (see
        // onTouchEvent).
        if (drm.isNetworkAvailable()) {
            try {
                simpleExoPlayer = drm.createPlayer(
                    "pro",
                    "",
                    false,
                )
                simpleExoPlayer.addListener(this)
                val playerView: PlayerView = findViewById(R.id.player_view1)
                playerView.player = simpleExoPlayer
                scaleGestureDetector =
                    ScaleGestureDetector(
                        this,
                        CustomOnScaleGestureListener(findViewById(R.id.player_view1)),
                    )
                val drmEncryptMediaSource = drm.getDrmEncryptMediaSource(streamUrl)
                // Seeking after prepare applies the resume point to the new source. The +2000 ms
                // skips past the spot that failed to load.
                simpleExoPlayer.playWhenReady = true
                simpleExoPlayer.prepare(drmEncryptMediaSource)
                if (isErrorOccurred) {
                    simpleExoPlayer.seekTo(startPosition + 2000)
                } else {
                    simpleExoPlayer.seekTo(startPosition)
                }
                // Cleared so later launches seek to the exact saved position.
                isErrorOccurred = false
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: InvalidObjectException) {
                e.printStackTrace()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // The detector exists only once launchPlayer has run, which can happen after touches
        // start.
        if (this::scaleGestureDetector.isInitialized) {
            scaleGestureDetector.onTouchEvent(event)
        }
        return true
    }

    /**
     * Watched minutes = time since the last resume, minus pauses. A pause still open counts only
     * up to when it began.
     */
    override fun onPause() {
        super.onPause()
        newTime = Date().getTime()
        try {
            // leave paused time out of the watched duration
            if (simpleExoPlayer.getPlaybackState() == Player.STATE_READY && !simpleExoPlayer.getPlayWhenReady() && pauseStartTime > 0) {
                newTime = pauseStartTime
            } else if (totalPauseTime > 0) {
                newTime = newTime - totalPauseTime
            }
            uploadStatistics()
            // Milliseconds to minutes, e.g. 150000 ms gives 2.5, stored as 2. Whole seconds are
            // taken first, since the first division is on Longs.
            val diff = (newTime - oldTime) / 1000 / 60.0f
            // Sessions of one minute or less are not recorded.
            if (diff > 1) {
                // The spend-control total only grows once it is already above 0.
                if (Utility.getSpendControlTime(this) > 0) {
                    Utility.editIntegerInPreference(
                        this,
                        Constant.watchedTimeHistory,
                        Utility.getTotalTimeSpend(this) + diff.toInt(),
                    )
                }
                val userHistoryByDate =
                    showVideoComponent.applicationComponent.moviewDao.getUserHistoryByDate(
                        dateAndMonth,
                    )
                if (userHistoryByDate != null) {
                    val totalTime: String =
                        userHistoryByDate.timeWatched
                    // timeWatched is stored as a string of whole minutes.
                    val time = totalTime.toInt() + diff.toInt()
                    showVideoComponent.applicationComponent.moviewDao
                        .updateWatchedTimeInUsesHistory(
                            dateAndMonth,
                            "$time",
                        )
                } else {
                    val userHistory =
                        UsesHistory(
                            Utility.getMSISDNFromPrefer(this),
                            dateAndMonth,
                            "" + diff.toInt(),
                            "",
                        )
                    showVideoComponent.applicationComponent.moviewDao.insertUsesHistory(userHistory)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
var isEnd = false
    /**
     * lat is seconds since oldTime. It is passed as usageHours unchanged, e.g. 95000 ms gives 95.
     */
    fun uploadStatistics() {
        val newTime = Date().getTime()
        val lat = (newTime - oldTime) / 1000.0
        Log.d("USSSS", "" + lat)
        // After the title ends, only the duration is sent, without a playback position.
        if (AppUtils.isNetworkAvailable(context) && !isEnd) {
            val apiInterface = APIInterface.create(context)
            val userToken = Utility.getCustomerTokenFromPrefer(context)
            val userId = Utility.getCustomerIdFromPrefer(context)
            val productID = movieId.toInt()
            val statusId = Constant.STATUS_ID
            val usageHours = lat.toLong()
            val currentDurationMs = simpleExoPlayer.currentPosition
            UploadTvDuration.sendVodDuration(
                apiInterface,
                userToken,
                userId,
                productID,
                statusId,
                usageHours,
                currentDurationMs,
            )
        } else if (AppUtils.isNetworkAvailable(context)) {
            val apiInterface = APIInterface.create(context)
            val userToken = Utility.getCustomerTokenFromPrefer(context)
            val userId = Utility.getCustomerIdFromPrefer(context)
            val productID = movieId.toInt()
            val statusId = Constant.STATUS_ID
            val usageHours = lat.toLong()
            UploadTvDuration.sendVodDurationOnly(
                apiInterface,
                userToken,
                userId,
                productID,
                statusId,
                usageHours,
            )
        }
    }

    /**
     * Restarts both clocks, so time spent in the background is not counted.
     */
    override fun onResume() {
        super.onResume()
        oldTime = Date().getTime()
        videoStartTime = Date().getTime()
    }

    /**
     * Releasing on stop frees the decoder. onStart builds a new player from movieUrl and
     * startPosition.
     */
    fun releasPlayer(){
        try {
            playBackPosition = simpleExoPlayer.currentPosition
            simpleExoPlayer.release()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun onStop() {
        super.onStop()
        releasPlayer()
    }

    override fun onStart() {
        super.onStart()
        Log.e("movie","start----------"+ movieUrl)
        initiExoPlayer(movieUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.test_video)
        ButterKnife.bind(this)
        skipIntro = findViewById<View>(R.id.skip_intro) as TextView
        initDi()
        initPlayer()
    }


    /**
     * FLAG_SECURE blocks screenshots and screen recording of the video.
     */
    fun initPlayer() {
    drm = DRM(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            if (!Utility.isClicked) {
                Utility.isClicked = true
            }
        } catch (e: Exception) {
        }
        try {
            if (intent.hasExtra("movie_details")) {
                val passMovieData =
                    Gson().fromJson<PassMovieData>(
                        intent.getStringExtra("movie_details"),
                        PassMovieData::class.java,
                    )
                Constant.passMovieData = passMovieData
                movieName =passMovieData.name
                imageUrl = passMovieData.getImageUrl()
                movieUrl =Constant.getVODURL(passMovieData.getUrl())
                isPrime = passMovieData.isPrime
                if (passMovieData.getIntroDuration() == 0) {
                    skipIntro.visibility = View.GONE
                } else {
                    durationSkip = passMovieData.getIntroDuration()
                }
                movieId =passMovieData.getMovie_id().toString()

            }
            // The saved position is a string of milliseconds. No row means first play, so one is
            // created at 0.
            val episodeItem =
                showVideoComponent.applicationComponent.moviewDao.getTimeWatched(
                    movieId
                )
            if (episodeItem == null) {
                showVideoComponent.applicationComponent.moviewDao.insertMovie(
                    Movies(movieId, movieName, imageUrl, true, "", 0.toString(),  isPrime),
                )
            } else {
                if (episodeItem.toInt() > 0) {
                    playBackPosition =
                        episodeItem.toLong()
                    startPosition =
                        episodeItem.toLong()
                    // Resuming past the intro end hides the skip button.
                    if (playBackPosition > durationSkip * 1000L) {
                        skipIntro.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var movieName = ""
    var imageUrl = ""
    fun initDi() {
        showVideoComponent =
            DaggerShowVideoComponent.builder()
                .applicationComponent(ProjectX.getBaseObject(this).appComponent())
                .build()
        // Per-day history key. It is fixed when the screen is created, so a session that crosses
        // midnight counts toward the starting day.
        val df = SimpleDateFormat("yyyy/MM/dd")
        val date = Date()
        System.out.println(df.format(date))
        dateAndMonth = df.format(date)
        showVideoComponent.applicationComponent.moviewDao.getUserHistoryByDate(
            dateAndMonth,
        )
    }


    /**
     * Utility.relatedProductIndex is reset, so the next screen's autoplay starts from the first
     * related product.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (!isEnd) {
                showVideoComponent.applicationComponent.moviewDao.updateWatchedTime(
                    movieId,
                    "" + simpleExoPlayer.currentPosition,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Utility.relatedProductIndex = -1
        try {
            simpleExoPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2002

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // This request code is consumed here and not passed to super.
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    fun storeuserUsage() {
        val apii =
            APIInterface.create(context)
        val userUsage =
            apii.userUsage(
                Utility.getCustomerTokenFromPrefer(ProjectX.getInstance()),
                Utility.getCustomerIdFromPrefer(context).toInt(),
                Constant.PRODUCT_ID.toInt(),
                7,
                0,
            )
        userUsage.enqueue {
            onResponse = {
                if (it.isSuccessful) {
                    val success = it.body() as Success?
                    try {
                        success!!.is_success
                    } catch (e: Exception) {
                    }
                } else {
                    // 401 gets its own dialog variant. Other HTTP errors get the generic one.
                    if (it.code() == 401) {
                        showUnSuccessfulResultDialog(401)
                    } else {
                        showUnSuccessfulResultDialog()
                    }
                }
            }

            onFailure = {
                Log.e("Failed", "Failed")
                if (!this@XShowVideo.isFinishing()) {
                    showUnSuccessfulResultDialog()
                }
            }
        }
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



    /**
     * Clears isEnd first, so the next title's reports include the position again.
     */
    fun playNext() {
        isEnd = false
        if (Utility.relatedProducts != null && Utility.relatedProducts.size > 0) {
            // Wraps the index, e.g. with 3 items and relatedProductIndex 2 it goes to -1, then to 0
            // below.
            if (Utility.relatedProducts.size -1 <= Utility.relatedProductIndex) {
                Utility.relatedProductIndex = -1
            }
            Utility.relatedProductIndex++
            val currentURI = BaseUrlCollection.BASE_URL_IMAGE +Utility.relatedProducts.get(Utility.relatedProductIndex).thumb_path
            val movieName = Utility.relatedProducts.get(Utility.relatedProductIndex).name
            val playAllowed: Boolean = AppUtils.canUserPlayVodPremiumContent(
                this,
                Utility.relatedProducts.get(Utility.relatedProductIndex).free_or_premium,
                null,
                null,
                null,
                null,
                -1
            )
            val nextOverlayDialog: NextDialog = object : NextDialog(this, currentURI, movieName, playAllowed) {
                override fun playVod() {
                    try {
                        try {

                            isPrime = Utility.relatedProducts.get(Utility.relatedProductIndex).free_or_premium
                            movieId = Utility.relatedProducts.get(Utility.relatedProductIndex).id.toString()
                            movieUrl = Constant.getVODURL(Utility.relatedProducts.get(Utility.relatedProductIndex).hls_url)
                            simpleExoPlayer.release()
                            initiExoPlayerNxt(movieUrl)


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } finally {
                        // Dismisses only while the window is still attached, because dismissing a
                        // dialog of a finishing activity throws.
                        if (!this@XShowVideo.isFinishing() && isShowing) {
                            dismiss()
                        }
                    }
                }

                override fun cancelCall() {
                    // Steps the index back so the same item is offered again next time. The
                    // current title restarts from startPosition.
                    Utility.relatedProductIndex--
                    initiExoPlayer(movieUrl)
                }
            }
            nextOverlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if(nextOverlayDialog.getWindow()!=null){

                nextOverlayDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // The user has to choose play or cancel. Back cannot close the dialog without one of
            // them running.
            nextOverlayDialog.setCancelable(false)
            nextOverlayDialog.show()

        }
    }
}
