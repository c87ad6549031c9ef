/*
 * Runs the bKash payment-setup screen: it loads the user's saved bKash wallets, lets them delete
 * the saved one or type a new number, and once the terms checkbox is ticked hands the pack details
 * and chosen number to BKashWebViewActivity. Each server call is a LiveData from
 * BKashSubscriptionViewModel whose observer shows the shared loading dialog and toggles view
 * groups by status. bkashWalletId holds the number to pay with: it is filled from the first loaded
 * wallet or from the input dialog and cleared after a delete. Injection must run before the view
 * model is built, and setContentView before any view is touched.
 */
package buzz.binge.mobile.screen.subscription

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.bkash_subscription.BkashCustomerList
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.Constant
import kotlinx.android.synthetic.main.activity_bkash_subscription.*
import javax.inject.Inject

class BKashSubscriptionActivity : BaseActivity(){


    /**
     * Both injected fields are filled by initComponent and are only valid after it runs.
     */
    @Inject lateinit var repository: AppDataSourceRepository
    @Inject lateinit var preference: SharedPreferences
    lateinit var viewModel: BKashSubscriptionViewModel

    /**
     * Shared loading indicator, shown on LOADING and dismissed on SUCCESS or ERROR by both server
     * calls.
     */
    lateinit var dialog : FetchingDialog

    companion object{
        private val TAG = "BKashSubscriptionActivi"
        /**
         * Kept in the companion object, so the list is shared by every instance of this activity
         * and outlives any single one.
         */
        var bkashWalletList: List<String>? = null
    }

    /**
     * Number forwarded to the payment screen; it stays null until a wallet loads or the user
     * enters one.
     */
    var bkashWalletId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the view model is created, because the factory reads the lateinit
        // repository and preference and would throw if they were still unset.
        initComponent()
        setContentView(R.layout.activity_bkash_subscription)
        setCenterToolbarTitleText(resources.getString(R.string.subscription_title_text))

        // The provider scopes the view model to this activity, so the same instance is returned
        // after a configuration change.
        viewModel = ViewModelProvider(this,
            AppViewModelFactory(repository, preference)
        ).get(BKashSubscriptionViewModel::class.java)

        // Made non-cancelable so the user cannot dismiss it while a request is still running.
        dialog = FetchingDialog(this, resources.getString(R.string.please_wait_msg)).setTransparentBackGroundResource()
        dialog.setCancelable(false)

        // The checkbox gates payment: ticking it tints and enables the button, and unticking
        // reverses both.
        conditionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isChecked){
                paymentBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.continue_payment_btn_select_color))
                paymentBtn.isEnabled = true
            }else{
                paymentBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.continue_payment_btn_unselect_color))
                paymentBtn.isEnabled = false
            }
        }



        paymentBtn.setOnClickListener {
            if(conditionCheckBox.isChecked){
                // Pack extras come from the intent that opened this screen, with -1 or 0.0 when
                // absent; bkashWalletId may still be null here.
                startActivity(Intent(this, BKashWebViewActivity::class.java)
                    .putExtra(Constant.PACKID, intent.getIntExtra(Constant.PACKID, -1))
                    .putExtra(Constant.PACK_AUTO_RENEWAL_STATUS, intent.getIntExtra(Constant.PACK_AUTO_RENEWAL_STATUS, -1))
                    .putExtra(Constant.BKASH_WALLET_NUMBER, bkashWalletId)
                    .putExtra(Constant.DATA_PACK_NAME, intent.getStringExtra(Constant.DATA_PACK_NAME))
                    .putExtra(Constant.DATA_PACK_PRICE, intent.getDoubleExtra(Constant.DATA_PACK_PRICE, 0.0))
                )
                // Finishing removes this screen from the back stack, so returning from the web
                // view skips it.
                finish()
            }
        }


        deleteAcnTv.setOnClickListener {
            showDeleteBKashAccountDialog()
        }

        addBKashAcnTv.setOnClickListener {
            Log.d(TAG, "addBKashAcnTv: $bkashWalletId")
            showBkashNumberInputDialog()
        }



        // Starts the wallet lookup as soon as the screen is created; the observer is bound to this
        // activity's lifecycle.
        getBkashCustomerInfo()



    }

    override fun onStart() {
        super.onStart()
    }

    private fun performActionForBKashUser(){
        // Precondition: bkashWalletList must be non-null and non-empty, which getBkashCustomerInfo
        // checks before calling this; only the first wallet is used.
        bkashWalletId = bkashWalletList!![0]
        bkashNumberTv.text = bkashWalletId
        groupDeleteNumberLayout.visibility = View.VISIBLE
        addBKashAcnTv.visibility = View.GONE
        termsLayout.visibility = View.VISIBLE
    }



    private fun deleteBKashNumber(){
        // Does nothing when no wallet number is set.
        bkashWalletId?.let {
            viewModel.deleteBkashWalletId(it).observe(this) { result ->
                when(result.status){
                    Result.Status.LOADING -> {
                        // Show Loading
                        dialog.show()
                        Log.d(TAG, "deleteBKashNumber: Loading")
                    }
                    Result.Status.SUCCESS -> {
                        // Hide Loading
                        Log.d(TAG, "deleteBKashNumber: ${result.data}")
                        dialog.dismiss()
                        // The payload is cast to Success; a null payload skips the block entirely.
                        val data = result.data as Success?
                        data?.let {
                            if(data.is_success){
                                // On a successful delete both the instance number and the shared
                                // list are cleared, and the layout returns to the add-number
                                // state.
                                bkashWalletId = null
                                bkashWalletList = null
                                groupDeleteNumberLayout.visibility = View.GONE

                                addBKashAcnTv.visibility = View.VISIBLE
                                termsLayout.visibility = View.GONE
                            }
                            else {
                                // Show Toast
                                Toast.makeText(this, data.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    Result.Status.ERROR -> {
                        // Hide Loading
                        dialog.dismiss()
                        Log.d(TAG, " deleteBKashNumber ERROR: ${result.message}")
                    }
                    Result.Status.EMPTY -> {

                    }
                }
            }
        }
    }

    private fun getBkashCustomerInfo(){
        viewModel.getBkashUserList().observe(this) {result ->
            when(result.status){
                Result.Status.LOADING -> {
                    Log.d(TAG, "subscribeUi: Loading")
                    // INVISIBLE rather than GONE keeps the layout's space reserved while loading.
                    bkashAcnInfoLayout.visibility = View.INVISIBLE
                    dialog.show()

                }
                Result.Status.SUCCESS -> {
                    dialog.dismiss()
                    Log.d(TAG, "subscribeUi: ${result.data}")
                    val data = result.data as BkashCustomerList?
                    data?.let {
                        // A non-empty list switches to the saved-wallet view; an empty one clears
                        // the shared list and offers the add button.
                        if(data.bkashWalletList.isNotEmpty()){
                            bkashWalletList = it.bkashWalletList
                            performActionForBKashUser()
                        }else{
                            bkashWalletList = null

                            groupDeleteNumberLayout.visibility = View.GONE

                            addBKashAcnTv.visibility = View.VISIBLE
                        }
                    }
                    // Shown after any SUCCESS, including one with a null payload.
                    bkashAcnInfoLayout.visibility = View.VISIBLE

                }
                Result.Status.ERROR -> {
                    dialog.dismiss()
                    bkashAcnInfoLayout.visibility = View.INVISIBLE
                    Log.d(TAG, "loadContinueWatch ERROR: ${result.message}")
                }
                // EMPTY leaves the views as they were.
                Result.Status.EMPTY -> {

                }
            }
        }
    }


    private fun initComponent(){
        DaggerCommonViewComponent
            .builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent())
            .build()
            .inject(this)
    }

    /**
     * Builds a yes/no confirmation by reusing the purchase dialog layout with its content section
     * hidden; inside this method `dialog` is the local confirmation dialog, not the loading field.
     */
    private fun showDeleteBKashAccountDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_bkash_confirm_purchase)
        // Not cancelable, so only Cancel or Delete can close it.
        dialog.setCancelable(false)

        val dialogMainLayout = dialog.findViewById(R.id.contentLayout) as ConstraintLayout
        dialogMainLayout.visibility = View.GONE

        val title = dialog.findViewById(R.id.titleTv) as TextView
        title.text = "Are you sure you want to delete your bKash Account?"
        title.isAllCaps = false
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F)
        title.setTypeface(null, Typeface.NORMAL)
        title.setPadding(15, 5, 15, 5)

        val btnNo = dialog.findViewById(R.id.btn_no) as TextView
        btnNo.text = "Cancel"
        val btnYes = dialog.findViewById(R.id.btn_yes) as TextView
        btnYes.text = "Delete"

        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        btnYes.setOnClickListener {
            // The confirmation closes before the delete starts, so the loading dialog shown by
            // deleteBKashNumber is not stacked on it.
            dialog.dismiss()

            deleteBKashNumber()
        }

        // A transparent window lets only the layout's own background show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }



    /**
     * Reuses the same purchase dialog layout as a number prompt, hiding price and auto-renew views
     * and revealing the phone field; it keeps the default cancelable behaviour.
     */
    private fun showBkashNumberInputDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_bkash_confirm_purchase)

        val bdtPriceTv = dialog.findViewById(R.id.bdtPriceTv) as TextView
        bdtPriceTv.visibility = View.GONE
        val dollorPriceText = dialog.findViewById(R.id.dollorPriceText) as TextView
        dollorPriceText.visibility = View.GONE
        val autoRenewSwitch = dialog.findViewById(R.id.autoRenewSwitch) as TextView
        autoRenewSwitch.visibility = View.GONE
        val statementText = dialog.findViewById(R.id.statementText) as TextView
        statementText.text = ""

        val phoneNumberEditText = dialog.findViewById(R.id.phoneNumberEditText) as EditText
        phoneNumberEditText.visibility = View.VISIBLE

        val title = dialog.findViewById(R.id.titleTv) as TextView
        title.text = "Enter Your bKash Number"
        title.isAllCaps = false
        title.setTypeface(null, Typeface.NORMAL)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F)
        title.setPadding(5, 5, 5, 5)


        val btnNo = dialog.findViewById(R.id.btn_no) as TextView
        btnNo.visibility = View.GONE
        val btnYes = dialog.findViewById(R.id.btn_yes) as TextView
        btnYes.text = "Confirm"

        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        btnYes.setOnClickListener {
            // Only an empty field is rejected, and the dialog stays open so the user can retry.
            if(TextUtils.isEmpty(phoneNumberEditText.text.toString())){
                Toast.makeText(this, "Enter Your bKash Number", Toast.LENGTH_LONG).show()
            }else{
                // The entered number is kept only in bkashWalletId and sent on with the payment
                // extras; the shared wallet list is not updated.
                bkashWalletId = phoneNumberEditText.text.toString()
                radioBtnBkashLayout.visibility = View.GONE
                termsLayout.visibility = View.VISIBLE
                dialog.dismiss()
                Log.d(TAG, "showBkashNumberInputDialog: $bkashWalletId")
            }
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }



}
