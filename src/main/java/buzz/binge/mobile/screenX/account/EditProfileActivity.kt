/*
 * onCreate binds the views and the progress dialog, reads the Customer extra and fills the form.
 * Tapping the photo or its link opens a content chooser. onActivityResult copies the chosen
 * picture into a cache file and previews it. Save checks the name and connectivity, then builds a
 * text part for the name and an image part from the cached file. The Call.enqueue extension
 * together with CallBackKt lets a Retrofit call take its success and failure handlers as lambdas.
 */
package buzz.binge.mobile.screenX.account

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import buzz.binge.mobile.R
import buzz.binge.mobile.model.customer.Customer
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils

import com.squareup.picasso.Picasso

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the profile passed as extra "profile_data" (a Customer) and lets the user change the name
 * and the photo. Save sends both through uploadProfileData; the photo part is sent only when a
 * new picture was picked.
 */
class EditProfileActivity : BaseActivity() {

    lateinit var progressDialog: Dialog
    lateinit var viewModel: EditProfileViewModel
    lateinit var ivProfile: ImageView
    lateinit var etName: EditText
    lateinit var tvPhone: TextView

    private var customer: Customer? = null

    /**
     * Copy of the picked picture in the cache directory; null until the user picks one.
     */
    private var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity_edit_profile)
        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        // The transparent window background leaves only the dialog's own layout visible, and
        // turning off cancelable stops the back key from dismissing it.
        progressDialog = FetchingDialog(this)
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.setCancelable(false)

        findViewById<LinearLayout>(R.id.llBack).setOnClickListener { finish() }
        ivProfile = findViewById(R.id.ivProfile)
        etName = findViewById(R.id.etName)
        tvPhone = findViewById(R.id.tvPhone)

        // A missing extra leaves customer null, and showProfile then leaves the form as the layout
        // defines it.
        customer = intent.getSerializableExtra("profile_data") as Customer?
        showProfile()

        ivProfile.setOnClickListener { pickImage() }
        findViewById<TextView>(R.id.tvChangePhoto).setOnClickListener { pickImage() }
        findViewById<Button>(R.id.btnSave).setOnClickListener { saveProfile() }
    }

    private fun showProfile() {
        customer?.let {
            etName.setText(it.name ?: "")
            tvPhone.text = it.phone ?: ""
            // A null or empty image path skips loading, so the view keeps its layout image.
            if (!it.image.isNullOrEmpty()) {
                // The image base URL ends with a slash that the image path already carries.
                Picasso.with(this).load(
                    BaseUrlCollection.BASE_URL_IMAGE.substring(
                        0,
                        BaseUrlCollection.BASE_URL_IMAGE.length - 1
                    ) + it.image
                ).placeholder(R.drawable.ic_profile).into(ivProfile)
            }
        }
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // startActivityForResult throws when no app can handle the intent; the catch only logs it
        // and the screen stays as it was.
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.change_photo)), REQUEST_PICK_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick with no data returns here before the request code and result code are checked.
        val uri: Uri = data?.data ?: return
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK) return
        try {
            // Every pick writes to the same cache file name, so it overwrites the previous copy.
            // Copying the stream gives a real File that asRequestBody can read later.
            val file = File(cacheDir, "profile_image.jpg")
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            // If copying throws, this assignment and the preview are both skipped, and any earlier
            // pick stays in place.
            imageFile = file
            ivProfile.setImageURI(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveProfile() {
        // Trimming means a name made only of spaces counts as empty and shows the error on the
        // field.
        val name = etName.text.toString().trim()
        if (name.isEmpty()) {
            etName.error = getString(R.string.enter_name_msg)
            return
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
            return
        }
        // Text fields travel as a map of named parts; here the only key is name, sent as plain
        // text.
        val dataHashMap = HashMap<String, RequestBody>()
        dataHashMap["name"] = name.toRequestBody("text/plain".toMediaTypeOrNull())
        // The form field is named image and carries the cached file's name, profile_image.jpg.
        val imagePart = imageFile?.let {
            MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }
        uploadProfileData(imagePart, dataHashMap)
    }

    // enqueues the call with callbacks configured through a CallBackKt builder
    fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
        // apply runs the builder block on a new CallBackKt, so the handlers are set before the
        // call starts. this.enqueue then resolves to Retrofit's own Callback overload and not back
        // to this extension.
        val callBackKt = CallBackKt<T>().apply(callback)
        this.enqueue(callBackKt)
    }

    /**
     * Adapts two optional lambdas to Retrofit's Callback interface.
     */
    class CallBackKt<T> : Callback<T> {
        /**
         * A handler left null means that outcome is ignored.
         */
        var onResponse: ((Response<T>) -> Unit)? = null
        var onFailure: ((Throwable?) -> Unit)? = null

        /**
         * Retrofit delivers every HTTP response here, error codes included, so checking
         * isSuccessful is up to the handler.
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure?.invoke(t)
        }
    }

    companion object {
        /**
         * Ties the chooser's result back to this screen in onActivityResult.
         */
        private const val REQUEST_PICK_IMAGE = 101
    }
}
