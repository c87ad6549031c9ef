/*
 * Base activity that sets up a Cast-backed player when the screen is created and lets subclasses
 * send one stream to a remote receiver. onCreate takes the shared cast context and builds the
 * player. prepareCastMediaItem clears the queue, packs the URL, title, image and the stored
 * customer token into a queue item, loads it at a start position and saves the media id in
 * preferences. The player is shared state: initCastPlayer releases the old instance before making
 * a new one, and this activity is its session-availability listener. Errors are caught and
 * printed, except those raised by initCastPlayer itself.
 */
package buzz.binge.mobile.BaseClass

import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.mediarouter.media.MediaRouter

import buzz.binge.mobile.model.cast.CustomData
import buzz.binge.mobile.screenX.baseclass.BaseAnonymousUserActionActivity
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson

import org.json.JSONObject

abstract class BaseCastScreenActivity : BaseAnonymousUserActionActivity(), SessionAvailabilityListener {
    private val TAG: String = "BaseCastScreenActivity"
    private lateinit var mCastContext: CastContext
    lateinit var mCastSession: CastSession
    lateinit var mMediaRouter: MediaRouter
    protected var castPlayer: CastPlayer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If this throws, mCastContext stays uninitialized and castPlayer stays null, so
            // isCastPlayerRunning returns false afterwards.
            mCastContext = CastContext.getSharedInstance(this)
            initCastPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    protected fun initCastPlayer() {
        // Releasing first means a repeated call never leaves an earlier player still reporting to
        // this activity.
        releaseCastPlayer()
        if (castPlayer == null) {
            castPlayer = CastPlayer(mCastContext)
            if (castPlayer != null) {
                castPlayer!!.setSessionAvailabilityListener(this)
            }
        }
    }

    /**
     * The media id is saved only after loadItem returns; on any exception the player is rebuilt
     * instead and the id is not saved.
     */
    protected fun prepareCastMediaItem(
        mediaId: Int,
        contentUrl: String,
        contentTitle: String,
        playBackPosition: Long = -1,
        contentImage: String = "https://streaming.example/assets/static/media/login-bg.31b0fa3f.jpg"
    ) {
        try {
            if (castPlayer != null) {
                // Clearing first makes the new item replace whatever the receiver was queued with.
                castPlayer!!.clearMediaItems()
            }
            Log.d(TAG, "prepareCastMediaItem: $mediaId \n $contentUrl \n $contentTitle $playBackPosition")
            val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            movieMetadata.putString(MediaMetadata.KEY_TITLE, contentTitle)
            movieMetadata.addImage(
                WebImage(
                    Uri.parse(contentImage)
                )
            )
            // The customer token is serialized by Gson into a JSON object and sent as receiver
            // custom data.
            val customKey = Utility.getCustomerTokenFromPrefer(this)

            val customData = CustomData(customKey)

            // The same URL serves as both content id and content URL, and the stream is declared
            // as buffered mp4.
            val mediaInfo = MediaInfo.Builder(contentUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(movieMetadata)
                .setContentUrl(contentUrl)
                .setCustomData(JSONObject(Gson().toJson(customData)))
                .build()

            //Build the queue item
            val mediaItem = MediaQueueItem.Builder(mediaInfo).build()


            castPlayer?.loadItem(mediaItem, playBackPosition)

            Utility.editIntegerInPreference(this, Constant.currentCastMediaItemId, mediaId)
        } catch (e: Exception) {
            // initCastPlayer can throw here, and that exception reaches the caller uncaught.
            initCastPlayer()
            e.printStackTrace()
        }


    }

    protected fun releaseCastPlayer() {
        try {
            castPlayer?.let {
                // The listener is detached before release, and the field is nulled so the next
                // initCastPlayer builds a fresh player.
                castPlayer!!.setSessionAvailabilityListener(null)
            }
            castPlayer?.let { castPlayer!!.release() }

            castPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the listener to null and then back to this activity; nothing happens while castPlayer
     * is null.
     */
    protected fun setCastSessionListener() {
        castPlayer?.let {
            castPlayer!!.setSessionAvailabilityListener(null)
        }
        castPlayer?.let {
            castPlayer!!.setSessionAvailabilityListener(this)
        }

    }

    /**
     * Returns true only when a player exists and reports an available session; any exception
     * counts as false.
     */
    protected fun isCastPlayerRunning(): Boolean {
        return try {
            if (castPlayer != null && castPlayer!!.isCastSessionAvailable()) {
                true
            } else {
                false

            }
        } catch (e: java.lang.Exception) {
            false
        }

    }

}
