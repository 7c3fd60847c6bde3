/*
 * Runs LoadEnjoyAdsTask, built from the context, the view model and a null third argument, and
 * suspends the caller until the task finishes.
 */
package app.ads.loader

import android.content.Context
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.repository.LoadEnjoyAdsTask

class LoadEnjoyAdsCoroutine(private val context: Context, private val viewModel: MainViewModel) : suspend CoroutineScope.() -> Unit {

    /**
     * The receiver scope is unused; invoking the instance simply runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load() {
        // The task runs on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO, LoadEnjoyAdsTask(context, viewModel, null) as suspend CoroutineScope.() -> Any?)
    }
}
