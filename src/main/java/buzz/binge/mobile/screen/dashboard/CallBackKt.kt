package buzz.binge.mobile.screen.dashboard

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Retrofit callback that Call<T>.enqueue { ... } (DashBoardVM.kt) fills in, for example
 * call.enqueue { onResponse { r -> ... }; onFailure { t -> ... } }. A part left unset is skipped.
 */
class CallBackKt<T> : Callback<T> {
    private var responseBlock: ((Response<T>) -> Unit)? = null
    private var failureBlock: ((Throwable?) -> Unit)? = null

    fun onResponse(block: (Response<T>) -> Unit) {
        responseBlock = block
    }

    fun onFailure(block: (Throwable?) -> Unit) {
        failureBlock = block
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        responseBlock?.invoke(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        failureBlock?.invoke(t)
    }
}
