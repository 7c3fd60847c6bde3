/*
 * Loads the download task records on the IO dispatcher and publishes the resulting list, which may
 * be null, to the view model's task LiveData.
 */
package app.ads.loader

import android.content.Context
import app.repository.DownloadRecordLoad
import com.obsavel.videodownload.mvvm.viewmodel.SafeAddViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity

class SafeAddDataTask(
    private val viewModel: SafeAddViewModel,
    private val context: Context
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val downloadTasks = withContext(Dispatchers.IO, DownloadRecordLoad(context, null) as suspend CoroutineScope.() -> List<TaskEntity>?)
        // This runs after withContext has returned to the caller's dispatcher, which matters
        // because LiveData.value must be set on the main thread.
        viewModel.tasksLiveData.value = downloadTasks
    }
}
