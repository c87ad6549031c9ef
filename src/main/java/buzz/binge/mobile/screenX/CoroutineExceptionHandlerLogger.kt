/*
 * Logs any exception handed to this coroutine context element at debug level under the
 * repository's tag, then returns without rethrowing, so nothing beyond the log happens.
 */
package buzz.binge.mobile.screenX

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineExceptionHandlerLogger(
    key: CoroutineExceptionHandler.Key,
    private val repository: AppDataSourceRepository
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d(repository.TAG,"CoroutineExceptionHandler got $exception")

    }

}
