/*
 * Looks up file data for a video by name on the IO dispatcher and publishes it, or null, to the
 * success view model's video file value. The suspend receiver-function form lets an instance be
 * launched directly.
 */
package app.ads.loader

import android.content.Context
import app.repository.FileDataLoad
import com.obsavel.videodownload.mvvm.viewmodel.DownloadSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import com.obsavel.ijkplayer_ui.bean.VideoFileData

class VideoFileLoader(
    private val model: DownloadSuccessViewModel,
    private val videoName: String,
    private val context: Context
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val data = withContext(Dispatchers.IO, FileDataLoad(videoName, null) as suspend CoroutineScope.() -> VideoFileData?)
        model.videoFileLiveData.value = data
    }
}
