/*
 * Signs in to Firebase anonymously, exchanges the token and UID for a customer token, and saves it
 * in preferences on success.
 */
package buzz.binge.mobile.screenX

import android.util.Log

import buzz.binge.mobile.utils.Constant

suspend fun AppDataSourceRepository.signInAnonymouslyDeferred() {
    val signInResult = firebaseSignInAnonymously()
    Log.d(TAG, "getAppInfoWithFirebaseSignInAnonymously: ${signInResult != null}")
    // A null sign-in result skips the exchange and leaves the stored token unchanged.
    signInResult?.let {
        val firebaseToken = it.first
        val firebaseUid = it.second
        val response = getAnonymusCustomerToken(firebaseToken, firebaseUid)
        val anonymousCustomer = response.data
        if (response.status == Result.Status.SUCCESS
            && anonymousCustomer != null
            && anonymousCustomer.is_success
        ) {
            Log.d(TAG, "firebaseSignInAnonymously: from server")
            // The Bearer prefix is stored with the token, so readers of Constant.TOKEN send it as
            // is.
            prefManager.edit()
                .putString(Constant.TOKEN, "Bearer " + anonymousCustomer.token)
                .apply()
        }
    }
}
