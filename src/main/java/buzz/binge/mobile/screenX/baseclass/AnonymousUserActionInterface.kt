/*
 * Callbacks reporting anonymous sign-in, token and refresh-token outcomes; each has an empty
 * default body, so implementers override only the results they handle.
 */
package buzz.binge.mobile.screenX.baseclass

import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.screenX.Result

interface AnonymousUserActionInterface {

    fun googleSignInAnonymousResult(uid: String?, token: String?, isSuccess: Boolean) {}

    fun getAnonymousTokenResult(response: Result<AnonymousCustomer>, isSuccess: Boolean) {}

    fun getAnonymousRefreshTokenResult(response: Result<AnonymousCustomer>, isSuccess: Boolean) {}

}
