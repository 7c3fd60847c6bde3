/*
 * Runs DownloadImageTask with the given context and URL on the IO dispatcher and discards its
 * result, so callers learn only whether it finished or threw. The wrapper class makes it
 * launchable as a coroutine block.
 */
package app.ads.loader

import android.content.Context
import app.repository.DownloadImageTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun imageDownloadCoroutine(context: Context, url: String) {
    withContext(Dispatchers.IO, DownloadImageTask(context, url, null) as suspend CoroutineScope.() -> Any?)
}

class ImageDownloadCoroutine(private val context: Context, private val url: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = imageDownloadCoroutine(context, url)
}
