/*
 * Fetches the download task entities on the IO dispatcher and assigns the result, which may be
 * null, to MainViewModel's tabItemsLiveData. The wrapper class lets the call be launched as a
 * coroutine block and ignores its scope.
 */
package app.ads.loader

import app.repository.DownloadingDataTask
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.download2.DownloadEntity

suspend fun downloadingTasksCoroutine(model: MainViewModel){
    val taskInfo = withContext(Dispatchers.IO, DownloadingDataTask(null) as suspend CoroutineScope.() -> ArrayList<DownloadEntity>?)
    model.tabItemsLiveData.value = taskInfo
}

class DownloadingTasksCoroutine(private val model: MainViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadingTasksCoroutine(model)
}
