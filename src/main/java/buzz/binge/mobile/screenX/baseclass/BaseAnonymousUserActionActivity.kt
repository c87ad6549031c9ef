/*
 * Handles anonymous token outcomes for activities built on it: a successful fetch or refresh is
 * posted as a Success event on the default EventBus, a failed fetch falls back to the login page,
 * and a failed refresh retries anonymous sign-in.
 */
package buzz.binge.mobile.screenX.baseclass

import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.screenX.Result

import com.google.firebase.auth.FirebaseAuth

import org.greenrobot.eventbus.EventBus

abstract class BaseAnonymousUserActionActivity : BaseUserStatusActivity() {

    override fun getAnonymousTokenResult(response: Result<AnonymousCustomer>, isSuccess: Boolean) {
        if (isSuccess) {
            EventBus.getDefault().post(Success(true, true,"getAnonymousTokenResult"))
        } else {
            showLoginPage()
        }
    }

    override fun getAnonymousRefreshTokenResult(response: Result<AnonymousCustomer>, isSuccess: Boolean) {
        if (isSuccess) {
            EventBus.getDefault().post(Success(true, true,"getAnonymousRefreshTokenResult"))
        } else {
            signInAnonymously(FirebaseAuth.getInstance())
        }
    }

    // Refresh/recreate the activity
    private fun reCreateActivity() {
        // Starting the current intent and then finishing recreates the screen; passing 0, 0
        // suppresses the transition animation.
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }
}
