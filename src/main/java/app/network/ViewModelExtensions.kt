package app.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ViewModelExtensions {

    // The same launch for callers outside a view model, Java ones included.
    @JvmStatic
    @JvmOverloads
    fun safeLaunch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit, onError: (ResultBean) -> Unit = {}, onComplete: () -> Unit = {}) =
        viewModel.safeLaunch(block, onError, onComplete)

    // The block-only form, for callers that pass the block as a trailing lambda.
    @JvmName("safeLaunchBlock")
    fun ViewModel.safeLaunch(block: suspend CoroutineScope.() -> Unit) = safeLaunch(block, {}, {})

    @JvmName("safeLaunchOn")
    fun ViewModel.safeLaunch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (ResultBean) -> Unit = {},
        onComplete: () -> Unit = {}
    ) {
        // Failures that escape the try, such as ones thrown by onError, onComplete or child
        // coroutines, reach this handler instead of going uncaught.
        viewModelScope.launch(
            context = SafeLaunchExceptionHandler(this,onError)
        ) {
            try {
                block()
            } catch (t: Throwable) {
                onError(ErrorHandler.parseError(t))
            } finally {
                onComplete()
            }
        }
    }
}
