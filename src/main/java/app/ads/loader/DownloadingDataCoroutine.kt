/*
 * Loads the stored download records on the IO dispatcher, copies each into a TaskEntity for the UI
 * and publishes the list on the view model's downloadingLiveData. The DownloadingDataCoroutine
 * class wraps the suspend function as a coroutine block, so a caller can launch it directly; the
 * scope it receives is ignored.
 */
package app.ads.loader

import app.media.file.DebugConfig
import app.repository.DownloadingDataLoad
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity
import com.obsavel.videodownload.mvvm.viewmodel.DownloadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download2.DownloadEntity

suspend fun downloadingDataCoroutine(model: DownloadingViewModel) {
    val loadData = withContext(Dispatchers.IO, DownloadingDataLoad(null) as suspend CoroutineScope.() -> List<DownloadEntity>?)
    val list: ArrayList<TaskEntity> =
        arrayListOf()
    // When the loader returns null, the empty list is still published, so observers always receive
    // a value.
    if (loadData != null) {
        for (item in loadData) {
            val taskUI = TaskEntity()
            taskUI.file = item.file
            taskUI.downloadType = item.downloadType
            taskUI.downloadUrl = item.downloadUrl
            taskUI.currentOffset = item.currentOffset
            taskUI.totalLength = item.totalLength
            taskUI.downloadFrom = item.downloadFrom
            val message = "数据来源== ${item.downloadFrom}"
            // Debug-only trace of the data source; nothing is printed here
            if (DebugConfig.debugEnabled && message != null) {
                Thread.currentThread()
            }
            list.add(taskUI)
        }
    }
    // LiveData's value setter needs the main thread; withContext resumes on the caller's
    // dispatcher, so this must be launched from a main-thread coroutine.
    model.downloadingLiveData.value = list
}

class DownloadingDataCoroutine(private val model: DownloadingViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadingDataCoroutine(model)
}
