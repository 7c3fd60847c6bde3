package app.ads.loader

import android.content.Context
import app.repository.DownloadImageTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun imageDownloadCoroutine(context: Context, url: String) {
    // Suspends until the download finishes on IO. Nothing is returned.
    withContext(Dispatchers.IO) {
        DownloadImageTask(context, url)
    }
}
