/*
 * Runs the Facebook URL analysis of a parsed page on the IO dispatcher, then publishes the
 * resulting bean, which may be null, to the download view model's info value.
 */
package app.ads.loader

import app.repository.FbUrlAnalysisSuspend
import com.obsavel.videodownload.mvvm.viewmodel.DownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document
import kotlinx.coroutines.CoroutineScope
import app.bean.FacebookUrlBean

class DownloadAnalysisLoader(
    private val model: DownloadViewModel,
    private val document: Document
) {
    suspend fun load() {
        val result = withContext(Dispatchers.IO, FbUrlAnalysisSuspend(document, null) as suspend CoroutineScope.() -> FacebookUrlBean?)
        model.infoLiveData.value = result
    }
}
