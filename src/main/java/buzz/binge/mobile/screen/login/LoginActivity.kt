/*
 * Runs the phone-number OTP login screen: on create it asks the server to send a code to the
 * number passed in the intent and locks the resend button for 30 seconds. The code is either typed
 * and submitted, or read from an SMS caught by the SMS Retriever receiver that sendOtp registers
 * after a successful send. Verification posts mobileNumber and the code; success saves the country
 * code and passes the customer data to performLoginTask, while a failed or refused call shows a
 * retry dialog that repeats the same step. sendOtp writes mobileNumber and verifyotp reads it, so
 * verification always uses the number from the most recent send. Every network call goes through
 * the local enqueue extension, which lets each call site declare its response and failure handlers
 * in one block.
 */
package buzz.binge.mobile.screen.login

import android.app.Dialog
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import coil.load

import com.google.android.gms.auth.api.phone.SmsRetriever

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * smsReceiver holds only the receiver that is currently registered, so unregisterSmsReceiver and
 * onDestroy know what to remove.
 */
class LoginActivity : BaseUserStatusActivity() {
    lateinit var btnSubmit: TextView
    lateinit var tvEnterNumber: TextView
    lateinit var tvGetCode: TextView
    lateinit var tvWait: TextView
    lateinit var resend_code: TextView
    /**
     * Progress dialog shown while verifyotp waits for the server; made non-cancelable below, so
     * only dismissDialog closes it.
     */
    lateinit var dialog: FetchingDialog

    private lateinit var background: ImageView
    /**
     * Set by sendOtp and read by verifyotp; empty until the first send.
     */
    var mobileNumber: String = ""
    private var smsReceiver: MySMSBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity_login)



        tvEnterNumber = findViewById(R.id.tvEnterNumber);
        tvGetCode = findViewById(R.id.tvGetCode)
        tvWait = findViewById(R.id.tvWait)

        resend_code = findViewById(R.id.resend_code)

        btnSubmit = findViewById(R.id.btn_submit)

        // The number comes from the launching intent; resend reads the same extra again.
        sendOtp(intent.getStringExtra(Constant.MSISDN).toString())
        background = findViewById(R.id.background)
        background.load("https://cdn.example/assets/static/media/login-bg.31b0fa3f.jpg")


        dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        btnSubmit.setOnClickListener {
            // The analytics event fires on every tap, before the OTP field is checked.
            BingeAnalyticsEvents.instance.trackAppLaunchEvent()

            if (findViewById<EditText>(R.id.et_otp).text.toString() == "" && findViewById<EditText>(R.id.et_otp).text.toString().length < 5) {
                findViewById<EditText>(R.id.et_otp).error = "Please Enter a valid OTP"

            } else {
                performOtpVerificationTask()
            }
        }

        // Resend is disabled while the countdown runs, so a new send and timer can only start
        // after the previous timer finished.
        resend_code.setOnClickListener {

            sendOtp(intent.getStringExtra(Constant.MSISDN).toString())
            performResendOtpTimerTask()
        }

        // Starts the first 30-second lock together with the initial send above.
        performResendOtpTimerTask()


    }

    private fun performResendOtpTimerTask() {
        try {

            resend_code.isEnabled = false;
            resend_code.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.continue_payment_btn_select_color);

            findViewById<TextView>(R.id.tvCodeTimeCounter)
                .visibility = View.VISIBLE
            // Runs for 30000 ms with a tick each 1000 ms; onTick shows whole seconds left by
            // integer division, e.g. 29400 ms shows 29.
            object : CountDownTimer(30000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tvCodeTimeCounter)
                        .setText((millisUntilFinished / 1000).toString())

                }

                /**
                 * Re-enables resend, restores its tint and hides the counter.
                 */
                override fun onFinish() {

                    resend_code.isEnabled = true;
                    resend_code.backgroundTintList =
                        ContextCompat.getColorStateList(this@LoginActivity, R.color.pack_unselect_color);
                    findViewById<TextView>(R.id.tvCodeTimeCounter)
                        .visibility = View.GONE
                }
            }.start()
        } catch (e: Exception) {

        }
    }

    fun sendOtp(phone: String) {
        mobileNumber = phone
        // Without a connection no request is made and only the no-internet message is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            val service = APIInterface.create(this)
            service.sendOTP(mobileNumber).enqueue {
                onResponse { response ->

                    try {

                        if (response.isSuccessful) {

                            // A null body throws here and is caught below, which shows the
                            // send-retry dialog.
                            val otpResponse = response.body()!!
                            if (otpResponse.is_success) {
                                Toast.makeText(this@LoginActivity, "OTP Sent", Toast.LENGTH_LONG)
                                    .show()

                                // Get an instance of SmsRetrieverClient, used to start listening for a matching
                                // SMS message.
                                val client = SmsRetriever.getClient(this@LoginActivity)

                                // Starts SmsRetriever, which waits for ONE matching SMS message. The matching
                                // SMS message will be sent via a Broadcast Intent with
                                // action SmsRetriever#SMS_RETRIEVED_ACTION.
                                val task = client.startSmsRetriever()

                                // Listen for success/failure of the start Task.
                                val smsVerification = MySMSBroadcastReceiver()
                                // The receiver is set up and registered only after the retriever
                                // started, so on start failure no SMS is read and the code must be
                                // typed.
                                task.addOnSuccessListener {
                                    // The listener is injected before registration so a broadcast
                                    // arriving right after registering already has a handler.
                                    smsVerification.injectListener(object :
                                        MySMSBroadcastReceiver.Listener {
                                        override fun onSmsReceived(str: String) {
                                            Toast.makeText(this@LoginActivity, str, Toast.LENGTH_LONG)
                                                .show()
                                            var fourDigitCode = ""
                                            // Takes the first run of four digits in the message;
                                            // for "code 123456" find() matches "1234", and with no
                                            // match the field is set to "".
                                            val p: Pattern = Pattern.compile("[0-9]{4}")
                                            val m: Matcher = p.matcher(str)
                                            if (m.find()) {
                                                fourDigitCode = m.group()
                                            }
                                            findViewById<EditText>(R.id.et_otp).setText(fourDigitCode)
                                            // Verification starts immediately with whatever was
                                            // put in the field, without waiting for a tap on
                                            // submit.
                                            performOtpVerificationTask()
                                            // The receiver is removed after the first message
                                            // because the retriever waits for only one matching
                                            // SMS.
                                            unregisterSmsReceiver()
                                        }

                                        // On timeout only the receiver is removed; the user can
                                        // still type the code.
                                        override fun onTimeOut() {
                                            Log.e("error", "time out")
                                            unregisterSmsReceiver()
                                        }
                                    })
                                    // The unregister call removes any receiver left from an
                                    // earlier send, so at most one stays registered after a
                                    // resend.
                                    try {
                                        // From Android 13 a receiver of a non-system broadcast
                                        // must say it is exported (required when targeting 34).
                                        unregisterSmsReceiver()
                                        val smsFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            registerReceiver(smsVerification, smsFilter, RECEIVER_EXPORTED)
                                        } else {
                                            registerReceiver(smsVerification, smsFilter)
                                        }
                                        // Stored only after registration succeeds, so
                                        // unregisterSmsReceiver never tries to remove a receiver
                                        // that was not registered.
                                        smsReceiver = smsVerification
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }


                                }

                                task.addOnFailureListener {
                                    // Failure to start the retriever is ignored.
                                }


                            } else {
                                // Reached when the server answers but reports is_success false;
                                // the submit button and progress bar are reset before offering a
                                // retry with the same phone.
                                btnSubmit.visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                                showOtpSendNetworkExceptionDialog(phone)
                            }
                        } else {
                            btnSubmit.visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            showOtpSendNetworkExceptionDialog(phone)
                        }
                    } catch (e: Exception) {
                        btnSubmit.visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        showOtpSendNetworkExceptionDialog(phone)
                    }

                }

                onFailure {


                    showOtpSendNetworkExceptionDialog(phone)

                }

            }
        } else {

            showMessageDialog(
                getString(R.string.no_internet),
                getString(R.string.no_internet_msg)
            )
        }

    }


    /**
     * Safe to call repeatedly: it does nothing when no receiver is held, and errors from
     * unregistering are printed, not thrown.
     */
    private fun unregisterSmsReceiver() {
        smsReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cleared in every case so a later call does not unregister the same receiver twice.
        smsReceiver = null
    }

    override fun onDestroy() {
        // Removes a still-registered receiver before the activity goes away.
        unregisterSmsReceiver()
        super.onDestroy()
    }

    fun verifyotp(otp: String) {

        // Shown before the request and closed by dismissDialog in both the response and failure
        // handlers.
        dialog.show()
        val service = buzz.binge.mobile.network.APIInterface.create(this)
        service.verifyotp(mobileNumber, otp).enqueue {
            onResponse { response ->
                dismissDialog()
                try {
                    // A refused code (200 with is_success false) gets the retry dialog too.
                    if (response.isSuccessful && response.body()?.is_success == true) {
                        val extras = intent.extras
                        // The country code from the intent is saved to preferences only when
                        // present and non-empty, leaving any earlier saved value otherwise.
                        var countryCode: String? = extras?.getString(Constant.COUNTRY_NAME_CODE)
                        if (!countryCode.isNullOrEmpty()) {
                            Utility.editInPreference(
                                this@LoginActivity,
                                Constant.COUNTRY_NAME_CODE,
                                countryCode
                            )
                        }
                        // The non-null assertion cannot fail here because the check above required
                        // a body with is_success true.
                        val successOtp: CustomerInformationModel = response.body()!!
                        performLoginTask(successOtp, mobileNumber)

                    } else {
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                        showOtpVerifyNetworkExceptionDialog()
                    }

                } catch (e: Exception) {

                    // Any exception while handling the response, including one from
                    // performLoginTask, closes the screen instead of showing a retry.
                    finish()

                }

            }
            onFailure {
                dismissDialog()

                showOtpVerifyNetworkExceptionDialog()

            }
        }
    }


    /* Dismiss Fetching Dialog */
    internal fun dismissDialog() {
        // Exceptions from dismissing, e.g. when the window is already gone, are printed rather
        // than thrown.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showOtpVerifyNetworkExceptionDialog() {

        try {
            // Uses the inherited result dialog with its OK button relabelled as Retry.
            val networkDialog: Dialog = showUnSuccessfulResultDialog(599, false)
            networkDialog.findViewById<Button>(R.id.btnOK).text = getString(R.string.retry)
            networkDialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
                networkDialog.dismiss()
                // Retry reads the OTP field again, so a corrected code can be entered before
                // tapping it.
                performOtpVerificationTask()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun performOtpVerificationTask() {

        if (AppUtils.isNetworkAvailable(this)) {
            verifyotp(findViewById<EditText>(R.id.et_otp).text.toString())

        } else {

            showMessageDialog(
                getString(R.string.no_internet),
                getString(R.string.no_internet_msg)
            )
        }

    }

    fun showOtpSendNetworkExceptionDialog(phoneNumber: String) {

        try {
            val networkDialog: Dialog = showUnSuccessfulResultDialog(599, false)
            networkDialog.findViewById<Button>(R.id.btnOK).text = getString(R.string.retry)
            networkDialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
                networkDialog.dismiss()
                // Retry repeats the send for the same number this dialog was created with.
                sendOtp(phoneNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Enqueues the call with the handlers that the block sets through onResponse { } and
     * onFailure { }; an event without a handler is ignored.
     */
    fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
        // The block runs first so both handlers are set before the call is enqueued and any result
        // can arrive.
        val callBackKt = CallBackKt<T>()
        callback(callBackKt)
        this.enqueue(callBackKt)
    }

    /**
     * Adapts Retrofit's Callback to lambdas; calling onResponse or onFailure again replaces the
     * earlier handler, so only the last one runs.
     */
    class CallBackKt<T> : Callback<T> {
        private var responseHandler: ((Response<T>) -> Unit)? = null
        private var failureHandler: ((Throwable) -> Unit)? = null

        fun onResponse(handler: (Response<T>) -> Unit) {
            responseHandler = handler
        }

        fun onFailure(handler: (Throwable) -> Unit) {
            failureHandler = handler
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // An event with no handler set is dropped silently.
            responseHandler?.invoke(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            failureHandler?.invoke(t)
        }
    }

}
