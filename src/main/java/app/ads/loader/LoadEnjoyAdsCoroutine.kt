package app.ads.loader

import android.content.Context
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the context and view model for the whole time the task runs.
 */
class LoadEnjoyAdsCoroutine(private val context: Context, private val viewModel: MainViewModel) {

    suspend fun load() {
        // The task is built on the IO dispatcher, so its construction work stays off the main
        // thread.
        withContext(Dispatchers.IO) { LoadEnjoyAdsTask(context, viewModel) }
    }
}
