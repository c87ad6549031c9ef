/*
 * Shows a three-column paged grid of products for one category, whose id, type and name come from
 * the launching intent's extras. The view model's LiveData of paging data feeds the adapter. The
 * adapter's load states then drive a loading dialog, an error dialog or the unauthorized-user
 * handler. In onCreate, initDagger runs before createViewModel, the dialog is built before
 * setupList, and the adapter exists before initObservers. A Success event on the EventBus re-runs
 * initObservers, which replaces the earlier LiveData observation.
 */
package buzz.binge.mobile.screenX.more_products

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.screenX.baseclass.BaseAnonymousUserActionActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreProductsActivity : BaseAnonymousUserActionActivity()  {

   lateinit var moreViewModel: MoreProductsActivityVM

   lateinit var adapter: MoreProductsRVAdapter

   lateinit var dialog: FetchingDialog

   private  val TAG = "MoreProductsActivity"

   /**
    * Keeps the last observed LiveData so a repeat call to initObservers can detach it before
    * observing a new one.
    */
   private var productListData: LiveData<*>? = null

   /**
    * Delivered on the main thread, because initObservers calls LiveData.observe, which must run
    * there.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEvent(event: Success) {
      Log.d(TAG, "onEvent: $event")

      initObservers()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      initDagger()
      setContentView(R.layout.activity_more_products_layout)
      // If the extras or the name are absent, toString on null puts the text "null" in the title.
      setCenterToolbarTitleText(intent.extras?.getString("CATEGORY_NAME").toString())
      createViewModel()

      Log.d(TAG, "onCreate: ${intent.extras?.getInt("CATEGORY_ID")} ${intent.extras?.getString("CATEGORY_TYPE")}")
         try
         {

            // The guard prevents a second registration, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
               EventBus.getDefault().register(this)
            }
         }
         catch (e: Exception)
         {
            e.printStackTrace()
         }


      dialog = FetchingDialog(this)
      dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
      dialog.setCancelable(true)
      setupList()
      initObservers()
   }

   private fun createViewModel() {
      moreViewModel = ViewModelProvider(
         this,
         AppViewModelFactory(
            repository,
            preference
         )
      ).get(
         MoreProductsActivityVM::class.java
      )
   }

   private fun initDagger() {
      DaggerCommonViewComponent.builder().applicationComponent(
         ProjectX.getBaseObject(this)
            .appComponent()
      ).build().inject(this)
   }


   private fun setupList() {
      adapter = MoreProductsRVAdapter()
      val moreProductsRecyclerView = findViewById<RecyclerView>(R.id.content_item_rv)
      moreProductsRecyclerView.layoutManager = GridLayoutManager(this, 3)
      moreProductsRecyclerView.adapter = adapter
      adapter.addLoadStateListener { loadState ->

         when {

            // A full refresh or a next-page load shows the dialog, and the isShowing check stops
            // repeated Loading states from showing it again.
            loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading -> {

               // Show dialog
               if(!dialog.isShowing) {
                  dialog.show()
               }

            }
            else -> {
               // Takes the first error in the order append, prepend, refresh, so a refresh error
               // alongside an append error reports the append one.
               val errorState = when {
                  loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                  loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                  loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                  else -> null
               }
               if (errorState != null) {
                  AppUtils.showToastMsgForDebugging(this, errorState.error.toString())
                  // An error whose message is exactly "401" goes to handleUnAuthorizeUserAction
                  // without dismissing the dialog.
                  if (errorState.error.message.equals("401"))//401
                  {
                     handleUnAuthorizeUserAction()
                  }
                  else
                  {
                     // Dismissal is wrapped so that a failure there still lets
                     // showUnSuccessfulResultDialog run.
                     try {
                        if (dialog.isShowing) {
                           dialog.dismiss()
                        }
                     } catch (e: Exception) { }
                     showUnSuccessfulResultDialog()
                  }
               }
               else
               {
                  if (dialog.isShowing) {
                     dialog.dismiss()
                  }
               }

            }
         }

      }
   }



   private fun initObservers() {

      // getInt returns 0 for a missing key, so categoryId is null only when the whole extras
      // bundle is missing.
      val categoryId: Int? = intent.extras?.getInt("CATEGORY_ID")
      val categoryType: String? = intent.extras?.getString("CATEGORY_TYPE")
      Log.d(TAG, "initObservers: ${categoryId} ${categoryType}")

      productListData?.removeObservers(this)
      // The !! throws NullPointerException here if there is no extras bundle or no CATEGORY_TYPE
      // string.
      val data = moreViewModel.getProductList(
         categoryId!!,
         categoryType!!
      )
      productListData = data
      data.observe(this) {
         // submitData is a suspend function, so each emitted PagingData is handed to the adapter
         // inside lifecycleScope.
         lifecycleScope.launch {
            adapter.submitData(it)
         }
      }

   }


   override fun onDestroy() {
      super.onDestroy()
      try
      {
         // Failures while unregistering are printed rather than thrown, so onDestroy completes.
         EventBus.getDefault().unregister(this)
      }
      catch (e: Exception)
      {
         e.printStackTrace()
      }

   }
}
