/*
 * Keeps a lazily created LiveData for NotificationInApp and starts a Retrofit request for a
 * customer's notifications using a token and id. enqueue runs the call asynchronously and later
 * reports through onResponse or onFailure.
 */
package buzz.binge.mobile.screenX.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import buzz.binge.mobile.model.notification.NotificationInApp
import buzz.binge.mobile.network.APIInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationInAppViewModel: ViewModel() {

    val notificationInAppLiveData: MutableLiveData<NotificationInApp> by lazy {
        MutableLiveData<NotificationInApp>()
    }

    fun fetchNotification(apiInterface: APIInterface, token: String, id: String){
        apiInterface.getCustomerNotification(token, id).enqueue(object : Callback<NotificationInApp>{
            override fun onResponse(call: Call<NotificationInApp>, response: Response<NotificationInApp>) {
            }

            override fun onFailure(call: Call<NotificationInApp>, t: Throwable) {
            }

        })
    }

}
