/*
 * Application class that starts analytics, push and logging SDKs, the dependency graph, the event
 * bus and font injection when the process starts. It also holds app-wide state that other code
 * reads. The API, image and notification base URLs are written into the shared BaseUrlCollection
 * fields from either the saved country code or a location code. The BD host is chosen on a
 * case-insensitive match with Constant.BD, or when no code is saved. Companion helpers return the
 * application context or cast the Application from an activity or fragment, so they depend on
 * onCreate having run. A lazily built analytics tracker gets the stored customer number as its
 * user id on each request.
 */
package buzz.binge.mobile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.database.di.MovieModule
import buzz.binge.mobile.di.component.ApplicationComponent
import buzz.binge.mobile.di.component.DaggerApplicationComponent
import buzz.binge.mobile.di.module.ContextProvider
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.service.NetCoreDeeplinkReceiver
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.netcore.android.Smartech
import com.netcore.android.smartechpush.SmartPush
import com.npaw.youbora.lib6.YouboraLog

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.evdezo.core.logger.HSLLogLevel

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder

class ProjectX : Application() {
    private val TAG: String = "ProjectX"

    /**
     * Both interfaces are told apart by their named qualifiers and filled by compotent.inject in
     * onCreate; reading either one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("myApiInterface")
    lateinit var myApiInterface: APIInterface

    @Inject
    @field:Named("bdApiInterface")
    lateinit var bdApiInterface: APIInterface

    lateinit var compotent: ApplicationComponent
    // Kept here so the launcher can register itself as its callback (registerCallBack).
    val deepLinkReciver = NetCoreDeeplinkReceiver()
    override fun onCreate() {
        super.onCreate()
        // This runs before the guarded SDK steps, so the analytics singleton gets the application
        // even if those steps fail.
        BingeAnalyticsEvents.instance.setApplicationInstance(this@ProjectX)
        // Each SDK step has its own try, so a throw does not skip the steps after it. onCreate
        // still goes on to injection, and the log names the step that failed.
        try {
            YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE)
        } catch (e: Exception) {
            Log.e(TAG, "Youbora log level setup failed.", e)
        }
        try {
            // The same Smartech instance is fetched again later to set its debug level, after it
            // has been initialized here.
            Smartech.getInstance(WeakReference(applicationContext))
                .initializeSdk(this)
        } catch (e: Exception) {
            Log.e(TAG, "Smartech SDK initialization failed.", e)
        }
        try {
            HSLLogLevel.all.enabled = true
            HSLLogLevel.mid.enabled = true
            HSLLogLevel.debug.enabled = true
        } catch (e: Exception) {
            Log.e(TAG, "HSL log level setup failed.", e)
        }
        try {
            SmartPush.getInstance(WeakReference(applicationContext)).fetchAlreadyGeneratedTokenFromFCM()
        } catch (e: Exception) {
            Log.e(TAG, "Fetching FCM token failed.", e)
        }
        try {
            Smartech.getInstance(WeakReference(applicationContext)).setDebugLevel(2)
        } catch (e: Exception) {
            Log.e(TAG, "Smartech debug level setup failed.", e)
        }
        try {
            // deepLinkReciver is a field, so the registered receiver lives as long as the process.
            val notificationDeeplinkIntentFilter = IntentFilter("com.smartech.EVENT_PN_INBOX_CLICK")
            // Android 14+ requires an export flag; the SDK sends this broadcast from inside the app.
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(deepLinkReciver, notificationDeeplinkIntentFilter, RECEIVER_NOT_EXPORTED)
            else registerReceiver(deepLinkReciver,notificationDeeplinkIntentFilter)
        } catch (e: Exception) {
            Log.e(TAG, "Registering deep-link receiver failed.", e)
        }
        // The graph is built from a context provider wrapping this Application plus MovieModule;
        // inject then fills the two named APIInterface fields.
        compotent = DaggerApplicationComponent.builder()
            .contextProvider(ContextProvider(this)).movieModule(MovieModule()).build()
        compotent.inject(this)
        // getInstance throws until this assignment has run.
        instance = this.applicationContext
        // EventBus throws if a default bus already exists, so this must come before any
        // EventBus.getDefault() call.
        EventBus.builder().installDefaultEventBus()
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig
                            .Builder()
                            .setDefaultFontPath("fonts/montserrat")
                            .build()
                    )
                )
                .build()
        )

    }

    /**
     * Example: a saved "bd" matches Constant.BD ignoring case and picks the BD host, another saved
     * code picks the global host, and no saved key also picks BD.
     */
    fun baseUrlSetWhenAppOpen(){
        val context: Context = this
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.contains(Constant.COUNTRY_NAME_CODE)){
            if (Utility.getCustomerCountryNameCode(context).equals(Constant.BD,true)){
                setBDBaseUrl()
            }else{
                setGlobalBaseUrl()
            }
        }else{
            setBDBaseUrl()
        }
    }
    fun setAppBaseUrlFromLocation(code: String){
        // The same case-insensitive match as baseUrlSetWhenAppOpen, but driven by the passed code
        // instead of the saved preference.
        if (code.equals(Constant.BD,true).not()){
            setGlobalBaseUrl()
        }else{
            setBDBaseUrl()
        }
    }
    private fun setGlobalBaseUrl() {
        // All three URLs use one host and overwrite shared fields, so every later reader of
        // BaseUrlCollection sees the switch.
        BaseUrlCollection.BASE_URL = "https://geo.streaming.example/"
        BaseUrlCollection.BASE_URL_IMAGE = "https://geo.streaming.example/"
        BaseUrlCollection.NOTIFICATION_IMAGE_URL = "https://geo.streaming.example/"
    }
    private fun setBDBaseUrl() {
        BaseUrlCollection.BASE_URL = "https://ss.streaming.example/"
        BaseUrlCollection.BASE_URL_IMAGE = "https://ss.streaming.example/"
        BaseUrlCollection.NOTIFICATION_IMAGE_URL = "https://ss.streaming.example/"
    }

    fun appComponent(): ApplicationComponent {
        return compotent
    }

    companion object {
        @JvmStatic
        private lateinit var instance: Context
        fun getInstance(): Context {
            return instance
        }

        /**
         * Throws ClassCastException if the activity's application is not a ProjectX.
         */
        fun getBaseObject(activity: Activity): ProjectX {
            return activity.application as ProjectX
        }

        fun getBaseObjectFromAppCompt(activity: AppCompatActivity): ProjectX {
            return activity.application as ProjectX
        }

        fun getBaseObjectFromFragment(fragment: Fragment): ProjectX {
            // If the fragment is not attached, the application is null and the cast throws.
            return fragment.activity?.application as ProjectX
        }
    }

    /**
     * Built on first request by getTracker and reused afterwards.
     */
    private var tracker: Tracker? = null

    /**
     * Gets the default [Tracker] for this [Application].
     * @return tracker
     */
    @Synchronized
    fun getTracker(): Tracker {
        // @Synchronized makes concurrent first calls build a single tracker, which uses site id 1.
        if (tracker == null) {
            tracker = TrackerBuilder.createDefault("https://analytics.tracking.example/matomo.php", 1)
                .build(Matomo.getInstance(this))
        }
        // The user id is reset on every call, so a changed stored number applies to later
        // tracking.
        tracker!!.userId = Utility.getMSISDNFromPrefer(this)
        return tracker!!
    }

}
