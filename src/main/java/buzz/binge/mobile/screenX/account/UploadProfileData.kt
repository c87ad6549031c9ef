package buzz.binge.mobile.screenX.account

import android.util.Log
import android.widget.Toast

import buzz.binge.mobile.R
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import com.landalin.robireel.screen.dashboard.fragment.more.MoreFragment

import okhttp3.MultipartBody
import okhttp3.RequestBody

 fun EditProfileActivity.uploadProfileData(imageMultipartBody: MultipartBody.Part?, dataHashMap : HashMap<String, RequestBody>) {

    //CallBuilder-> register to listen onResponse and onFailure
    //if the device is offline or other failure reason, onFailure is called
    //it is not called when its on error due to some reason like internal server error.
    //it is called when server cannot be contacted.
    //onResponse is called when the server is contacted, even if it returns server error.
    //data load from response can be done in here. check if resposne is successful.
    val context = this

    //Create API interface object
    val apii = APIInterface.create(context)
    val token = Utility.getCustomerTokenFromPrefer(context)
    val customerId = Utility.getCustomerIdFromPrefer(context)

    val apiCall = if (imageMultipartBody == null) {
        apii.updateCustomerProfilePartMap (
            token, customerId.toInt(), dataHashMap
        )
    } else {
        apii.updateCustomerProfileWithImagePartMap(
            token, customerId.toInt(), imageMultipartBody, dataHashMap
        )
    }
    progressDialog.show()
    apiCall.enqueue {
        onResponse = {

            progressDialog.dismiss()
            if (it.isSuccessful) {
                val response = it.body() as CustomerInformationModel
                AppDataSourceRepository.cacheApiResponseToPref(context,
                    Constant.CUSTOMER_API_RESPONSE,response as Any)
                MoreFragment.isReloadSettingCustomerInfo = true
                Toast.makeText(baseContext, getString(R.string.success_profile_update_msg), Toast.LENGTH_LONG).show()

            } else if (it.code() == 401) {
                showUnSuccessfulResultDialog(401)
            } else {
                showUnSuccessfulResultDialog()
            }
        }
        onFailure = {
            progressDialog.dismiss()
            Log.d("ok", it?.message.toString())
            showUnSuccessfulResultDialog()
        }
    }
}
