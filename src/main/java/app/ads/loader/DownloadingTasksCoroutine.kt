package app.ads.loader

import app.repository.DownloadingDataTask
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadingTasksCoroutine(model: MainViewModel){
    val taskInfo = withContext(Dispatchers.IO) {
        DownloadingDataTask()
    }
    // The result is published unchanged, null included, so this must run on the main thread.
    model.tabItemsLiveData.value = taskInfo
}
