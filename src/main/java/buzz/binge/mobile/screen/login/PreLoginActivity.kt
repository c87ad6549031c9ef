/*
 * Runs the pre-login screen, offering phone-number login and Google or Facebook social login. On
 * the phone path, the terms checkbox enables the button, and performLoginAction validates the
 * number against the picked country before opening LoginActivity. On the social path, a click
 * signs out old sessions and launches the provider flow; onActivityResult feeds the result back,
 * and the provider credential signs in to Firebase. A refreshed Firebase ID token and the provider
 * profile are then posted to the app server, and a successful reply goes to performLoginTask.
 * Picking a country also switches the app base URL through ProjectX.
 */
package buzz.binge.mobile.screen.login

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.model.SocialAccProviderData
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.login.User
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity
import buzz.binge.mobile.screenX.dashboard.DashBoard
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import coil.Coil
import coil.request.ImageRequest

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.Gson
import com.hbb20.CountryCodePicker

import kotlinx.android.synthetic.main.x_activity_prelogin.*

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements MyLocationCallBack so the location lookup started in onCreate reports back through
 * myLastLocation.
 */
class PreLoginActivity : BaseUserStatusActivity(), MyLocationCallBack {

    val TAG = "PreLoginActivity"
    private lateinit var rlMobileLogin: TextView
    lateinit var terms: TextView
    private lateinit var et_phone: EditText
    private var user: User? = null
    lateinit var checkBox: AppCompatCheckBox
    lateinit var dialog: FetchingDialog
    /**
     * Callbacks read MyLocation through this weak reference, while the strong myLocation field
     * keeps it alive as long as the activity is.
     */
    private var myLocationWeakRef: WeakReference<MyLocation>? = null
    private lateinit var myLocation: MyLocation
    private lateinit var background: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity_prelogin)
        user = User()
        rlMobileLogin = findViewById(R.id.rlMobileLogin)
        et_phone = findViewById(R.id.et_phone)
        terms = findViewById(R.id.terms)
        checkBox = findViewById(R.id.checkbox)
        background = findViewById(R.id.background)

        // Non-cancelable progress dialog shown while the app server verifies a social login; both
        // Retrofit callbacks dismiss it.
        dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        // The country-change listener is attached here, before the location lookup starts, so any
        // later country selection reaches setAppBaseUrlFromLocation.
        setUpFlagSpinner()

        // Coil loads the remote background image asynchronously straight into the ImageView.
        val imageLoader = Coil.imageLoader(background.context)
        val request = ImageRequest.Builder(background.context)
            .data("https://portal.example/assets/static/media/login-bg.31b0fa3f.jpg")
            .target(background)
            .build()
        imageLoader.enqueue(request)

        terms.text = Html.fromHtml("<html>I agree to the <a  href=\"https://ss.portal.example/privacy/page\">Privacy Notice</a>  and <a href=\"https://ss.portal.example/tc/page\">Terms and Conditions</a>  of ACMEPLAY</html>")
        // Without LinkMovementMethod the anchors would render as text but taps would not open
        // them.
        terms.movementMethod = LinkMovementMethod.getInstance()
        // Ties the login button to the checkbox: checked enables it with the enabled tint,
        // unchecked disables it and greys it out.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            try {
                rlMobileLogin.isEnabled = isChecked
                if (isChecked)
                    rlMobileLogin.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.login_btn_enable_color)
                else
                    rlMobileLogin.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.grey_read_color)
            } catch (ex: java.lang.Exception) {
            }
        }

        rlMobileLogin.setOnClickListener {
            performLoginAction()
        }

        // getLastLocation may first request the location permission; the answer comes back through
        // onRequestPermissionsResult, which retries the lookup.
        myLocation = MyLocation(this)
        myLocationWeakRef = WeakReference(myLocation)
        myLocationWeakRef?.get()?.getLastLocation()

        // social login
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // requestIdToken with the web client id is what makes GoogleSignInAccount.idToken non-null
        // for GoogleAuthProvider later.
        mSignInClient = GoogleSignIn.getClient(this, gso)
        // FB Login
        mCallbackManager = CallbackManager.Factory.create()

        registerGoogleSignInBtn()
        registerFacebookBtn()
    }

    lateinit var mSignInClient: GoogleSignInClient
    lateinit var mCallbackManager: CallbackManager
    /**
     * Request code used to start Google sign-in and to recognise its result in onActivityResult.
     */
    val RC_SIGN_IN: Int = 9001

    private fun registerFacebookBtn() {
        // fb
        val fbBtn = findViewById<ConstraintLayout>(R.id.fbLayout)
        // Each click clears the Firebase and Facebook sessions first, so a fresh Facebook login is
        // always performed.
        fbBtn.setOnClickListener {
            mFirebaseAuth.signOut()
            LoginManager.getInstance().logOut()
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("public_profile"))
            // The callback is registered after the login is launched; this still works because the
            // result only arrives later, via onActivityResult and mCallbackManager.
            LoginManager.getInstance()
                .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Log.d(TAG, "facebook:onSuccess:$loginResult")
                        // Hands the Facebook access token to Firebase, which continues the shared
                        // social flow.
                        firebaseAuthWithFacebook(loginResult.accessToken)
                        Log.d(TAG, "onSuccess: $loginResult")
                    }

                    override fun onCancel() {
                        Log.d(TAG, "facebook:onCancel")
                    }

                    override fun onError(error: FacebookException) {
                        Log.d(TAG, "facebook:onError", error)
                    }
                })
        }
    }

    private fun registerGoogleSignInBtn() {
        // register google sign in btn
        val googleBtn = findViewById<ConstraintLayout>(R.id.googleLayout)
        googleBtn.setOnClickListener {

            // Signing out of the Google client clears the remembered account, so the account
            // picker appears again; failures here are only printed.
            try {
                mFirebaseAuth.signOut()
                mSignInClient.signOut()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }

            val signInIntent = mSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Phone path: it marks the login as non-social, then reads the typed number together with the
     * picker's ISO code and dialling code. For example "IN" and "91" for India.
     * validatePhoneNumber returns an empty string for a rejected number. Empty input and a
     * rejected number both show the invalid-number toast.
     */
    private fun performLoginAction() {
        Constant.TRANSITION_FROM_SOCIAL = false;
        if (!TextUtils.isEmpty(et_phone.text.toString())) {
            // countryName holds the typed phone text, not a country.
            val countryName = et_phone.text.toString()
            val countryCode = countryCodePicker.selectedCountryNameCode
            val intMobile =
                countryCodePicker.selectedCountryCode
            val mobileNumber = validatePhoneNumber(
                countryName,
                countryCode,
                intMobile
            )
            if (mobileNumber.isNotEmpty()) {

                Log.d(
                    TAG,
                    "mobileNumber:" + countryCodePicker.textView_selectedCountry.text.toString() + "  " + countryCodePicker.selectedCountryCode.toString() + "  " + mobileNumber
                )
                // LoginActivity receives the validated number and the ISO country code.
                val loginIntent = Intent(this, LoginActivity::class.java).apply {
                    putExtra(Constant.MSISDN, mobileNumber)
                    putExtra(Constant.COUNTRY_NAME_CODE, countryCodePicker.selectedCountryNameCode)
                }
                startActivity(loginIntent)
            } else {
                showInvalidNumberToast()
            }
        } else {
            showInvalidNumberToast()
        }
    }

    /**
     * Chooses the initial country: a COUNTRY_NAME_CODE extra from the launching intent wins,
     * otherwise Utility.getCustomerCountryNameCode supplies it. Any exception is printed and the
     * picker keeps its default.
     */
    private fun setUpFlagSpinner() {
        try {

            countryCodePicker.setOnCountryChangeListener {
                // Get the selected country
                Log.d(
                    TAG,
                    "performLocationSetAction: " + countryCodePicker.selectedCountryNameCode
                )
                (applicationContext as ProjectX).setAppBaseUrlFromLocation(countryCodePicker.selectedCountryNameCode)
            }

            val bundle = intent.extras
            val gotCountryNameCode = bundle?.getString(Constant.COUNTRY_NAME_CODE)

            if (gotCountryNameCode.isNullOrEmpty()) {
                countryCodePicker.setCountryForNameCode(Utility.getCustomerCountryNameCode(this))
            } else {
                countryCodePicker.setCountryForNameCode(gotCountryNameCode)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Every result goes to the Facebook callback manager first; only RC_SIGN_IN is treated as
     * Google sign-in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                Log.d(TAG, "onActivityResult: $task")
                // getResult throws ApiException when Google sign-in failed or was cancelled; that,
                // and a null account, are caught and only logged.
                val account = task.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(account!!)
            } catch (ex: Exception) {
                Log.d(TAG, "onActivityResult: ${ex.message}")
                ex.printStackTrace()
            }
        }

    }

    /**
     * Builds a Google credential from the ID token, with a null access token. Activity-scoped
     * listeners report the Firebase sign-in result. On failure both the else branch and the
     * failure listener run.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)

        val auth = mFirebaseAuth
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    fetchSocialLoginUserIdToken("google", task)
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "firebaseAuthWithGoogle:failure", task.exception)
                    AppUtils.showToastMsgForDebugging(this, "Authentication failed.")
                }
            }.addOnFailureListener(this) { exception ->
                Toast.makeText(this, "Authentication failed.", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Same Firebase sign-in as the Google path, but with a credential built from the Facebook
     * access token string.
     */
    fun firebaseAuthWithFacebook(token: AccessToken) {
        Log.d(TAG, "handleFacebookAccessToken:$token")

        val credential = FacebookAuthProvider.getCredential(token.token)
        val auth = mFirebaseAuth

        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success
                    fetchSocialLoginUserIdToken("fb", task)
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "firebaseAuthWithFacebook:failure", task.exception)
                    AppUtils.showToastMsgForDebugging(this, "Authentication failed.")

                }
            }.addOnFailureListener(this) { exception ->
                Toast.makeText(this, "Authentication failed.", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Runs only after a successful Firebase sign-in. getIdToken(true) forces a fresh token from
     * Firebase instead of a cached one. If there is no current user, nothing happens and no
     * message is shown.
     */
    private fun fetchSocialLoginUserIdToken(type: String, task: Task<AuthResult>) {
        Log.d(
            TAG,
            "firebaseAuthWith  $type : success ${task.result} "
        )

        val user = mFirebaseAuth.currentUser
        user?.getIdToken(true)?.let {
            it.addOnCompleteListener { tokenTask ->
                try {
                    if (tokenTask.isSuccessful) {
                        Log.d(TAG, "finalSocialResult: token fetched")
                        verifySocialLoginWithAppServer(task, tokenTask.result?.token)
                    } else {
                        AppUtils.showToastMsgForDebugging(this, "token fetch failed")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Uses providerData entry 1 as the social provider's profile and entry 0's uid as the Firebase
     * user id. Nothing is sent when the token or the provider list is null. A missing photo URL
     * becomes the string "null" through toString.
     */
    private fun verifySocialLoginWithAppServer(task: Task<AuthResult>, token: String?) {
        token?.let {
            task.result?.user?.providerData?.let { providers ->
                val providerData = providers[1]
                val provider = providerData.providerId
                val uid = providerData.uid
                val name = providerData.displayName
                val phoneNumber = providerData.phoneNumber
                val imageUrl = providerData.photoUrl.toString()

                val socialAccProviderData = SocialAccProviderData(
                    provider,
                    uid, name, "", phoneNumber, imageUrl
                )
                // The profile is serialised to JSON and sent as a single payload argument.
                val payload = Gson().toJson(socialAccProviderData)
                Log.d(TAG, "performSocialLogin: $payload")

                dialog.show()
                val api = APIInterface.create(this)
                val providerUserUid = providers[0].uid
                // Uses the enqueue extension below, so the two handlers are set before the call is
                // queued.
                api.verifySocialLoginToken(token, payload, providerUserUid).enqueue {
                    onResponse = { response ->
                        dialog.dismiss()
                        if (response.isSuccessful) {
                            Log.d(TAG, "performSocialLogin: ${response.body()}")
                            // A successful body is cast to CustomerInformationModel and handed to
                            // performLoginTask to finish the login.
                            val customerInfoModel = (response.body() as CustomerInformationModel)
                            performLoginTask(customerInfoModel)
                        } else {
                            Toast.makeText(this@PreLoginActivity, "Authentication failed.", Toast.LENGTH_SHORT).show()
                        }
                    }
                    onFailure = { t ->
                        dialog.dismiss()
                        Log.d(TAG, "performSocialLogin: ${t?.message}")
                        Toast.makeText(this@PreLoginActivity, "Authentication failed.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Adapts Retrofit's Callback to two optional lambdas; if a lambda is left null, that event is
     * ignored.
     */
    class CallBackKt<T> : Callback<T> {

        var onResponse: ((Response<T>) -> Unit)? = null

        var onFailure: ((Throwable) -> Unit)? = null

        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure?.invoke(t)
        }
    }

    /**
     * Creates the adapter and runs the configuring block on it, which sets onResponse and
     * onFailure. Only then does it queue the call, so the handlers exist before any response can
     * arrive.
     */
    fun <T> Call<T>.enqueue(callback: (CallBackKt<T>).() -> Unit) {
        val callbackKt = CallBackKt<T>()
        callback(callbackKt)
        this.enqueue(callbackKt)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only answers to MyLocation's own permission request code are handled; the lookup is
        // retried when the first permission was granted.
        if (requestCode ==
            myLocationWeakRef?.get()?.PERMISSION_ID
        ) {
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                myLocationWeakRef?.get()?.getLastLocation()
            }
        }
    }


    /**
     * Acts only when both coordinates are non-null. MyLocation converts them to a country pair,
     * and both values are logged. Any exception is reported to Firebase under
     * MyLocation.LOCATION_ERROR_MSG.
     */
    override fun myLastLocation(latitude: Double?, longitude: Double?) {
        latitude?.let {
            longitude?.let {
                try {
                    val countryInfoFromLatLong = myLocationWeakRef?.get()
                        ?.getCountryInfoFromLatLong(latitude, longitude)
                    Log.d(
                        TAG,
                        "myLastLocation: $latitude, $longitude ${countryInfoFromLatLong?.first} ${countryInfoFromLatLong?.second}"
                    )
                    countryInfoFromLatLong?.second
                } catch (ex: Exception) {
                    AppUtils.sendErrorLogToFirebase(MyLocation.LOCATION_ERROR_MSG, ex.message)
                }
            }
        }

    }

    /**
     * When opened with a "member_alert" extra, Back starts DashBoard in a cleared task and closes
     * this screen; otherwise the default Back behaviour applies.
     */
    override fun onBackPressed() {
        if(intent.extras != null && intent.extras!!.containsKey("member_alert")) {
            startActivity(Intent(this, DashBoard::class.java).apply {
                this.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }else{
            super.onBackPressed()
        }

    }

}
