/*
 * Lists the customer's active TVOD subscriptions and lets them unsubscribe from a pack. onCreate
 * injects the repository and preferences, builds the ViewModel from them and then requests the
 * list. Each request is observed as a Result: LOADING shows a non-cancelable progress dialog,
 * SUCCESS fills the list or shows an empty message, and ERROR shows an error dialog, passing 401
 * separately. The adapter calls back through TvodSubscribePackListInterface; after a successful
 * unsubscribe the list is fetched again.
 */
package buzz.binge.mobile.screenX.tvod

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import android.content.SharedPreferences

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_tvod_pack_list.*

class TvodCustomerSubscribePackListActivity : BaseActivity(), TvodSubscribePackListInterface {

    private val TAG = "TvodCustomerSubscribePa"

    @Inject
    lateinit var repository: AppDataSourceRepository

    @Inject
    lateinit var preference: SharedPreferences

    lateinit var viewModel: TvodPackListActivityVM

    lateinit var dialog: FetchingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before createViewModel, because the factory reads the injected lateinit
        // repository and preference fields.
        initDagger()
        setContentView(R.layout.activity_tvod_pack_list)
        setCenterToolbarTitleText(getString(R.string.subscription_title_text))
        createViewModel()
        // Made non-cancelable so the user cannot dismiss it while a request is running; the
        // transparent background leaves only the dialog content visible.
        dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        packListRv.layoutManager = LinearLayoutManager(this)


        // Needs viewModel and dialog set first, since the observer uses both.
        getCustomerSubscribedTvodPackList()
    }


    private fun getCustomerSubscribedTvodPackList() {
        // The observer is bound to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel.getTvodPackList().observe(this, { result ->
            try {
                when (result.status) {
                    Result.Status.LOADING -> {
                        showDialog()
                    }
                    Result.Status.SUCCESS -> {

                        dismissDialog()
                        Log.d(TAG, "subscribeUi: ${result.data}")
                        // If data is null, the views are left as they were.
                        result.data?.apply {
                            customer_active_tvod_subscription?.apply {
                                // A null or empty list shows the message instead of the list.
                                if(active_subscriptions==null || active_subscriptions.isEmpty()){
                                    packListRv.visibility = View.GONE
                                    noPackMsgTV.visibility = View.VISIBLE
                                }else{
                                    noPackMsgTV.visibility = View.GONE
                                    packListRv.visibility = View.VISIBLE
                                    // Clearing first and then setting a new adapter forces a full
                                    // rebind with the fresh list. The activity is passed both as
                                    // context and as the unsubscribe listener.
                                    packListRv.adapter = null
                                    packListRv.adapter = TvodSubscribePackListAdapter(
                                        this@TvodCustomerSubscribePackListActivity,
                                        customer_active_tvod_subscription.active_subscriptions,
                                        this@TvodCustomerSubscribePackListActivity
                                    )
                                }
                            } ?: run {
                                // Reached when the response has no subscription object at all;
                                // this is treated the same as an empty list.
                                noPackMsgTV.visibility = View.VISIBLE
                                packListRv.visibility = View.GONE
                            }
                        }
                    }
                    Result.Status.ERROR -> {
                        try {
                            dismissDialog()
                            // A 401 gets its own dialog; every other error code, or none, gets the
                            // generic dialog.
                            if (result.errorCode != null && result.errorCode == 401) {
                                showUnSuccessfulResultDialog(401)
                            } else {
                                showUnSuccessfulResultDialog(null,true)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception thrown while handling a result falls back to the generic error
                // dialog.
                showUnSuccessfulResultDialog(null,true)
            }
        })
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        ).get(TvodPackListActivityVM::class.java)
    }

    private fun initDagger() {

        val commonViewComponent = DaggerCommonViewComponent.builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent()).build()

        commonViewComponent.inject(this)
    }

    // Called from the adapter through TvodSubscribePackListInterface with the pack id to drop.
    override fun unSubscribe(id: Int) {
        unSubscribePack(id)
    }

    // The isShowing checks let repeated LOADING or result states show or dismiss the dialog at
    // most once. Exceptions, e.g. if the window is already gone, are ignored.
    private fun showDialog() {
        try {
            if(!dialog.isShowing)
                dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun dismissDialog() {
        try {
            if(dialog.isShowing)
                dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun unSubscribePack(id: Int) {
        viewModel.unSubscribeTvodPack(id).observe(this, { result ->
            try {
                when (result.status) {
                    Result.Status.LOADING -> {
                        showDialog()
                    }
                    Result.Status.SUCCESS -> {

                        dismissDialog()
                        Log.d(TAG, "unSubscribePack:success ${result.data}")
                        // Fetches the list again so the removed pack disappears.
                        getCustomerSubscribedTvodPackList()
                    }
                    Result.Status.ERROR -> {
                        try {
                            dismissDialog()
                            if (result.errorCode != null && result.errorCode == 401) {
                                showUnSuccessfulResultDialog(401)
                            } else {
                                showUnSuccessfulResultDialog(null,true)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                showUnSuccessfulResultDialog(null,true)
            }
        })
    }

}
