/*
 * Runs the splash-time startup sequence: it finds the user's country, points the API client at
 * that country's base URL, then routes by the stored login type. The routes are a customer-info
 * fetch, an anonymous token refresh, a fresh anonymous Firebase sign-in, or the pre-login screen.
 * Subclasses start it with performLoginTask, which observes the location LiveData and then calls
 * changeAppBaseUrl before openLoginActivity or handleSignInAnonymousAction. Anonymous sign-in
 * outcomes return through the two token callbacks, which lead to loadAppInfo; that opens DashBoard
 * or an update dialog. Network failures show a retry dialog that restarts from performLoginTask.
 */
package buzz.binge.mobile.screenX.baseclass

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screen.login.PreLoginActivity
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.dashboard.DashBoard
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import androidx.lifecycle.ViewModelProvider

/**
 * Abstract, so a concrete splash screen subclass must call performLoginTask itself; the LoginTask
 * and AnonymousUserActionInterface callbacks it implements are overridden below.
 */
abstract class BaseSplashScreenActivity : BaseUserStatusActivity(), LoginTask, AnonymousUserActionInterface {

    private lateinit var baseSplashScreenActivityViewModel: BaseSplashScreenActivityVM
    private val TAG = "BaseSplashScreenActivit"
    /**
     * Stays Constant.BD when the location lookup fails or returns no data, and whatever value it
     * holds is written to preferences and passed to PreLoginActivity.
     */
    private var appUserCountry = Constant.BD

    /**
     * Delegates unchanged to the parent; initUserInfo calls it once customer information arrives.
     */
    override fun executeLoginTask(model: CustomerInformationModel) {
        super.executeLoginTask(model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDi()
        // Built after initDi so the factory receives repository and preference after injection has
        // run.
        baseSplashScreenActivityViewModel = ViewModelProvider(this, AppViewModelFactory(repository, preference)).get(BaseSplashScreenActivityVM::class.java)
        clearCachedApiData()
    }

    private fun initDi() {
        val appComponent = ProjectX.getBaseObjectFromAppCompt(this).appComponent()
        val userComponent = DaggerCommonViewComponent.builder().applicationComponent(appComponent).build()
        userComponent.inject(this)
    }

    /**
     * Logs a first-time-user analytics event on every call, including each retry from the network
     * dialog.
     */
    fun performLoginTask() {
        BingeAnalyticsEvents.instance.trackFirstTimeUser()
        baseSplashScreenActivityViewModel.getAppUserLocation().observe(this, {
            try {
                when (it.status) {
                    Result.Status.SUCCESS -> {
                        val country = it.data
                        // Null data is handled exactly like ERROR: the fallback country is kept,
                        // stored data is wiped and a fresh anonymous sign-in follows a Firebase
                        // sign-out.
                        if (country == null) {
                            changeAppBaseUrl(appUserCountry)
                            Utility.removeData(this)
                            Utility.editInPreference(this, Constant.COUNTRY_NAME_CODE, appUserCountry)
                            handleSignInAnonymousAction(true)
                        } else {
                            // Only this branch keeps an existing session, and only through the
                            // login-type routing in openLoginActivity.
                            appUserCountry = country.country
                            Log.d(TAG, "performLoginTask cn: $appUserCountry")
                            changeAppBaseUrl(appUserCountry)
                            openLoginActivity()
                        }
                    }
                    Result.Status.ERROR -> {
                        changeAppBaseUrl(appUserCountry)
                        Utility.removeData(this)
                        Utility.editInPreference(this, Constant.COUNTRY_NAME_CODE, appUserCountry)
                        handleSignInAnonymousAction(true)
                    }
                    // Loading is ignored; the observer waits for SUCCESS or ERROR.
                    Result.Status.LOADING -> {
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "performLoginTask: ${e.printStackTrace()}")
            }
        })
    }

    /**
     * The stored code defaults to "", so on a first run with nothing saved any country counts as a
     * change and stored data is cleared before the new code is saved.
     */
    private fun changeAppBaseUrl(countryCurrent: String) {
        val appUserCountryPrev = preference.getString(Constant.COUNTRY_NAME_CODE, "")
        if (countryCurrent != appUserCountryPrev) {
            Utility.removeData(this)
            Utility.editInPreference(this, Constant.COUNTRY_NAME_CODE, countryCurrent)
        }
        val projectX = applicationContext as ProjectX
        projectX.setAppBaseUrlFromLocation(appUserCountry)
        // A new client is created after the base URL is set and assigned to both view models' data
        // sources, so later calls from either one use the same client.
        apiInterface = APIInterface.create(this)
        baseSplashScreenActivityViewModel.repository.dataSource.apiInterface = apiInterface
        viewModel.repository.dataSource.apiInterface = apiInterface
    }

    private fun openLoginActivity() {
        // A login type that matches none of the four branches does nothing here, and the splash
        // screen stays up.
        val userLoginType = AppUtils.getUserLoginType(this)
        if (userLoginType == Constant.MOBILE_NUMBER_LOGIN_USER) {
            val appUserCountryPrev = preference.getString(Constant.COUNTRY_NAME_CODE, Constant.BD)
            // Comparison ignores case, so "bd" and "BD" match; a mismatch wipes the mobile-number
            // session and falls back to anonymous sign-in.
            if (appUserCountryPrev.equals(appUserCountry, true)) {
                sendActiveUserStatus()
                initUserInfo(this)
            } else {
                Utility.removeData(this)
                Utility.editInPreference(this, Constant.COUNTRY_NAME_CODE, appUserCountry)
                handleSignInAnonymousAction(true)
            }
        } else if (userLoginType == Constant.SOCIAL_LOGIN_USER) {
            sendActiveUserStatus()
            initUserInfo(this)
        } else if (userLoginType == Constant.ANONYMOUS_LOGIN_USER) {
            // Expiry is stored in seconds and reduced by a safety margin, while the cache time is
            // in milliseconds. With an expiry of 3600 and a margin of 300, a token cached 3400 s
            // ago is refreshed because 3400 >= 3300. With nothing stored, the threshold is
            // negative and the elapsed time since epoch is huge, so a refresh always happens.
            val expTimeInSeconds = preference.getLong(Constant.ANONYMOUS_USER_TOKEN_EXPIRY_TIME_SEC, 0L) - Constant.ANONYMOUS_DEDUCT_TIME_SEC
            val cacheTimeInMillis = preference.getLong(Constant.ANONYMOUS_USER_TOKEN_CACHE_TIME_SEC, 0L)
            val duration = System.currentTimeMillis() - cacheTimeInMillis
            if (TimeUnit.MILLISECONDS.toSeconds(duration) >= expTimeInSeconds) {
                getAnonymousRefreshToken()
            } else {
                loadAppInfo(this)
            }
        } else if (userLoginType == Constant.ANONYMOUS_NON_LOGIN_USER) {
            Utility.removeData(this)
            Utility.editInPreference(this, Constant.COUNTRY_NAME_CODE, appUserCountry)
            handleSignInAnonymousAction(true)
        }
    }

    /**
     * Signing out first ensures signInAnonymously starts with no current Firebase user; only
     * exceptions thrown during that call reach the catch, which sends the user to the login page.
     */
    private fun handleSignInAnonymousAction(isLogoutFirebaseAuth: Boolean = false) {
        val auth = FirebaseAuth.getInstance()
        if (isLogoutFirebaseAuth) auth.signOut()
        try {
            signInAnonymously(auth)
        } catch (e: Exception) {
            showLoginPage()
        }
    }

    /**
     * A failed first anonymous sign-in gives up to the login page, unlike a failed refresh below.
     */
    override fun getAnonymousTokenResult(response: Result<AnonymousCustomer>, isSuccess: Boolean) {
        if (isSuccess) {
            loadAppInfo(this)
        } else {
            showLoginPage()
        }
    }

    /**
     * A failed refresh is not fatal: it retries with a full anonymous sign-in after a Firebase
     * sign-out.
     */
    override fun getAnonymousRefreshTokenResult(response: Result<AnonymousCustomer>, isSuccess: Boolean) {
        if (isSuccess) {
            loadAppInfo(this)
        } else {
            handleSignInAnonymousAction(true)
        }
    }

    override fun showLoginPage() {
        Utility.removeData(this)
        val intent = Intent(this, PreLoginActivity::class.java)
        // Clearing the task leaves PreLoginActivity as the only activity, so Back cannot return to
        // the splash screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(Constant.COUNTRY_NAME_CODE, appUserCountry)
        startActivity(intent)
        finish()
    }

    private fun loadAppInfo(context: Context) {
        baseSplashScreenActivityViewModel.getAppInfo().observe(this, {
            try {
                when (it.status) {
                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "AppInfo SUCCESS: ${it.data}")
                        val appInfoModel = it.data
                        // A missing body or version_code offers a retry instead of going on.
                        if (appInfoModel != null && appInfoModel.latest_app_version.version_code != null) {
                            // a newer version than this build is available
                            if (appInfoModel.latest_app_version.version_code!! > 72) {
                                showFullScreenDialog(appInfoModel.latest_app_version.instant_app_update, 2)
                            } else {
                                val intent = Intent(this, DashBoard::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            showNetworkExceptionDialog() //Retry Dialog
                        }
                    }
                    Result.Status.ERROR -> {
                        Log.d(TAG, "AppInfo ERROR: ${it.data}")
                        // A 401 gets the unsuccessful-result dialog with no retry; any other error
                        // offers a retry.
                        if (it.errorCode != null && it.errorCode == 401) {
                            showUnSuccessfulResultDialog(401, false)
                        } else {
                            showNetworkExceptionDialog() //Retry Dialog
                        }
                    }
                    Result.Status.LOADING -> {
                    }
                }
            } catch (e: Exception) {
                // Exceptions are only printed, leaving the splash screen showing with no dialog.
                e.printStackTrace()
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Later or Update. Later depends on
     * appUpdate: 0 opens DashBoard, 1 finishes this activity, and any other value does nothing.
     * Update opens the store listing and leaves the dialog up.
     */
    fun showFullScreenDialog(appUpdate: Int, from: Int) {
        try {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.update_dialog)

            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCancelable(false)

            val later = dialog.findViewById<TextView>(R.id.later)
            val update = dialog.findViewById<TextView>(R.id.update)
            later.setOnClickListener {

                if (appUpdate == 0) {
                    if (!isFinishing && dialog.isShowing) dialog.dismiss()
                    val intent = Intent(this, DashBoard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
                if (appUpdate == 1) {
                    if (!isFinishing && dialog.isShowing) dialog.dismiss()
                    finish()
                }

            }

            update.setOnClickListener { //update code
                val appPackageName = packageName // getPackageName() from Context or Activity object
                // Tries the store app's market URI first; if no activity handles it, the same
                // listing opens as a web URL.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }

            dialog.window!!.attributes

            // Skipped while the activity is finishing, since a dialog cannot be attached to a
            // window that is closing.
            if (!isFinishing) dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses the 599 unsuccessful-result dialog, relabels its OK button as Retry and rewires it to
     * dismiss and rerun the whole sequence from the location lookup.
     */
    private fun showNetworkExceptionDialog() {
        val alertDialog = showUnSuccessfulResultDialog(599, false)
        alertDialog.findViewById<Button>(R.id.btnOK).text = getString(R.string.retry)
        alertDialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
            alertDialog.dismiss()
            performLoginTask()
        }
    }

    private fun initUserInfo(context: Context) {
        // Nothing happens when no customer is logged in, and a SUCCESS with null data is also
        // ignored, so both cases leave the splash screen showing.
        if (AppUtils.isCustomerUserLoggedIn(context)) {
            baseSplashScreenActivityViewModel.getCustomerInformation().observe(this, {
                when (it.status) {
                    Result.Status.SUCCESS -> {
                        Log.d(TAG, "CustomerInformation SUCCESS: ${it.message} data: ${it.data}")
                        val customer = it.data
                        if (customer != null) {
                            executeLoginTask(customer)
                        }
                    }
                    Result.Status.ERROR -> {
                        Log.d(TAG, "CustomerInformation ERROR: ${it.data}")
                        if (it.errorCode != null && it.errorCode == 401) {
                            showUnSuccessfulResultDialog(401, false)
                        } else {
                            showNetworkExceptionDialog() //Retry Dialog
                        }
                    }
                }
            })
        }
    }


}
