/*
 * Exposes the dashboard's category data to observers as LiveData and adds a Retrofit Call
 * extension that builds its callback from a lambda.
 */
package buzz.binge.mobile.screen.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import buzz.binge.mobile.network.APIInterface
import com.google.gson.JsonObject
import retrofit2.Call

class DashBoardVM : ViewModel() {
    lateinit var liveCategory: MutableLiveData<JsonObject>
    private val resultListErrorObservable = MutableLiveData<Exception>()

    fun getCategory(apiInterface: APIInterface): MutableLiveData<JsonObject> {
        // Each call makes a new LiveData, so observers of an earlier one get nothing new;
        // liveCategory is lateinit, so reading it before the first call throws.
        liveCategory = MutableLiveData()
        callAllCategory(apiInterface)
        return liveCategory
    }

    private fun callAllCategory(apiInterface: APIInterface) {
    }

}

// Enqueues the call with a CallBackKt configured by the given block.
fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
    CallBackKt<T>().apply(callback).also {callBack ->
        enqueue(callBack)
    }
}
