/*
 * Lets a user redeem a gift voucher code. The submit button checks the stored paid or unpaid
 * status, then the code's format, then network availability, and only then calls
 * performSubscription. performSubscription observes the LiveData returned by GiftVoucherViewModel
 * and uses it to drive a blocking progress dialog and the result dialogs. onCreate must run
 * initComponent before createViewModel, because the view model factory is built from the injected
 * repository and preferences. initUi relies on mainBinding already being set. On success the user
 * is marked Prime in preferences, so any later submit goes straight to showFailedDialog.
 */
package buzz.binge.mobile.screen.subscription

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.databinding.ActivityGiftVoucherBinding
import buzz.binge.mobile.di.component.DaggerCommonViewComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.subscription.GiftVoucher
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class GiftVoucherActivity : BaseSubscriptionActivity() {
    private val TAG = "GiftVoucherActivity"
    lateinit var mainBinding: ActivityGiftVoucherBinding

    @Inject
    lateinit var repository: AppDataSourceRepository

    @Inject
    lateinit var preference: SharedPreferences

    lateinit var viewModel: GiftVoucherViewModel

    lateinit var dialog: FetchingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before createViewModel reads repository and preference, or those
        // lateinit fields throw when accessed.
        initComponent()
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_voucher)
        setCenterToolbarTitleText("GIFT VOUCHER")
        createViewModel()
        initUi()
    }

    private fun initUi() {

        // The progress dialog is created once and reused for every submit. It is not cancelable,
        // so the user cannot dismiss it while a request is in flight.
        dialog = FetchingDialog(this)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        mainBinding.btnSubmit.setOnClickListener {
            // A user whose stored status equals Constant.Prime, ignoring case, is stopped before
            // any input validation or network check.
            if (Utility.getPaidOrUnpaidUser(this).equals(Constant.Prime, true)) {
                showFailedDialog()
            } else {
                // A valid voucher code is 11 alphanumeric characters
                if (mainBinding.etVoucherNumber.text.toString().isBlank()) {
                    Toast.makeText(this, "Enter a voucher code", Toast.LENGTH_LONG).show()
                } else if (mainBinding.etVoucherNumber.text.toString().length == 11 && AppUtils.isAlphaNumeric(mainBinding.etVoucherNumber.text.toString())) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        performSubscription()
                    } else {
                        // Any exception from loading the strings or showing the dialog is caught
                        // and only printed, so the button stays usable.
                        try {
                            val title = getString(R.string.no_internet)
                            val message = getString(R.string.no_internet_msg)
                            showMessageDialog(title, message)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(this, "Enter valid voucher code", Toast.LENGTH_LONG).show()
                }
            }

        }


    }

    private fun performSubscription() {

            // Each submit adds another observer, tied to this activity's lifecycle, to the
            // LiveData the repository returns.
            viewModel.subscribeWithVoucherCode(mainBinding.etVoucherNumber.text.toString()).observe(this, Observer {result->
                when(result.status){
                    Result.Status.LOADING->dialog.show()
                    Result.Status.SUCCESS->{
                        dialog.dismiss()

                        // A SUCCESS with null data only dismisses the progress dialog. A rejected
                        // voucher arrives as SUCCESS with is_success false and shows the returned
                        // message.
                        result.data?.let {giftVoucher ->
                            if (giftVoucher.is_success){
                                // Writing the Prime flag is what makes the check in initUi block
                                // further submits.
                                Utility.editInPreference(this, Constant.Prime_KEY, Constant.Prime)
                                // Voucher redemptions are reported to analytics with a revenue of
                                // 0.0.
                                BingeAnalyticsEvents.instance.trackSuccessfulSubscription(this, "VoucherCodePackage", 0.0)
                                showSuccessDialog(giftVoucher)
                            }else{
                                showMessageDialog(null, giftVoucher.message)
                            }

                        }

                    }
                    Result.Status.ERROR->{
                        dialog.dismiss()
                        // Only the error code is passed on to showUnSuccessfulResultDialog; the
                        // ERROR result's data is not used.
                        showUnSuccessfulResultDialog(result.errorCode)
                    }
                }
            })
    }

    private fun showSuccessDialog(giftVoucher: GiftVoucher) {
        // This local dialog shadows the progress-dialog field for the rest of the method.
        val dialog = SubscriptionSuccessDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        dialog.setDialogMessage(giftVoucher.message)
    }

    private fun initComponent() {
        DaggerCommonViewComponent.builder().applicationComponent(
            ProjectX.getBaseObject(
                this
            ).appComponent()
        ).build().inject(this)
    }

    fun createViewModel() {
        // The factory receives the injected repository and preferences. ViewModelProvider returns
        // the same GiftVoucherViewModel for this activity across configuration changes.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        ).get(GiftVoucherViewModel::class.java)
    }
}
