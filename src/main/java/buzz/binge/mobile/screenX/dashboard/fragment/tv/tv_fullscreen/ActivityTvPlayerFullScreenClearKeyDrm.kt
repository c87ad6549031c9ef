/*
 * Plays one live TV channel full screen through a player built by DRM, taking the stream URL,
 * channel id, name, image and token from the launching intent. onStart builds the player through
 * initPlayer and playTvChannelVideo, which first drops any earlier player, and onStop releases it
 * again and records the watch time in local storage and through UploadTvDuration. A tap on the
 * video opens a snackbar with a horizontal channel list, and its taps call loadAnotherChannel,
 * which swaps the source on the existing player. Resolution menu items rewrite the URL in
 * processURL. While a cast session runs, local playback stays paused and castRunLayout is shown.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_fullscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room

import butterknife.ButterKnife

import buzz.binge.mobile.BaseClass.BaseCastScreenActivity
import buzz.binge.mobile.R
import buzz.binge.mobile.database.MovieDatabase
import buzz.binge.mobile.database.UsesHistory
import buzz.binge.mobile.helper.CustomOnScaleGestureListener
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screen.subscription.SubscriptionActivity
import buzz.binge.mobile.screenX.dashboard.fragment.tv.UploadTvDuration
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm
import buzz.binge.mobile.screenX.showVideo.CustomExoplayer2Adapter
import buzz.binge.mobile.screenX.showVideo.DRM
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.snackbar.Snackbar
import com.npaw.youbora.lib6.adapter.BaseAdapter

import java.text.SimpleDateFormat
import java.util.Date

class ActivityTvPlayerFullScreenClearKeyDrm : BaseCastScreenActivity(), Player.Listener {

    private var player: SimpleExoPlayer? = null
    private var title: String? = null
    private var simpleExoPlayerView: PlayerView? = null
    /**
     * Assigned only in playTvChannelVideo. onTouchEvent checks isInitialized first, so touches
     * that come before the first player build are ignored.
     */
    lateinit var scaleGestureDetector: ScaleGestureDetector

    private val TAG = "FullScreenClearKeyDrm"
    var menu: Menu? = null
    /**
     * Start of the local watch span in epoch milliseconds. It is set in onCreate and again in each
     * onStart, and onStop subtracts it from newTime.
     */
    var oldTime: Long = 0
    var newTime: Long = 0
    /**
     * Day key in yyyy/MM/dd form, fixed in onCreate. onStop books minutes under this day even when
     * it runs on a later one.
     */
    lateinit var dateAndMonth: String
    lateinit var drm: DRM

    /**
     * Start of the span sent to UploadTvDuration. It is reset in onResume and whenever playback
     * reaches READY with playWhenReady set.
     */
    var videoStartTime : Long = 0
    /**
     * Counts player rebuilds after errors. It goes back to 0 once playback reaches READY.
     */
    private var errorRebuilds = 0
    companion object {
        /**
         * Lives in the companion object, so every instance shares it. onCreate and
         * loadAnotherChannel overwrite it, and loadAnotherChannel compares against it to skip the
         * current channel.
         */
        var tvChannelId : Int = 0
    }

    private var progressBar: LottieAnimationView?= null
    private var drmToken: String? = null
    private var hlsTVChannelUrl = ""
    private var tvChannelImage = ""
    /**
     * Set only in showSnakeBar. processURL calls notifyDataSetChanged last inside its try, so if
     * no snackbar has been shown yet, the thrown error is caught after the new source is already
     * playing.
     */
    lateinit var suggestedListAdapter: SuggestedListAdapter

    fun closeActivity(view: View) {
        finish()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setContentView(R.layout.x_activity_tv_full_screen)


        simpleExoPlayerView = findViewById(R.id.scaleScreenView)

        initToolbar()

        ButterKnife.bind(this)
        progressBar = findViewById(R.id.progress_bar_1)

        // If the extra is missing, toString on the null result stores the text "null" rather than
        // null.
        hlsTVChannelUrl = intent.getStringExtra("url").toString()
        tvChannelImage = intent.getStringExtra("channel_image").toString()
        tvChannelId = intent.getIntExtra(Constant.CHANNELID, 0)
        title = intent.getStringExtra("name")
        oldTime = Date().time
        dateAndMonth = SimpleDateFormat("yyyy/MM/dd").format(Date())
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        drm = DRM(this)
        drmToken = intent.getStringExtra("DRM_TOKEN")

        // videoSurfaceView can be null, and then the safe call attaches no listener.
        simpleExoPlayerView!!.videoSurfaceView?.setOnClickListener { showSnakeBar() }

    }

    /**
     * onStop released the player, so both branches rebuild it here. With a cast session running,
     * the fresh local player is paused at once and the cast overlay is shown.
     */
    override fun onStart() {
        super.onStart()
        oldTime = Date().time
        setCastSessionListener()

        if (isCastPlayerRunning()) {
            initPlayer()
            player?.playWhenReady = false
            this.findViewById<ConstraintLayout>(R.id.castRunLayout).visibility = View.VISIBLE
        } else {
            this.findViewById<ConstraintLayout>(R.id.castRunLayout).visibility = View.GONE
            initPlayer()
        }
    }

    /**
     * Tapping the channel already playing does nothing. A channel that Utility.ableToPlayTV
     * rejects opens SubscriptionActivity instead. Otherwise the existing player is kept, and the
     * channel's URL, title, image and id replace the current ones. Any exception aborts the switch
     * silently.
     */
    fun loadAnotherChannel(product: Product) {
        try {
            if (tvChannelId == product.id){
                return
            }
            if(Utility.ableToPlayTV(this,product) == true){
                ActivityTvPlayerClearKeyDrm.product = product
                suggestedListAdapter.notifyDataSetChanged()
                hlsTVChannelUrl = Utility.getHlsTVURL(product.clearKeyHlsUrl)
                title = product.name
                tvChannelImage = BaseUrlCollection.BASE_URL_IMAGE+product.thumb_path
                tvChannelId = product.id
                try {
                    // Points the analytics options at the new channel so reports carry its title
                    // and URL and mark it as live.
                    if(drm.youboraPlugin != null) {
                        val options = drm.youboraPlugin.options
                        options.contentTitle = title
                        options.setContentIsLive(true)
                        options.contentResource = hlsTVChannelUrl
                    }
                }catch (ex : Exception){
                    ex.printStackTrace()
                }

                val clearKeyMediaSource = drm.getDrmEncryptMediaSource(hlsTVChannelUrl)!!
                // prepare with resetPosition and resetState set to true drops the old channel's
                // position and playlist state.
                player!!.prepare(clearKeyMediaSource,true,true)
                // During casting the local player stays paused, and the new channel goes to the
                // receiver from position 0.
                if(isCastPlayerRunning()){
                    player!!.playWhenReady = false
                    prepareCastMediaItem(tvChannelId,hlsTVChannelUrl,product.name,0,tvChannelImage)
                    this.findViewById<ConstraintLayout>(R.id.castRunLayout).visibility = View.VISIBLE
                }else{
                    player!!.playWhenReady = true
                    this.findViewById<ConstraintLayout>(R.id.castRunLayout).visibility = View.GONE
                }
            }else{
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }
        }catch (E : Exception){

        }
    }

    /**
     * Can be called with no player, because the safe calls skip it. drm.nullifyPlayers runs after
     * the local release.
     */
    private fun releasePlayer() {
        player?.playWhenReady = false
        player?.release()
        player = null
        drm.nullifyPlayers()
    }


    /**
     * Always returns true, so every touch is consumed here. Events reach the pinch listener only
     * after the first player build.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (this::scaleGestureDetector.isInitialized) scaleGestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Each call releases the previous player and builds a new one from title and hlsTVChannelUrl,
     * so it works as a full rebuild. When DRM returns no player, nothing else happens. The
     * controller is hidden, so the toolbar, the channel snackbar and pinch zoom are the only
     * on-screen controls.
     */
    private fun playTvChannelVideo() {
        try {
            releasePlayer()
            player = drm.createSingletonInstancePlayerTV(title, hlsTVChannelUrl, true,true)
            if (player != null) {
                simpleExoPlayerView!!.player = player
                simpleExoPlayerView!!.useController = false
                scaleGestureDetector = ScaleGestureDetector(this, CustomOnScaleGestureListener(simpleExoPlayerView!!))
                val mediaSource = drm.getDrmEncryptMediaSource(hlsTVChannelUrl)
                // The listener is added to each new player, so state and error callbacks follow
                // whichever instance is current.
                player!!.addListener(this)
                player!!.prepare(mediaSource!!)
                simpleExoPlayerView!!.requestFocus()
                player!!.playWhenReady = true
            }
        }catch (E : Exception){

        }

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Only BUFFERING and READY are handled, so IDLE and ENDED leave the progress bar as it was.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        when (playbackState) {
            Player.STATE_BUFFERING -> progressBar!!.visibility = View.VISIBLE
            Player.STATE_READY -> {
                progressBar!!.visibility = View.GONE
                errorRebuilds = 0
                if (playWhenReady) {
                    // Reset whenever playback (re)starts, including after buffering, so the
                    // uploaded span covers only the last stretch; a pause (as in onStop) keeps it.
                    videoStartTime  = System.currentTimeMillis()
                    try {
                        // Checking isStarted fires the analytics start only once per adapter, not
                        // on every return from buffering.
                        if (!drm.youboraPlugin.adapter.flags.isStarted) {
                            (drm.youboraPlugin.adapter as BaseAdapter).fireStart()
                        }
                    }catch (ex : Exception){}
                }
            }
        }

    }

    /**
     * The analytics adapter is detached from the failed player and then pointed at the freshly
     * built one, so reporting follows the new instance. After three rebuilds in a row that never
     * became ready, the failed player is left as it is.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        try {
            if (drm.youboraPlugin.adapter != null) {
                (drm.youboraPlugin.adapter as CustomExoplayer2Adapter).player = null
            }
        }catch (ex : Exception){}
        // The post-increment compares the old value, so counts 0, 1 and 2 rebuild. On the fourth
        // error in a row, 3 < 3 fails and the counter still goes up to 4.
        if (errorRebuilds++ < 3) initPlayer()
        try {
            if (drm.youboraPlugin.adapter != null) {
                (drm.youboraPlugin.adapter as CustomExoplayer2Adapter).player = player
            }
        }catch (ex : Exception){}

    }

        /**
         * Kept as the single entry point used by onStart and onPlayerError.
         */
        private fun initPlayer() {
            playTvChannelVideo()
        }


    override fun onResume() {
        try {
            super.onResume()
            // Every resume starts a new upload span, even when playback has not reached READY yet.
            videoStartTime = System.currentTimeMillis()
        }catch (E : Exception){
            E.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering before release stops cast callbacks from reaching this activity while it
        // is stopped. onStart registers them again through setCastSessionListener.
        val sessionAvailabilityListener = castPlayer
        sessionAvailabilityListener?.setSessionAvailabilityListener(null)
        releasePlayer()

        //GET TIME
        newTime = Date().time
        // whole seconds converted to minutes
        val diffHour: Float = ((newTime - oldTime) / 1000) / 60.toFloat()
        // The elapsed time is in minutes, measured from the latest onStart. Under one minute
        // nothing is stored locally, and toInt drops the fraction: 150,000 ms gives 150 s, then
        // 2.5, then 2.
        if (diffHour > 1) {
            // Minutes go into the watchedTimeHistory preference only while the spend-control value
            // is above zero.
            if (Utility.getSpendControlTime(this) > 0) {
                val h = Utility.getTotalTimeSpend(this) + diffHour.toInt()
                Utility.editIntegerInPreference(this, Constant.watchedTimeHistory, h)
            }

            //INSERT ROOM DATA
            var room = Room.databaseBuilder(this,
                            MovieDatabase::class.java, "movies.db")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            // This database instance allows main-thread queries, so these reads and writes run
            // synchronously inside onStop. fallbackToDestructiveMigration means a schema change
            // with no migration wipes the stored history.
            val usesHistory = room.getMovieDao().getUserHistoryByDate(dateAndMonth)

            if (usesHistory != null) {
                val duration: String = usesHistory.timeWatched
                // timeWatched is kept as text. For example, a stored "30" plus 2 new minutes is
                // written back as "32".
                val h = duration.toInt() + diffHour.toInt()
                room.getMovieDao().updateWatchedTimeInUsesHistory(dateAndMonth, h.toString())
            } else {
                // The first stop of the day creates the row with the subscriber number, the day
                // key, the whole minutes and an empty last field.
                room.getMovieDao().insertUsesHistory(UsesHistory(
                    Utility.getMSISDNFromPrefer(this), dateAndMonth, diffHour.toInt().toString(), ""))
            }


        }
        // Runs on every stop, even under the one-minute threshold, and sends the span from
        // videoStartTime to now in milliseconds.
        UploadTvDuration.sendTvDuration(APIInterface.create(this),Utility.getCustomerTokenFromPrefer(this),Utility.getCustomerIdFromPrefer(this),tvChannelId,7,videoStartTime,System.currentTimeMillis())

    }

    /**
     * Makes tvToolbar the action bar with no title. Its navigation arrow finishes the activity.
     */
    fun initToolbar(){
        setSupportActionBar(findViewById(R.id.tvToolbar))


        if (supportActionBar != null) {
            supportActionBar?.show()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<Toolbar>(R.id.tvToolbar).setNavigationOnClickListener { finish() }

    }

    /**
     * Every item, including home and the cast button, is routed to onClickMenuItem, and true is
     * always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onClickMenuItem(item)
        return true
    }

    /**
     * The added "Choose Resolution" item has no id, so onClickMenuItem checks it without reloading
     * anything. If the cast button setup fails, the menu is still shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("Choose Resolution")
        menuInflater.inflate(R.menu.tv_resulation_menu, menu)
        this.menu = menu
        try{
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu,
                R.id.media_route_menu_item
            )
        }catch (E : Exception){

        }

        return true
    }

    /**
     * Tapping a checked item other than auto moves the check mark back to auto but only changes
     * check marks. Only the unchecked branch reloads the stream.
     */
    fun onClickMenuItem(item: MenuItem) {
        if (item.isChecked) {
            if (item != menu?.findItem(R.id.auto)) {
                item.isChecked = false
                menu?.findItem(R.id.auto)?.isChecked = true
            }
        } else {
            // Clears the check on every item in the menu, the cast and untitled items included,
            // before checking the tapped one.
            uncheckAllResMenuItems()
            item.isChecked = true
            when (item.itemId) {
                R.id.res240 -> processURL("240p")
                R.id.res360 -> processURL("360p")
                R.id.res720 -> processURL("720p")
                R.id.auto -> processURL("all")
                else -> {
                }
            }
        }
    }

    /**
     * Only newUrl gets the resolution, so hlsTVChannelUrl keeps its "all" form and every switch
     * starts from it. For example, with "360p", "x/ngrp:ch_all/p.m3u8" becomes
     * "x/ngrp:ch_360p/p.m3u8" and then "x/ch_360p/p.m3u8". replace changes every occurrence of
     * "all", not just the first.
     */
    fun processURL(resulation: String) {
        try{
            hlsTVChannelUrl = Utility.getHlsTVURL(hlsTVChannelUrl)
            var newUrl = hlsTVChannelUrl.replace("all", resulation)
            if (resulation != "all")
                newUrl = newUrl.replace("ngrp:", "")
            Log.d(TAG, "processURL: $newUrl")
            // The progress bar is shown at once, and onPlayerStateChanged hides it when the new
            // source reaches READY.
            progressBar!!.visibility = View.VISIBLE
            var mediaSource = drm.getDrmEncryptMediaSource(newUrl)
            player!!.prepare(mediaSource!!,true,true)
            player!!.playWhenReady = true
            suggestedListAdapter.notifyDataSetChanged()
        }catch (E : Exception){
            E.printStackTrace()
        }
    }

    /**
     * menu is set in onCreateOptionsMenu, and the non-null assertion throws if this runs before
     * that.
     */
    fun uncheckAllResMenuItems() {
        val size = menu!!.size()
        if (size > 0) {
            for (i in 0 until size) {
                menu?.getItem(i)?.isChecked = false
            }
        }
    }

    /**
     * Each tap builds a new snackbar and a new adapter over ActivityTvPlayerClearKeyDrm.all_tv,
     * replacing suggestedListAdapter. The background is made transparent and the padding removed
     * so only the channel list shows.
     */
    @SuppressLint("RestrictedApi")
    fun showSnakeBar() {
        val snackbar: Snackbar = Snackbar.make(
            simpleExoPlayerView!!,
            "",
            Snackbar.LENGTH_LONG
        )
        val customView: View = layoutInflater.inflate(R.layout.custom_snackbar_view, null)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)

        val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(0, 0, 0, 0)

        val mRecyclerView: RecyclerView = customView.findViewById(R.id.recyler)
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The anonymous subclass routes list taps back into loadAnotherChannel on this activity.
        suggestedListAdapter = object : SuggestedListAdapter(this@ActivityTvPlayerFullScreenClearKeyDrm, ActivityTvPlayerClearKeyDrm.all_tv) {
            override fun loadAnotherTV(product: Product) {
                loadAnotherChannel(product)
            }
        }
        mRecyclerView.adapter = suggestedListAdapter

        snackbarLayout.addView(customView, 0)
        // The 5000 ms duration overrides the LENGTH_LONG passed to make.
        snackbar.duration = 5000
        snackbar.show()



    }


    /**
     * Sends the current channel to the receiver from position 0 and pauses local playback without
     * releasing it, so onCastSessionUnavailable can resume it.
     */
    override fun onCastSessionAvailable() {
        Log.d("prepareCastMediaItem:","onCastSessionAvailable: tv_full")
        prepareCastMediaItem(tvChannelId,hlsTVChannelUrl,title.toString(),0,tvChannelImage)
        player?.playWhenReady = false
        this.findViewById<ConstraintLayout>(R.id.castRunLayout).visibility = View.VISIBLE
    }

    /**
     * Resumes the paused local player, if one exists, and hides the cast overlay.
     */
    override fun onCastSessionUnavailable() {
        Log.d("prepareCastMediaItem:","onCastSessionUnavailable: tv_full")
        player?.playWhenReady = true
        this.findViewById<ConstraintLayout>(R.id.castRunLayout).visibility = View.GONE
    }

    /**
     * The cast player is released only when no cast session is running, so an active cast outlives
     * this activity.
     */
    override fun onDestroy() {
        val sessionAvailabilityListener= castPlayer
        sessionAvailabilityListener?.setSessionAvailabilityListener(null)
        if(!isCastPlayerRunning()){
            releaseCastPlayer()
        }
        super.onDestroy()
    }


}
