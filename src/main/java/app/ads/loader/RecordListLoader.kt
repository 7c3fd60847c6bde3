/*
 * Loads the stored download records on the IO dispatcher and hands the list, or null, to the
 * record view model. Implementing a suspend function with a CoroutineScope receiver lets an
 * instance be passed straight to a coroutine builder.
 */
package app.ads.loader

import android.content.Context
import app.repository.DownloadRecordLoad
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity

class RecordListLoader(
    private val model: DownloadRecordViewModel,
    private val context: Context
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val records = withContext(Dispatchers.IO, DownloadRecordLoad(context, null) as suspend CoroutineScope.() -> List<TaskEntity>?)
        model.recordsLiveData.value = records
    }
}
