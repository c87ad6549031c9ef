/*
 * Shows the signed-in customer's profile and active subscriptions. onCreate binds the views and
 * click handlers through initID. On each onStart, if the network is up, it shows the progress bar
 * and calls customerInfo. That method fetches customer data with the stored token and ID and fills
 * the views when the Retrofit callback arrives. The enqueue extension and CallBackKt let the call
 * supply onResponse and onFailure lambdas instead of a Callback object. loginCustomerObj is set
 * only from a successful response and is what the edit-profile click passes on, so that click does
 * nothing until the first load succeeds.
 */
package buzz.binge.mobile.screenX.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.model.customer.Customer
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screen.subscription.SubscriptionActivity
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screen.login.PreLoginActivity
import com.squareup.picasso.Picasso

class AccountActivity : BaseActivity() {

    lateinit var llBack: LinearLayout
    lateinit var llBuyPlan: RelativeLayout
    lateinit var textview: TextView
    /**
     * Null until customerInfo receives a customer; the edit-profile click reads it.
     */
    private var loginCustomerObj: Customer? = null
    lateinit var adapter: AccountAdapter
    lateinit var tvName: TextView
    lateinit var tvMobile: TextView
    lateinit var ic_profile: ImageView
    lateinit var llNoPackage: LinearLayout
    lateinit var progress: ProgressBar
    lateinit var llEditProfile: RelativeLayout
    lateinit var llPlan: RelativeLayout
    lateinit var recyclerView: RecyclerView
    lateinit var tvPlan: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity_account)
        this.initID()
    }

    /**
     * Runs on every return to the screen, so the profile and plans reload after
     * EditProfileActivity or SubscriptionActivity closes; with no network only a dialog is shown
     * and the views keep their previous content.
     */
    override fun onStart() {
        super.onStart()
        if (AppUtils.isNetworkAvailable(this)) {
            progress.visibility = View.VISIBLE
            customerInfo()
        } else {
            val noInternet = this.getString(R.string.no_internet)
            val noInternetMsg = this.getString(R.string.no_internet_msg)
            this.showMessageDialog(noInternet, noInternetMsg)
        }
    }

    /**
     * Must run before onStart, since the lateinit views are first read there and in customerInfo;
     * reading an unbound one throws UninitializedPropertyAccessException.
     */
    fun initID()
    {
        llBack= findViewById(R.id.llBack)
        llBack.setOnClickListener {
            finish()
        }
        tvName= findViewById(R.id.tvName)
        tvMobile= findViewById(R.id.tvMobile)
        textview= findViewById(R.id.textview)
        ic_profile= findViewById(R.id.ic_profile)
        llNoPackage= findViewById(R.id.llNoPackage)
        progress= findViewById(R.id.progress)
        tvPlan= findViewById(R.id.tvPlan)
        llPlan= findViewById(R.id.llPlan)
        llBuyPlan= findViewById(R.id.llBuyPlan)
        recyclerView= findViewById(R.id.recyclerView)
        // Vertical list of the active subscriptions; its adapter is set only in customerInfo.
        recyclerView.layoutManager=LinearLayoutManager(this)
        recyclerView.hasFixedSize()
        llEditProfile = findViewById(R.id.llEditProfile)
        llEditProfile.setOnClickListener {
            val intent = Intent(this@AccountActivity, EditProfileActivity::class.java)
            // Before a customer has been loaded, the click is ignored.
            if (loginCustomerObj != null) {
                // The customer is passed as a Serializable extra under the key profile_data.
                intent.putExtra("profile_data", (loginCustomerObj as Serializable?)!!)
                // Reuses an EditProfileActivity already on top of the task instead of stacking
                // another.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }

        llPlan.setOnClickListener{
            this.startActivity(Intent(this, SubscriptionActivity::class.java))
        }

        // Both plan rows open the same screen; customerInfo makes only one of them visible at a
        // time.
        llBuyPlan.setOnClickListener{
            this.startActivity(Intent(this, SubscriptionActivity::class.java))
        }
    }

    /**
     * Hides the plan row and the lay2 and view sections when the stored country code equals
     * Constant.BD, ignoring case.
     */
    private fun controlPremiumSubscription() {
        if (Utility.getCustomerCountryNameCode(this).equals(Constant.BD, true)) {
            llPlan.visibility = View.GONE
            findViewById<LinearLayout>(R.id.lay2).visibility = View.GONE
            findViewById<View>(R.id.view).visibility = View.GONE
        }
    }


    /**
     * The request runs asynchronously and its results are applied in the callback, which Retrofit
     * delivers on the Android main thread, so views can be updated there.
     */
    fun customerInfo()
    {
        val apii = APIInterface.create(this)
        val customerToken = Utility.getCustomerTokenFromPrefer(this)
        val customerID = Utility.getCustomerIdFromPrefer(this)
        apii.customerInfoFromMsisdn(customerToken, customerID).enqueue {
            // The progress bar is hidden first, whatever the outcome.
            onResponse = {
                progress.visibility= View.GONE
                if (it.isSuccessful) {
                    var model = it.body() as CustomerInformationModel?
                    if(model!!.customer==null)
                    {
                            // A body without a customer is treated as signed out: local data is
                            // cleared and PreLoginActivity is opened.
                            Utility.removeData(this@AccountActivity!!)
                            startActivity(Intent(this@AccountActivity!!, PreLoginActivity::class.java))
                            finish()
                    }
                    // Any exception while filling the views is logged, and the screen keeps
                    // whatever it already showed.
                    try{
                    loginCustomerObj=model!!.customer
                    tvName.text=model!!.customer!!.name
                    // the image base URL ends with a slash that the image path already carries
                    Picasso.with(this@AccountActivity!!).load(
                        BaseUrlCollection.BASE_URL_IMAGE.substring(
                            0,
                            BaseUrlCollection.BASE_URL_IMAGE.length-1
                        )+model!!.customer!!.image
                    )
                        .placeholder(R.drawable.ic_profile).into(ic_profile)
                    tvMobile.text=model!!.customer!!.phone
                    // With 0 subscriptions, the no-package section and buy button show; with one
                    // or more, the list, the plan row and its header replace them.
                    if(model!!.customer!!.active_subscriptions.size==0)
                    {
                        llNoPackage.visibility=View.VISIBLE
                        llBuyPlan.visibility=View.VISIBLE
                        llPlan.visibility=View.GONE
                        textview.visibility=View.GONE
                    }
                    else {
                        Log.e("subscription", "" + model!!.customer!!.active_subscriptions.size)
                        llNoPackage.visibility = View.GONE
                        llBuyPlan.visibility=View.GONE
                        llPlan.visibility=View.VISIBLE
                        textview.visibility=View.VISIBLE
                        // A new adapter is built on each load, so the list reflects the latest
                        // response.
                        adapter = AccountAdapter(
                            this@AccountActivity!!,
                            model!!.customer!!.active_subscriptions
                        )
                        recyclerView.adapter = adapter
                    }
                    }
                    catch (e: Exception)
                    {
                        Log.e("error", ""+e)
                    }
                } else if (it.code() == 401) {
                    this@AccountActivity!!.showUnSuccessfulResultDialog(401)
                } else {
                    this@AccountActivity!!.showUnSuccessfulResultDialog()
                }
            }
            // Called for network errors and for bodies that fail to convert.
            onFailure = {
                try {
                    // Hiding the progress bar is guarded so that the dialog in finally is still
                    // shown if it throws.
                    progress.visibility= View.GONE
                } catch (e: Exception) {
                } finally {
                    this@AccountActivity!!.showUnSuccessfulResultDialog()
                }

            }
        }
    }



    // enqueues the call with callbacks configured through a CallBackKt builder
    fun <T> Call<T>.enqueue(callback:  CallBackKt<T>.() -> Unit)  {
        // apply runs the builder on a fresh CallBackKt, so the lambdas assigned inside become its
        // fields before the call is queued.
        val kt = CallBackKt<T>().apply(callback)
        this.enqueue(kt)
    }

    /**
     * Forwards Retrofit's callbacks to optional lambdas; an unset lambda makes that outcome a
     * no-op.
     */
    class CallBackKt<T> : Callback<T> {
        var onFailure: ((Throwable) -> Unit)? = null
        var onResponse: ((Response<T>) -> Unit)? = null
        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure?.invoke(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
}
