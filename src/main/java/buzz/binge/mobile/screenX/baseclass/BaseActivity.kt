/*
 * Provides a shared activity base that the app's screens extend for toolbar titles, status bar
 * colour, modal message dialogs, navigation helpers, logout, API cache expiry and a phone-number
 * entry and OTP flow. Every dialog here is a plain Dialog with no title bar, a transparent window
 * background and setCancelable(false), so the user can only leave it through its buttons. Error
 * responses go through showUnSuccessfulResultDialog into one of the private dialog builders, whose
 * OK button then logs out, relaunches DashBoard or just dismisses. performRedirection can tag an
 * intent with the REDIRECTED_ACTIVITY extra, which onBackPressed later reads to send the user to
 * DashBoard instead of the previous screen.
 */
package buzz.binge.mobile.screenX.baseclass

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import buzz.binge.mobile.R
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screen.login.PreLoginActivity
import buzz.binge.mobile.screenX.dashboard.DashBoard
import buzz.binge.mobile.screenX.parental_lock.ParentalLockActivity
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.google.firebase.auth.FirebaseAuth
import com.hbb20.CountryCodePicker
import com.netcore.android.Smartech

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseActivity : AppCompatActivity(), CustomerPhoneNumberAddInterface {

    private val TAG = "BaseActivity"
    /**
     * Assigned in onCreate, so subclasses must call super.onCreate before reading it or lateinit
     * throws.
     */
    protected lateinit var mFirebaseAuth: FirebaseAuth
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAuth = FirebaseAuth.getInstance()
    }



    /**
     * Needs the current layout to contain R.id.titleText; each line repeats the lookup, and a
     * missing view fails on the first property access.
     */
    protected fun setCenterToolbarTitleText(title: String) {
        findViewById<TextView>(R.id.titleText).text = title
        findViewById<TextView>(R.id.titleText).isAllCaps = false
        // Disabling the title view keeps it from reacting as a pressable view, although
        // onClickToolbarTitleTextView below still finishes the screen when it is used as a click
        // handler.
        findViewById<TextView>(R.id.titleText).isEnabled = false
        findViewById<TextView>(R.id.titleText).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        findViewById<TextView>(R.id.titleText).setTypeface(null, Typeface.BOLD);
    }

    protected fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.titleText).text = title
    }

    /**
     * Open so subclasses can choose another colour; the translucent flag is cleared first because
     * the window does not draw a solid statusBarColor while the status bar is translucent.
     */
    open fun setStatusBarColor() {
        val window = window
        //clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
    }

    /**
     * Wraps the base context with ViewPump so view inflation in this activity passes through its
     * interceptors; any exception is swallowed, and in that case super is never called with a
     * context.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
        } catch (ex: java.lang.Exception) {
        }
    }


    open fun onClickToolbarBackArrowImageView(view: View) {
        finish()
    }

    fun onClickToolbarTitleTextView(view: View) {
        finish()
    }

    /**
     * A launch made by performRedirection with isAddRedirectPutExtra finishes the screen it came
     * from, so back would leave nothing useful behind; such screens send the user to DashBoard in
     * a fresh task instead.
     */
    override fun onBackPressed() {
        if (null != intent.extras) {
            val extra = intent.extras
            if (extra!!.containsKey(Constant.REDIRECTED_ACTIVITY)) {
                redirectToActivityWithNewTask(DashBoard::class.java)
                return
            }
        }

        super.onBackPressed()


    }

    /**
     * Chooses a dialog by error code: 401 (HTTP Unauthorized) leads to logout, the no-internet
     * code shows a plain message, 599 shows the retry dialog without redirect, and anything else,
     * including the default null, shows the retry dialog that reopens DashBoard unless
     * isRedirectToDashBoard is false, which gives a plain message instead. For example, errorCode
     * 500 with defaults gives the retry dialog whose button restarts DashBoard.
     */
    open fun showUnSuccessfulResultDialog(
        errorCode: Int? = null,
        isRedirectToDashBoard: Boolean = true
    ): Dialog = when (errorCode) {
        401 -> showUserUnauthorizedDialog(
            getString(R.string.unauthorize_dialog_title),
            getString(R.string.unauthorized_usr_msg)
        )
        Constant.NO_INTERNET_ERROR_CODE ->showMessageDialog(
            getString(R.string.no_internet),
            getString(R.string.no_internet_msg)
        )
        599 -> showNetworkConnectionErrorRetryDialog(
            null,
            getString(R.string.internal_server_error)
        )

        else -> if (isRedirectToDashBoard) {
            showNetworkConnectionErrorRetryDialog(
                null,
                getString(R.string.internal_server_error),
                isOpenDashBoard = isRedirectToDashBoard
            )
        } else {
            showMessageDialog(null, getString(R.string.internal_server_error))
        }
    }

    /**
     * Returns the dialog even when the activity is finishing and it was never shown, so callers
     * can keep a handle for later dismissal.
     */
    open fun showMessageDialog(headingText: String?, message: String): Dialog {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.messageText).text = message

        // With a null heading the header view is hidden rather than left blank, so the message
        // sits at the top.
        headingText?.run {
            dialog.findViewById<TextView>(R.id.headerText).text = this
        } ?: kotlin.run {
            dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE
        }

        dialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
            try {
                // Dismiss is wrapped because the window may already be gone when the activity is
                // being torn down.
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Showing a dialog on a finishing activity can fail with a window token error, hence the
        // guard.
        if (!isFinishing)
            dialog.show()
        return dialog
    }


    /**
     * Its OK button always runs performLogoutTask, which clears stored data and restarts at
     * PreLoginActivity, so the user cannot stay on the current screen after an unauthorized
     * response.
     */
    private fun showUserUnauthorizedDialog(headingText: String?, message: String): Dialog {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.messageText).text = message

        headingText?.run {
            dialog.findViewById<TextView>(R.id.headerText).text = this
        } ?: kotlin.run {
            dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE
        }

        dialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (!isFinishing && dialog.isShowing) {
                dialog.dismiss()
            }
            performLogoutTask()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (!isFinishing)
            dialog.show()
        return dialog
    }

    /**
     * The button is relabelled to the retry string, but its click only dismisses and, when
     * isOpenDashBoard is true, restarts DashBoard in a new task; any request retry is left to the
     * caller.
     */
    private fun showNetworkConnectionErrorRetryDialog(
        headingText: String?,
        msg: String,
        isOpenDashBoard: Boolean = false,
    ): Dialog {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.messageText).text = msg

        headingText?.run {
            dialog.findViewById<TextView>(R.id.headerText).text = this
        } ?: kotlin.run {
            dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE
        }

        dialog.findViewById<Button>(R.id.btnOK).apply {
            text = getString(R.string.retry)
            setOnClickListener { view: View? ->
                if (!isFinishing && dialog.isShowing) {
                    dialog.dismiss()
                }
                if (isOpenDashBoard)
                    redirectToActivityWithNewTask(DashBoard::class.java)
            }
        }

        if (!isFinishing)
            dialog.show()
        return dialog
    }

    /**
     * After the OK tap the activity finishes even if the dialog was no longer showing, so this
     * closes the screen that raised it.
     */
    open fun showMessageDialogWithFinishCurrentActivity(headingText: String?, message: String) {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.messageText).text = message

        headingText?.run {
            dialog.findViewById<TextView>(R.id.headerText).text = this
        } ?: kotlin.run {
            dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE
        }

        dialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (!isFinishing && dialog.isShowing) {
                dialog.dismiss()
            }
            finish()
        }

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!isFinishing)
            dialog.show()
    }

    /**
     * The analytics logout sits in its own try so that a failure there still lets local data
     * removal and the redirect run; NEW_TASK plus CLEAR_TASK drops the whole back stack so back
     * cannot return to signed-in screens.
     */
    fun performLogoutTask() {
        try {
            Smartech.getInstance(WeakReference(this)).logoutAndClearUserIdentity(true)
        } catch (e: Exception) {
        }
        try {
            Utility.removeData(this)
            val intent = Intent(this, PreLoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
        }
    }


    /**
     * ParentalLockActivity is checked first and wins over isCLearActivityTask: it sets the static
     * pinStatus to 2 before launching through performRedirection, which decides via
     * isAddRedirectPutExtra whether this screen finishes.
     */
    open fun <T : BaseActivity> redirectToActivityDialog(
        redirectActivity: Class<T>, headingText: String?, message: String,
        isCLearActivityTask: Boolean = false,
        isAddRedirectPutExtra: Boolean = false
    ) {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)

        dialog.findViewById<TextView>(R.id.messageText).text = message
        headingText?.run {
            dialog.findViewById<TextView>(R.id.headerText).text = this
        } ?: kotlin.run { dialog.findViewById<TextView>(R.id.headerText).visibility = View.GONE }
        dialog.findViewById<Button>(R.id.btnOK).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            if (redirectActivity == ParentalLockActivity::class.java) {
                ParentalLockActivity.pinStatus = 2
                performRedirection(redirectActivity, isAddRedirectPutExtra)
            } else if (isCLearActivityTask) {
                redirectToActivityWithNewTask(redirectActivity)
            } else {
                redirectToActivity(redirectActivity)
            }
        })
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!isFinishing) dialog.show()
    }

    /**
     * Finishes the current screen, so the target replaces it on the back stack.
     */
    fun <T> redirectToActivity(redirectActivity: Class<T>) {
        startActivity(Intent(this, redirectActivity))
        finish()
    }

    /**
     * Clears the existing task and suppresses the transition animation, leaving the target as the
     * only activity.
     */
    private fun <T> redirectToActivityWithNewTask(redirectActivity: Class<T>) {
        val intent = Intent(this, redirectActivity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent);
        finish()
    }


    /**
     * vodUrl and contentId are added only when non-null, so the receiver sees no key rather than a
     * null value. Only with isAddRedirectPutExtra does this screen finish and the marker extra get
     * added; otherwise it stays underneath the new one.
     */
    fun <T : BaseActivity> performRedirection(
        redirectActivity: Class<T>, isAddRedirectPutExtra: Boolean,
        vodUrl: String? = null, contentId: String? = null
    ) {
        val intent = Intent(this, redirectActivity)
        vodUrl?.run {
            intent.putExtra(Constant.MOVIE_URL, vodUrl)
        }
        contentId?.run {
            intent.putExtra(Constant.CONTENT_ID, contentId)
        }
        if (isAddRedirectPutExtra) {
            intent.putExtra(Constant.REDIRECTED_ACTIVITY, Constant.REDIRECTED_ACTIVITY)
            startActivity(intent)
            finish()
        } else startActivity(intent)
    }

    /**
     * Clears the whole cache preference file once the seconds since the stored time reach the
     * stored reset interval. For example, 40000 ms elapsed with a reset of 30 gives 40 >= 30 and
     * clears, while 10000 ms gives 10 and keeps it. A missing time reads as 0, making elapsed time
     * huge, and a missing interval reads as 0, so either case clears.
     */
    open fun clearCachedApiData() {
        try {
            val sharedPreference =
                getSharedPreferences("ApiCacheSharedPreference", MODE_PRIVATE)
            val lastCachedTimeInMilliseconds =
                sharedPreference.getLong(Constant.LAST_CACHED_API_RESPONSE_TIME, 0)
            if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastCachedTimeInMilliseconds) >= sharedPreference.getInt(
                    Constant.CACHED_API_RESET_TIME, 0
                )
            ) {
                // clear() also removes the reset interval, so until it is written again every
                // later call clears; the time is then reset to 0.
                sharedPreference.edit().clear().apply()
                sharedPreference.edit().putLong(Constant.LAST_CACHED_API_RESPONSE_TIME, 0).apply()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns an unshown dialog with only the subscribe layout applied; the caller wires its
     * buttons and calls show.
     */
    protected fun getSubscriptionAlertDialogInstance(): Dialog {
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_subscribe_content)
        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /**
     * Same data removal and task-clearing restart as performLogoutTask, without the analytics
     * logout and without exception handling.
     */
    open fun showLoginPage() {
        Utility.removeData(this)
        val preLoginIntent = Intent(this, PreLoginActivity::class.java)
        preLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(preLoginIntent)
        finish()
    }

    /**
     * Reuses the OTP confirmation layout, hiding its plain phone field and showing the country
     * picker layout, whose et_phone and ccp views supply the number.
     */
    protected fun showMobileNumberEntryDialog() {
        val dialogSelectProfile = Dialog(this)
        dialogSelectProfile.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSelectProfile.setContentView(R.layout.dialog_confirm_otp)
        dialogSelectProfile.setCancelable(false)
        dialogSelectProfile.findViewById<TextView>(R.id.titleTv).text =
            getString(R.string.enter_mobile_number)

        dialogSelectProfile.findViewById<EditText>(R.id.phoneNumberEditText).visibility =
            View.GONE
        dialogSelectProfile.findViewById<RelativeLayout>(R.id.phoneNumberPicketLayout).visibility =
            View.VISIBLE

        val phoneNumberEditText = dialogSelectProfile.findViewById<EditText>(R.id.et_phone)
        val phoneNumberPicker = dialogSelectProfile.findViewById<CountryCodePicker>(R.id.ccp)

        dialogSelectProfile.findViewById<Button>(R.id.btn_yes)
            .setOnClickListener(View.OnClickListener {
                // Empty input never reaches validation; a number that validation rejects comes
                // back as an empty string and gets the same toast.
                if (phoneNumberEditText.text.isNullOrEmpty()) {
                    showInvalidNumberToast()
                } else {
                    val phoneNumber =
                        validatePhoneNumber(
                            phoneNumberEditText.text.toString(),
                            phoneNumberPicker.selectedCountryNameCode,
                            phoneNumberPicker.selectedCountryCode
                        )
                    if (phoneNumber.isNotEmpty()) {
                        try {
                            dialogSelectProfile.dismiss()
                        } catch (e: Exception) {
                        }
                        // The dialog is dismissed before the result is handed on, so the handler
                        // can open further UI over a clean screen.
                        getPhoneNumberFromDialog(
                            phoneNumber,
                            phoneNumberPicker.selectedCountryNameCode
                        )
                    } else {
                        showInvalidNumberToast()
                    }
                }
            })
        dialogSelectProfile.findViewById<Button>(R.id.btn_no)
            .setOnClickListener(View.OnClickListener {
                try {
                    dialogSelectProfile.dismiss()
                } catch (e: Exception) {
                }
            })
        dialogSelectProfile.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogSelectProfile.show()
    }

    /**
     * Sends the OTP request asynchronously with the stored customer token; a toast reports success
     * only when the HTTP call succeeded and the body's is_success is true, so a null body or a
     * false flag shows the error toast, as does a network failure.
     */
    fun sendOtpToCustomerMsisdn(phone: String) {
        val api = APIInterface.create(baseContext!!)
        val accessToken = Utility.getCustomerTokenFromPrefer(this)
        api.sendSubscriptionOtp(accessToken!!, phone)
            .enqueue(object : Callback<Success> {
                override fun onResponse(call: Call<Success>, response: Response<Success>) {
                    if (response.isSuccessful && response.body()?.is_success == true) {
                        Toast.makeText(
                            this@BaseActivity,
                            "Otp send successfully",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(this@BaseActivity, "Error occurred", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    Toast.makeText(
                        this@BaseActivity,
                        "Error occurred",
                        Toast.LENGTH_LONG
                    ).show()
                }

            })
    }

    /**
     * Returns an empty string for a rejected number. For Constant.BD the dialling code and number
     * are joined and the first two characters dropped: code "990" and number "1234567890" give
     * "9901234567890", then "01234567890", which is 11 digits starting with "01" and is kept.
     * Other countries get no checks: code "44" and number "7000" give "+447000".
     */
    protected fun validatePhoneNumber(
        phone: String,
        countryNameCode: String,
        countryCode: String
    ): String {
        var phoneNumber = ""
        if (countryNameCode.equals(Constant.BD, ignoreCase = true)) {
            // Local form: drop the first two digits of the dialling code, expect 11 digits starting with "01"
            val number = countryCode + phone
            phoneNumber = number.substring(2, number.length)
            if (!phoneNumber.startsWith("01") || phoneNumber.length != 11) {
                phoneNumber = ""
            }
        } else {
            phoneNumber = "+$countryCode$phone"
        }
        return phoneNumber
    }

    protected fun showInvalidNumberToast() {
        Toast.makeText(this, "Enter a valid mobile number", Toast.LENGTH_LONG).show()
    }

    /**
     * Despite its name it shows a message dialog, not a snackbar, and any exception from building
     * it is swallowed.
     */
    fun showInValidPhoneNumberSnackBar() {
        try {
            showMessageDialog(null, "Login with your Phone Number!")
        } catch (e: Exception) {

        }
    }


}
