/*
 * A fullscreen activity that streams a DASH video with ExoPlayer, remembers where each movie was
 * left off, and totals daily viewing time. In onCreate, initDi builds the Dagger component and
 * makes sure a UsesHistory row exists for today. The intent extras then supply the URL and movie
 * id, and the saved position for that id is loaded from the DAO. onResume stamps the time, and
 * onPause adds the minutes since then to a preference total and to today's row. The position is
 * captured on stop and written back to the movie record in closeActivity and onDestroy. The
 * companion values are static, so they stay readable after the activity is gone.
 */
package buzz.binge.mobile.screen.showvideo

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.database.UsesHistory
import buzz.binge.mobile.screen.castvideo.CastVideoWithPlayer
import buzz.binge.mobile.screen.search.ExpandedControlsActivity
import buzz.binge.mobile.screen.showvideo.di.component.DaggerShowVideoComponent
import buzz.binge.mobile.screen.showvideo.di.component.ShowVideoComponent
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import java.text.SimpleDateFormat
import java.util.Date

class ShowVideo : BaseActivity(),Player.EventListener{

    @BindView(R.id.back)
    lateinit var ivBack:ImageView
    @BindView(R.id.lock)
    lateinit var ivLock:ImageView
    @BindView(R.id.lock_open)
    lateinit var ivLockOpen: ImageView
    @BindView(R.id.basic_control)
    lateinit var controlLayout: LinearLayout
    @BindView(R.id.seek_control)
    lateinit var seekControl: LinearLayout
    @BindView(R.id.progress_bar_1)
    lateinit var progress_bar_1: LottieAnimationView
    /**
     * Resume offset in milliseconds: loaded from the DAO in onCreate, overwritten by releasPlayer
     * on each stop, and used as the seek target in playVideo.
     */
    private var playBackPosition: Long = 0
    private lateinit var simpleExoPlayer: SimpleExoPlayer
    @BindView(R.id.status)
    lateinit var status: TextView
    lateinit var showVideoComponent: ShowVideoComponent
    lateinit var mPlaybackState: CastVideoWithPlayer.PlaybackState
    lateinit var movieURL:String
    /**
     * Today's date formatted as yyyy/MM/dd, used as the key for the per-day UsesHistory row.
     */
    lateinit var dateAndMonth:String
    lateinit var movieId:String
    /**
     * Wall-clock milliseconds taken in onResume; onPause subtracts it to measure one visible
     * session.
     */
    var oldTime:Long = 0
    private val CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2002
    var movieName = ""
    var imageUrl = ""
    private val bandwidthMeter by lazy {
        DefaultBandwidthMeter()
    }

    /**
     * Static state shared by every ShowVideo instance; initCast copies the current movie URL into
     * url and onCreate copies the loaded resume offset into startPosition.
     */
    companion object {
        lateinit var url :String
        var startPosition: Long = 0
        var currentWindow: Int =  0
    }
    private val adaptiveTrackSelection by lazy {
        AdaptiveTrackSelection.Factory()
    }
    var newTime:Long = 0
    /**
     * Saves the current position as a string under movieId before finishing; onDestroy writes the
     * position again afterwards.
     */
    fun closeActivity(view: View) {
        showVideoComponent.applicationComponent.moviewDao.updateWatchedTime(movieId,simpleExoPlayer.currentPosition.toString())
        finish()
    }
    /**
     * Seeks to the last known offset and starts playback.
     */
    fun playVideo(view: View) {
        simpleExoPlayer.seekTo(playBackPosition)
        simpleExoPlayer.playWhenReady = true
    }
    /**
     * Skips 10,000 ms ahead of the current position; moveToBackWard subtracts the same amount.
     */
    fun moveToForward(view: View) {
       simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition + 10 * 1000)
    }
    fun moveToBackWard(view: View){
        simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition - 10 * 1000)

    }
    /**
     * Lock mode: only the unlock icon stays visible, and showAllControll restores exactly these
     * five views.
     */
    fun hideAllControl(view:View){
        ivLockOpen.visibility = View.VISIBLE
        ivLock.visibility = View.GONE
        controlLayout.visibility = View.GONE
        seekControl.visibility = View.GONE
        ivBack.visibility = View.GONE
    }
    fun showAllControll(view: View){
        ivLockOpen.visibility = View.GONE
        ivLock.visibility = View.VISIBLE
        controlLayout.visibility = View.VISIBLE
        seekControl.visibility = View.VISIBLE
        ivBack.visibility = View.VISIBLE
    }
    enum class PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }
    enum class PlaybackLocation {
        LOCAL, REMOTE
    }

    /**
     * The screen stays on only while playWhenReady is true in the READY or BUFFERING state. The
     * Lottie spinner shows only during buffering, and STATE_IDLE leaves it as it was.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !playWhenReady) {
            findViewById<PlayerView>(R.id.player_view1).keepScreenOn = false
        } else { // STATE_READY, STATE_BUFFERING, (playWhenReady == true)
            findViewById<PlayerView>(R.id.player_view1).keepScreenOn = true
        }
        when (playbackState) {
            Player.STATE_BUFFERING -> progress_bar_1.visibility = View.VISIBLE
            Player.STATE_READY -> progress_bar_1.visibility = View.GONE
            Player.STATE_ENDED -> progress_bar_1.visibility = View.GONE
            else -> {
            }
        }
    }

    /**
     * One HTTP data source factory serves both the DASH manifest and the chunk requests, and the
     * bandwidth meter passed to it observes every transfer.
     */
    private fun dataMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory("abc",bandwidthMeter)
        return DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory),dataSourceFactory).
                createMediaSource(uri)
    }
    /**
     * With resetPosition and resetState both false, prepare keeps the player's current position
     * instead of starting from 0. The URL is also published to AppUtils.movieUrl.
     */
    private fun prepareExoPlayer(){
        val uri= Uri.parse(movieURL)
        val mediaSource= dataMediaSource(uri)
        AppUtils.movieUrl=movieURL
        simpleExoPlayer.prepare(mediaSource, false, false)
    }
    override fun onPause() {
        super.onPause()
        newTime = Date().time
        var diffTime = newTime-oldTime
        // Integer division drops the leftover milliseconds before the minutes are computed. For
        // example, a 150,500 ms session gives 150 s, which is 2.5 minutes, and toInt then counts
        // it as 2.
        diffTime /= 1000
        var diffTimeFloat = diffTime / 60F
        // Only sessions longer than 60 s are recorded; exactly 60 s gives 1.0 and is skipped.
        if (diffTimeFloat > 1){
            // The preference running total grows only when a positive spend-control time is
            // stored.
            if (Utility.getSpendControlTime(this)>0){
                val watchedTime = Utility.getTotalTimeSpend(this)+ diffTimeFloat.toInt()
                Utility.editIntegerInPreference(this,Constant.watchedTimeHistory,watchedTime)
            }

            // Adds the minutes to today's row if one exists; otherwise inserts a new row holding
            // just this session's minutes.
            var movieTime = showVideoComponent.applicationComponent.moviewDao.getUserHistoryByDate(dateAndMonth)
            if (movieTime != null){
                var age = 0
                age = movieTime.timeWatched.toInt()
                age += diffTimeFloat.toInt()
                showVideoComponent.applicationComponent.moviewDao.updateWatchedTimeInUsesHistory(dateAndMonth,age.toString())
            }else{
                val userHistory = UsesHistory(Utility.getMSISDNFromPrefer(this),dateAndMonth,diffTimeFloat.toInt().toString(),"")
                showVideoComponent.applicationComponent.moviewDao.insertUsesHistory(userHistory)
            }
        }

    }
    override fun onResume() {
        super.onResume()
        oldTime = Date().time
    }

    /**
     * The position is read before release so that playVideo can seek back to it later.
     */
    fun releasPlayer(){
        playBackPosition = simpleExoPlayer.currentPosition
        simpleExoPlayer.release()
    }
    override fun onStop() {
        super.onStop()
        releasPlayer()
    }
    /**
     * Runs each time the activity becomes visible, pairing with the release in onStop.
     */
    override fun onStart() {
        super.onStart()
        initiExoPlayer()
  }

    /**
     * initDi must run before the extras are read because the DAO lookups below need
     * showVideoComponent. Any failure in the lookup, such as a missing or non-numeric value, is
     * caught and leaves playBackPosition at 0. A missing extra becomes the text "null" through
     * toString.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_video)
        ButterKnife.bind(this)
        initDi()
        try {
            movieName = intent.extras?.getString("name").toString()
            imageUrl = intent.extras?.getString("image_url").toString()
        }catch (e:Exception){
            e.printStackTrace()
        }
        movieURL = intent.extras?.get("url").toString()
        try {
            movieId = intent.extras?.get(Constant.MOVIE_ID).toString()
            playBackPosition = showVideoComponent.applicationComponent.moviewDao.getTimeWatched(movieId).toLong()
            startPosition = playBackPosition
        }catch (e:Exception){
            e.printStackTrace()
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initCast()
    }

     /**
      * Clears the ExpandedControlsActivity.isActive flag, marks the cast state as PLAYING and
      * publishes the URL to the companion.
      */
     fun initCast(){
            ExpandedControlsActivity.isActive = false
            mPlaybackState = CastVideoWithPlayer.PlaybackState.PLAYING
            url=movieURL
    }

    private fun initiExoPlayer(){
    }


    /**
     * Ensures a row for today exists with time "0", so the lookup in onPause normally finds one.
     * Because this runs before onCreate reads the extras, the row gets whatever movieName holds at
     * that moment.
     */
    fun initDi(){
        showVideoComponent = DaggerShowVideoComponent.builder().applicationComponent(
            ProjectX.getBaseObject(this).appComponent()).build()
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val currentDate = Date()
        var dater = sdf.format(currentDate)
        println(sdf.format(currentDate))
         dateAndMonth = sdf.format(currentDate)
        if (showVideoComponent.applicationComponent.moviewDao.getUserHistoryByDate(dater)==null){
            val userHistory = UsesHistory("",dater,0.toString(),movieName)
            showVideoComponent.applicationComponent.moviewDao.insertUsesHistory(userHistory)
        }
    }

    /**
     * Resets Utility.relatedProductIndex to -1 and saves the position again. Any exception,
     * including a movieId that was never assigned, is caught and printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Utility.relatedProductIndex=-1
        try {
            showVideoComponent.applicationComponent.moviewDao.updateWatchedTime(movieId,simpleExoPlayer.currentPosition.toString())
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }
}
