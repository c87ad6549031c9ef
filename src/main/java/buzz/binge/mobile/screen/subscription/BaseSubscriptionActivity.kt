/*
 * Gives the subscription screens that extend it three shared behaviours: dialogs that close the
 * screen, a refresh of the customer profile from the server, and routing after a pay-per-content
 * purchase. updateCustomerInfo shows a progress dialog and calls the customer-info endpoint with
 * the token and id read from preferences. A successful body is cached through
 * updateCustomerPrefInfo and then passed to getCustomerInformation, and errors go to
 * showUnSuccessfulResultDialog. performAfterTvodSubsAction posts a success event on the default
 * EventBus, then reads the launching intent's extras to pick the next screen before finishing.
 */
package buzz.binge.mobile.screen.subscription

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.view.Window
import android.widget.Button
import android.widget.TextView
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.screenX.privacy.LicenceActivity
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionMessageEvent
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.TVUtility
import buzz.binge.mobile.utils.Utility
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

open class BaseSubscriptionActivity : BaseActivity(), SubscriptionInterface {


    /**
     * @description show failure dialog; closes the activity on confirm
     * */
    protected fun showFailedDialog() {
         val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_subscription)
        // Back and outside taps are ignored, so the button is the only way out, and it also
        // finishes the activity.
        dialog.setCancelable(false)

        dialog.findViewById<TextView>(R.id.logout_text).text = getString(R.string.failed)
        dialog.findViewById<TextView>(R.id.description).text = getString(R.string.unsubscribe_msg)
        dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before finish() so its window closes before the activity is
            // torn down.
            finish()
        }
        // A transparent window background leaves only the layout's own shape visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * @param titleMsg title of the message.
     * @param bodyText Message body.
     * This method tracks the non-eligible user event and shows message dialog.
     * */
    protected fun showRemainderDialog(titleMsg: String, bodyText: String) {

        // The analytics event is recorded on every call, before the dialog appears.
        BingeAnalyticsEvents.instance.trackNonEligibleMobilePayUserEvent()
        showMessageDialogWithFinishCurrentActivity(titleMsg, bodyText)
    }

    /**
     * @description Method call to update customer information.
     * */
    protected fun updateCustomerInfo() {
        val dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The user can cancel the progress dialog with back, but the request keeps running and its
        // callbacks still fire.
        dialog.setCancelable(true)
        dialog.show()
        APIInterface.create(this).customerInfoFromMsisdn(
            Utility.getCustomerTokenFromPrefer(this),
            Utility.getCustomerIdFromPrefer(this)
        ).enqueue(object : Callback<CustomerInformationModel> {
            override fun onResponse(
                call: Call<CustomerInformationModel>,
                response: Response<CustomerInformationModel>
            ) {
                try {
                    dialog.dismiss()
                    if (response.isSuccessful) {
                        // Caching runs before getCustomerInformation, so the stored copy is in
                        // place when that handler runs. A null body throws here and is caught
                        // below, and then neither call happens.
                        updateCustomerPrefInfo(response.body()!!)
                        getCustomerInformation(response.body()!!)
                    } else {

                        // Only a 401 passes its status code on. Every other unsuccessful status
                        // uses the no-argument variant.
                        if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401)
                        } else {
                            showUnSuccessfulResultDialog()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Network and conversion errors land here and get the generic dialog after the
            // progress dialog closes.
            override fun onFailure(call: Call<CustomerInformationModel>, t: Throwable) {
                dialog.dismiss()
                showUnSuccessfulResultDialog()
            }
        })
    }

    protected fun updateCustomerPrefInfo(customerInformationModel: CustomerInformationModel) {
        try {
            val sharedPreferences: SharedPreferences =
                getSharedPreferences("ApiCacheSharedPreference", MODE_PRIVATE)
            AppDataSourceRepository.cacheApiResponseToPref(
                this,
                Constant.CUSTOMER_API_RESPONSE,
                customerInformationModel
            )
            // apiResetSeconds is stored under CACHED_API_RESET_TIME in the
            // ApiCacheSharedPreference file. apply() writes it to disk asynchronously.
            sharedPreferences.edit()
                .putInt(Constant.CACHED_API_RESET_TIME, customerInformationModel.apiResetSeconds)
                .apply()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    protected fun performAfterTvodSubsAction() {
        try {

            // The event is posted first, on every path, including when the intent has no extras.
            EventBus.getDefault().post(
                TvodSubscriptionMessageEvent(
                    "tvod_subscription_success",
                    true
                )
            )
            // The keys are checked in a fixed order and the first one present wins. For example,
            // an intent carrying both productId and TVOD_SUBSCRIPTION only opens the VOD detail
            // screen.
            if (intent.extras?.containsKey("productId") == true) {
                // productId is held as a string. A non-numeric value throws here, the exception is
                // caught below, and the activity stays open.
                AppUtils.openVodDetailActivity(this, intent.extras?.getString("productId")!!.toInt())
                finish()
            } else if (intent.extras?.containsKey("tvChannelId") == true) {
                // The channel product arrives as JSON under tvChannelProductObj. Its id is copied
                // into the global Constant.PRODUCT_ID before canOpenTv runs.
                val msisdnId =
                    Gson().fromJson(intent.extras?.getString("tvChannelProductObj", "-1"), Product::class.java)

                Constant.PRODUCT_ID = msisdnId.id.toString()
                TVUtility.canOpenTv(this, msisdnId, false)
                finish()
            } else if (intent.extras?.containsKey("TVOD_SUBSCRIPTION") == true) {
                startActivity(
                    Intent(
                        this,
                        TvodContentListActivity::class.java
                    ).putExtra("categoryid", intent.extras?.getInt("TVOD_PACK_ID", -1) as Serializable?
                    ).putExtra("tvod_subscription_success", true)
                )
                finish()
            } else if (intent.extras?.containsKey(Constant.RABBITHOLE_SUBSCRIPTION) == true) {
                startActivity(
                    Intent(
                        this,
                        LicenceActivity::class.java
                    ).putExtra(Constant.rabbithole_tvod_id, -1)
                )
                finish()
            } else {
                finish()
            }
        } catch (e: Exception) {
            // If any step throws, the exception is only logged, finish() is skipped and the
            // current screen stays.
            e.printStackTrace()
        }
    }
}
