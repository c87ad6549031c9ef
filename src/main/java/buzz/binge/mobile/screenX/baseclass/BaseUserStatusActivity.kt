/*
 * Base activity that injects its dependencies, builds a BaseUserStatusActivityVM, and runs the
 * login, session and anonymous-auth flows shared by its subclasses. onCreate must run first,
 * because every other method reads the lateinit viewModel or preference fields it fills. Server
 * results come back as LiveData observed against this activity. The results go to preference
 * writes, SDK login calls, navigation, or the AnonymousUserActionInterface callbacks. Anonymous
 * sign-in runs Firebase sign-in, then a fresh ID token, then a server token exchange, then saving
 * the session into preferences. A 401 later triggers a refresh for anonymous users or a dialog for
 * everyone else.
 */
package buzz.binge.mobile.screenX.baseclass

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.genre_content.ActivityUserGenrePreference
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.google.firebase.auth.FirebaseAuth
import com.netcore.android.Smartech

import io.evdezo.hanselsdk.Evdezo

import java.lang.ref.WeakReference

import javax.inject.Inject

abstract class BaseUserStatusActivity : BaseAdActivity(), AnonymousUserActionInterface {
    private val TAG = "BaseUserStatusActivity"

    /**
     * Assigned only in onCreate, so calling any status or token method before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseUserStatusActivityVM

    @Inject
    lateinit var preference: SharedPreferences
    @Inject
    lateinit var apiInterface: APIInterface

    @Inject
    lateinit var repository: AppDataSourceRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to precede the ViewModelProvider call, because the factory below is built
        // from the injected repository and preference.
        DaggerCommonViewComponent.builder().applicationComponent(ProjectX.getBaseObjectFromAppCompt(this).appComponent())
            .build()
            .inject(this)

        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        ).get(BaseUserStatusActivityVM::class.java)
    }

    protected fun sendActiveUserStatus() {
        // A call counts as successful only when the status is SUCCESS and is_success is true; null
        // data falls to the else branch through the safe cast.
        viewModel.sendActiveUserStatus().observe(this, { result ->
            try {
                if (result.status == Result.Status.SUCCESS && (result.data as Success?)?.is_success == true) {
                    Log.d(
                        TAG,
                        "sendActiveUserStatus: ${(result.data as Success).message}"
                    )
                } else {
                    Log.d(TAG, "sendActiveUserStatus: error_occurred")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    protected fun sendSignOffUserStatus() {
        // Same success rule as sendActiveUserStatus, applied to the sign-off request.
        viewModel.sendSignOffUserStatus().observe(this, { result ->
            try {
                if (result.status == Result.Status.SUCCESS && (result.data as Success?)?.is_success == true) {
                    Log.d(
                        TAG,
                        "sendSignOffUserStatus: ${(result.data as Success).message}"
                    )
                } else {
                    Log.d(TAG, "sendSignOffUserStatus: error_occurred")

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * phoneNumber is stored only when the customer record has a null or empty phone, so the
     * default "" is written in that case.
     */
    fun performLoginTask(customerInfo: CustomerInformationModel, phoneNumber: String = "") {
        Log.e("customer", customerInfo.toString())
        // Any is_active value other than 1 makes the whole method a no-op, with no preference
        // writes, no navigation and no finish.
        if (customerInfo.customer.is_active == 1) {
            Smartech.getInstance(WeakReference(this))
                .login(customerInfo.customer.id.toString())
            Evdezo.getUser().userId = customerInfo.customer.id.toString()
            if (customerInfo.customer.phone.isNullOrEmpty()) {
                Utility.editInPreference(this, Constant.MSISDN, phoneNumber)
            } else {
                Utility.editInPreference(this, Constant.MSISDN, customerInfo.customer.phone)
            }
            Utility.editInPreference(this, Constant.ID, customerInfo.customer.id.toString())
            // The token is stored with the standard HTTP Bearer scheme prefix already attached.
            Utility.editInPreference(this, Constant.TOKEN, "Bearer ${customerInfo.token}")
            Utility.saveParentalLockStatusIntoPref(
                this,
                customerInfo.customer.parental_lock_status
            )
            // The country code is copied only when the launching intent carries that extra;
            // otherwise any earlier stored value is kept.
            val extras = intent.extras
            if (extras != null) {
                val countryName = extras.getString(Constant.COUNTRY_NAME_CODE)
                countryName?.let { Utility.editInPreference(this, Constant.COUNTRY_NAME_CODE, it) }
            }
            when {
                // status_id 1 stores free and 2 stores Prime; any other value, such as 3, leaves
                // the previous Prime_KEY entry unchanged.
                customerInfo.customer.status_id == 1 -> {
                    Utility.editInPreference(this, Constant.Prime_KEY, Constant.free)
                }
                customerInfo.customer.status_id == 2 -> {
                    Utility.editInPreference(this, Constant.Prime_KEY, Constant.Prime)
                }
            }
            if (customerInfo.customer.new_customer == 1) {
                BingeAnalyticsEvents.instance.trackNewUserLoginEvent(this)
            } else {
                BingeAnalyticsEvents.instance.trackExistingUserLoginEvent(this)
            }
            // Every entry in the ApiCacheSharedPreference file is dropped; apply persists
            // asynchronously.
            getSharedPreferences("ApiCacheSharedPreference", MODE_PRIVATE).edit().clear().apply()
            sendActiveUserStatus()
            // Finishing after starting the genre screen removes this activity from the back stack.
            startActivity(Intent(this, ActivityUserGenrePreference::class.java))
            finish()
        }
    }

    //Only Anonymous user function
    override fun getAnonymousTokenResult(
        result: Result<AnonymousCustomer>,
        success: Boolean
    ) {
        // These overrides only delegate to the interface defaults; subclasses override them to
        // react to token results.
        super.getAnonymousTokenResult(result, success)
    }

    override fun getAnonymousRefreshTokenResult(
        result: Result<AnonymousCustomer>,
        success: Boolean
    ) {
        super.getAnonymousRefreshTokenResult(result, success)
    }

    override fun googleSignInAnonymousResult(uid: String?, token: String?, isSuccess: Boolean) {
        super.googleSignInAnonymousResult(uid, token, isSuccess)
    }


    /**
     * Each value goes through its own edit and apply. The cache-time entry holds
     * System.currentTimeMillis at the moment of saving.
     */
    private fun saveAnonymousInfoIntoPref(data: AnonymousCustomer, preference: SharedPreferences) {
        preference.edit().putString(Constant.TOKEN, "Bearer ${data.token}").apply()
        preference.edit().putString(Constant.ANONYMOUS_USER_REFRESH_TOKEN, data.refreshToken)
            .apply()
        preference.edit().putLong(Constant.ANONYMOUS_USER_TOKEN_EXPIRY_TIME_SEC, data.tokenExpiry)
            .apply()
        preference.edit().putLong(
            Constant.ANONYMOUS_USER_TOKEN_CACHE_TIME_SEC,
            System.currentTimeMillis()
        ).apply()

    }

    // Anonymous login
    fun signInAnonymously(auth: FirebaseAuth) {
        // Any current Firebase user is signed out first, and any exception is ignored, so the
        // anonymous sign-in below always starts from a sign-out attempt.
        try {
            auth.signOut()
        } catch (e: Exception) {

        }
        auth.signInAnonymously().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                // Sign in success, fetch the signed-in user's ID token
                val user = auth.currentUser
                if (user != null) {
                    // Passing true forces Firebase to fetch a new ID token. If currentUser is null
                    // here, no callback and no login page follow.
                    user.getIdToken(true)?.also { _idTask ->
                        _idTask.addOnCompleteListener { idTask ->
                            if (idTask.isSuccessful && idTask.result?.token != null) {
                                // The Firebase uid and ID token are exchanged with the server for
                                // the app's own anonymous token.
                                getAnonymousUserToken(user.uid, idTask.result?.token!!)
                            } else {
                                showLoginPage()
                            }
                        }
                    }
                }
            } else {
                // If sign in fails, show the login page.
                showLoginPage()
            }
        }.addOnFailureListener {
            // A failed sign-in task reaches showLoginPage through this listener as well as through
            // the else branch above.
            showLoginPage()
        }

    }

    private fun getAnonymousUserToken(uId: String, idToken: String) {
        // The response is saved to preferences only when the status is SUCCESS, the data is
        // non-null and is_success is true; every other case reports false to
        // getAnonymousTokenResult.
        viewModel.getAnonymusToken(uId, idToken).observe(this, { response ->
            if (response.status == Result.Status.SUCCESS && response.data != null && (response.data as AnonymousCustomer).is_success) {
                Log.d(
                    TAG,
                    "firebaseSignInAnonymously: from server"
                )
                saveAnonymousInfoIntoPref(response.data as AnonymousCustomer, preference)
                getAnonymousTokenResult(response, (response.data as AnonymousCustomer).is_success)
            } else {
                getAnonymousTokenResult(response, false)
            }
        })
    }

    fun getAnonymousRefreshToken() {
        // A missing stored refresh token is sent as an empty string, because getString falls back
        // to "".
        viewModel.getAnonymusRefreshToken(preference.getString(Constant.ANONYMOUS_USER_REFRESH_TOKEN,"").toString()).observe(this,{response->
            if (response.status == Result.Status.SUCCESS && response.data != null &&(response.data as AnonymousCustomer).is_success){
                // Either outcome shows a debugging toast, then saves the tokens and reports true,
                // or reports false without saving.
                AppUtils.showToastMsgForDebugging(this,"get new token & refresh token")
                saveAnonymousInfoIntoPref(response.data as AnonymousCustomer, preference)
                getAnonymousRefreshTokenResult(response, (response.data as AnonymousCustomer).is_success)
            } else{
                AppUtils.showToastMsgForDebugging(this,"refresh token expired")
                getAnonymousRefreshTokenResult(response, false)
            }
        })
    }


    /**
     * Login type is compared case-insensitively. Anonymous users get a silent token refresh, and
     * all others see the unsuccessful-result dialog with code 401.
     */
    open fun handleUnAuthorizeUserAction() {
        if (AppUtils.getUserLoginType(this).equals(
                Constant.ANONYMOUS_LOGIN_USER,
                ignoreCase = true
            )
        ) {
            getAnonymousRefreshToken()
        } else {
            showUnSuccessfulResultDialog(401, false)
        }
    }

}
