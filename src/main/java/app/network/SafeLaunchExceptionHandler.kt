/*
 * Coroutine exception handler that turns each uncaught exception into a ResultBean through
 * ErrorHandler.parseError and passes it to onError.
 */
package app.network

import androidx.lifecycle.ViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SafeLaunchExceptionHandler(
        private val model: ViewModel,
        private val onError: (ResultBean) -> Unit
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
    /**
     * Runs only for exceptions the coroutine did not catch itself.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        var error = ErrorHandler.parseError(exception)
        onError(error)
    }
}
