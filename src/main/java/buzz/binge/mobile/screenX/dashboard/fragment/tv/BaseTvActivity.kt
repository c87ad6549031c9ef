/*
 * A base screen for live TV lists that sets up its own dependencies and loading state. In onCreate
 * it runs Dagger injection, builds WatchTvFragmentViewModel from the injected repository and
 * preference, and creates the loading dialog. loadTvList then observes the channel request. It
 * shows the dialog while loading, dismisses it on any outcome and hands a successful LiveTvModel
 * to the subclass's performTvListShowTask. onCreate must finish before loadTvList is called, since
 * tvViewModel and dialog are lateinit.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import buzz.binge.mobile.BaseClass.BaseCastScreenActivity
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.di.component.DaggerCommonFragmentComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.movie_details.FetchingDialog

abstract class BaseTvActivity: BaseCastScreenActivity() {
    private val TAG="BaseTvActivity"

    lateinit var tvViewModel: WatchTvFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because it fills in the repository and preference that the
        // ViewModel factory below uses.
        DaggerCommonFragmentComponent.builder()
            .applicationComponent(ProjectX.getBaseObjectFromAppCompt(this).appComponent())
            .build()
            .injectBaseTvFragment(this)

        //viewModel and repository
        tvViewModel = ViewModelProvider(
            this, AppViewModelFactory(repository, preference)
        )[WatchTvFragmentViewModel::class.java]

        createFetchDialog()
    }


    /**
     *
     * Fetching dialog
     *
     * **/
    lateinit var dialog: FetchingDialog
     fun createFetchDialog(){
        dialog= FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Being cancelable lets the user dismiss the loading dialog with back without waiting for
        // the request.
        dialog.setCancelable(true)
    }


    /**
     *
     *  Fetch Tv list.......
     *
     * **/
    fun loadTvList() {
        // The observer is bound to this activity's lifecycle, and each call adds a fresh observer
        // to whatever LiveData the ViewModel returns.
        tvViewModel.fetchTvChannelList().observe(this) { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    dialog?.show()
                }

                Result.Status.SUCCESS -> {

                    dialog.dismiss()
                    Log.d(
                        TAG,
                        "fetchTvChannelList SUCCESS: " + result.message + "  data: " + result.data
                    )
                    val list: LiveTvModel? = result.data
                    // A success with null data dismisses the dialog but never calls
                    // performTvListShowTask.
                    list?.let {

                        performTvListShowTask(it)
                    }
                }

                Result.Status.ERROR -> {
                    try {
                        dialog.dismiss()

                        Log.d(TAG, "fetchTvChannelList ERROR: " + result.data)
                        // An error code of 401 goes to the unauthorized-user handler. Every other
                        // error shows the generic failure dialog.
                        if (result.errorCode==401)
                            handleUnAuthorizeUserAction()
                        else
                            showUnSuccessfulResultDialog(null,true)
                    }catch (e:Exception){}

                }
            }
        }

    }


    abstract fun performTvListShowTask(liveTvModel: LiveTvModel)
}
