package app.ads.loader

import android.content.Context
import app.repository.DownloadRecordLoad
import com.obsavel.videodownload.mvvm.viewmodel.SafeAddViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeAddDataTask(
    private val viewModel: SafeAddViewModel,
    private val context: Context
) {
    suspend fun load() {
        // LiveData.value must be set on the main thread, so call this from there.
        val downloadTasks = withContext(Dispatchers.IO) {
            DownloadRecordLoad(context)
        }
        viewModel.tasksLiveData.value = downloadTasks
    }
}
