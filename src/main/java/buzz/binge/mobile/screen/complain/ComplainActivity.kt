/*
 * Runs a feedback form. onCreate sets the toolbar title and calls initDI, which binds the views,
 * fills in a stored phone number and loads problem categories from the server into the spinner.
 * The submit button checks the inputs in a fixed order and copies them into fields, and only then
 * calls submitComplain, which reads those fields to post the complaint. Both network calls go
 * through the local enqueue extension and CallBackKt. A 401 or any other failure opens
 * showUnSuccessfulResultDialog, and an accepted submission opens ComplainDialog. Three image
 * buttons open an external page or the phone dialer.
 */
package buzz.binge.mobile.screen.complain

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.complain.Category
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.adapter.CustomSpinnerAdapter
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComplainActivity : BaseActivity() {

    lateinit var spProblem: Spinner
    lateinit var et_title: EditText
    lateinit var etQuery: EditText
    lateinit var btnSubmitComplain: TextView
    lateinit var etPhoneNumber: EditText
    /**
     * Category id of the chosen spinner entry; it stays 0 until a submission passes all checks.
     */
    var titleID: Int = 0
    /**
     * Assigned only in the submit click's final branch, so submitComplain must not run before it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var phone: String
    /**
     * Keeps the server's category order; titleList holds the same titles after a hint entry, so
     * spinner position p maps to titleArrayList[p - 1].
     */
    var titleArrayList: List<Category> = ArrayList()
    val titleList = ArrayList<String>()
    var description: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity_complain)
        // This local shadows the title field and leaves the field unset.
        val title = getString(R.string.my_feedback)
        setCenterToolbarTitleText(title)
        initDI()
    }

    fun initDI() {
        spProblem = findViewById(R.id.spTitle)
        et_title = findViewById(R.id.et_title)
        etQuery = findViewById(R.id.et_type_query)
        etPhoneNumber = findViewById(R.id.et_phone)
        btnSubmitComplain = findViewById(R.id.btn_submit_complain)
        // An empty stored value means no number is saved; a saved number is filled in and the
        // field is locked so it can't be edited.
        if (Utility.getMSISDNFromPrefer(this@ComplainActivity) != "") {
            etPhoneNumber.setText(Utility.getMSISDNFromPrefer(this))
            etPhoneNumber.isEnabled = false
        }
        if (AppUtils.isNetworkAvailable(this@ComplainActivity)) {
            val apiInterface = APIInterface.create(this)
            val customerToken = Utility.getCustomerTokenFromPrefer(ProjectX.getInstance())
            // The request is asynchronous, so the spinner has no adapter and no items until this
            // callback fills it.
            apiInterface.getProblemCategories(customerToken).enqueue {
                onResponse = {
                    if (it.code() == 401) {
                        showUnSuccessfulResultDialog(401)
                    } else {
                        if (!it.isSuccessful) {
                            showUnSuccessfulResultDialog()
                        } else {
                            // A successful reply with no body throws here on the non-null
                            // assertion.
                            titleArrayList = it.body()!!.categories.toList()
                            for (category in titleArrayList) {
                                titleList.add(category.title)
                            }
                            // The hint is added after the titles so that it sits at index 0;
                            // categories A and B give [hint, A, B].
                            titleList.add(0, getString(R.string.select_type))
                            // Initializing an ArrayAdapter

                            val spinnerArrayAdapter = CustomSpinnerAdapter(
                                this@ComplainActivity,
                                titleList // Array
                            )
                            spProblem.adapter = spinnerArrayAdapter
                        }
                    }
                }
                onFailure = {
                    showUnSuccessfulResultDialog()
                }
            }
        } else {
            val title = getString(R.string.no_internet)
            val message = getString(R.string.no_internet_msg)
            showMessageDialog(title, message)
        }
        btnSubmitComplain.setOnClickListener {
            // Position 0 is the hint, and -1 means nothing is selected, for example when the
            // categories never loaded, so both are rejected.
            if (spProblem.selectedItemPosition <= 0) {
                Toast.makeText(
                    this@ComplainActivity!!,
                    "Please select feedback type",
                    Toast.LENGTH_LONG
                ).show()
            } else if (et_title.text.toString().length == 0) {
                Toast.makeText(this@ComplainActivity!!, "Please Add Title", Toast.LENGTH_LONG)
                    .show()
            } else if (etPhoneNumber.text.toString().length == 0) {
                Toast.makeText(
                    this@ComplainActivity!!,
                    "Please Add Mobile Number",
                    Toast.LENGTH_LONG
                ).show()
            } else if (etQuery.text.toString().length == 0) {
                Toast.makeText(
                    this@ComplainActivity!!,
                    "Please write your Query",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The spinner's first entry is the "select type" hint, so positions are shifted by one
                titleID = titleArrayList[spProblem.selectedItemPosition - 1].id
                // With [hint, A, B] and position 2 selected, titleID is the id from
                // titleArrayList[1], which is B.
                title = et_title.text.toString()
                description = etQuery.text.toString()
                phone = etPhoneNumber.text.toString()
                // Network is checked again at submit time because it may have dropped since the
                // screen opened.
                if (AppUtils.isNetworkAvailable(this@ComplainActivity)) {
                    submitComplain()
                } else {
                    val title = getString(R.string.no_internet)
                    val message = getString(R.string.no_internet_msg)
                    showMessageDialog(title, message)
                }
            }
        }

        // Any exception from startActivity, such as no app able to open the link, is caught and
        // ignored, so the tap then does nothing.
        findViewById<ImageView>(R.id.fbImageView).setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://social.example/streaming.page")
                    )
                )
            } catch (e: Exception) {
            }
        }

        findViewById<ImageView>(R.id.webImageView).setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://social.example/streaming.page")
                    )
                )
            } catch (e: Exception) {
            }
        }

        findViewById<ImageView>(R.id.callImageView).setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                intent.setData(Uri.parse("tel:01700000000"))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showComplainDialog() {
        val dialog = ComplainDialog(this)
        // Makes the window background transparent so that only the dialog's own layout is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    fun submitComplain() {
        val apiInterface = APIInterface.create(this)
        val customerToken = Utility.getCustomerTokenFromPrefer(ProjectX.getInstance())
        val customerId = Utility.getCustomerIdFromPrefer(this)
        apiInterface.submitComplain(
            customerToken,
            titleID,
            title,
            description,
            customerId
        ).enqueue {
            onResponse = {
                try {
                    if (it.code() == 401) {
                        showUnSuccessfulResultDialog(401)
                    } else {
                        if (!it.isSuccessful) {
                            showUnSuccessfulResultDialog()
                        } else {
                            // A 2xx reply can still report failure through is_success, and that
                            // case shows a toast instead of the dialog.
                            if ((it.body() as Success).is_success) {
                                showComplainDialog()
                            } else {
                                Toast.makeText(this@ComplainActivity, "Server Error", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            onFailure = {
                showUnSuccessfulResultDialog()
            }
        }
    }

    // Enqueues the call with response and failure handlers set through the builder lambda
    fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
        // Creates the callback, lets the lambda set its handlers, and only then hands it to
        // Retrofit; a handler the lambda leaves unset stays null.
        val callBackKt = CallBackKt<T>()
        callback.invoke(callBackKt)
        this.enqueue(callBackKt)
    }

    /**
     * Turns Retrofit's Callback interface into two optional lambdas, so callers set only the
     * handlers they need.
     */
    class CallBackKt<T> : Callback<T> {
        var onResponse: ((Response<T>) -> Unit)? = null
        var onFailure: ((Throwable) -> Unit)? = null

        override fun onFailure(call: Call<T>, t: Throwable) {
            // If no failure handler was set, the safe call does nothing and the error is dropped.
            onFailure?.invoke(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }
    }
}
