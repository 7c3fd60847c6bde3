/*
 * Runs DownloadCountSuspend on the IO dispatcher and publishes its Int result to the view model's
 * infoLiveData.
 */
package app.ads.loader

import app.repository.DownloadCountSuspend
import com.obsavel.videodownload.mvvm.viewmodel.DownloadInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

internal class DownloadCountCoroutine(private val viewModel: DownloadInfoViewModel) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val result = withContext(Dispatchers.IO, DownloadCountSuspend(null) as suspend CoroutineScope.() -> Int)
        // withContext returns to the caller's dispatcher, so this assignment runs wherever the
        // coroutine was started.
        viewModel.infoLiveData.value = result
    }
    
}
