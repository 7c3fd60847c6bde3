/*
 * Gathers video, image and audio files for the player screen and publishes them as a flat list in
 * which date headers can sit between file rows. A sourceType of 0 loads all three kinds, while 1,
 * 2 and 3 load only video, image or audio. Each query runs on the IO dispatcher, and since each
 * async is awaited before the next one starts, the queries run one after another. The collected
 * list goes through PlayerSortListSuspend, is flattened with headers when groupMode is 0, and is
 * assigned to videoFiles.
 */
package app.ads.loader

import android.content.Context
import app.network.AppException
import app.repository.AudioListTask
import app.repository.ImageListTask
import app.repository.PlayerSortListSuspend
import app.repository.VideoListTask
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class VideoListLoader(
    private val viewModel: PlayerViewModel,
    private val showLoading: Boolean,
    private val sourceType: Int,
    private val context: Context?,
    private val groupMode: Int,
    private val descending: Boolean,
    private val itemType: Int
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        // This is posted only when showLoading is true, and nothing in this loader clears it
        // afterwards.
        if (showLoading) {
            viewModel.dataLiveData.value = AppException.UnknownException()
        }

        val videoFileLists = ArrayList<VideoFileData>()

        if (sourceType == 0 || sourceType == 1) {
            val t1 = scope.async {
                // With a null context this yields null, so that source adds nothing.
                context?.let { withContext(Dispatchers.IO, VideoListTask(it, null) as suspend CoroutineScope.() -> List<VideoFileData>?) }
            }
            t1.await()?.let { if (it.isNotEmpty()) videoFileLists.addAll(it) }
        }

        if (sourceType == 0 || sourceType == 2) {
            val t2 = scope.async {
                context?.let { withContext(Dispatchers.IO, ImageListTask(it, null) as suspend CoroutineScope.() -> List<VideoFileData>?) }
            }
            t2.await()?.let { if (it.isNotEmpty()) videoFileLists.addAll(it) }
        }

        if (sourceType == 0 || sourceType == 3) {
            val t3 = scope.async {
                context?.let { withContext(Dispatchers.IO, AudioListTask(it, null) as suspend CoroutineScope.() -> List<VideoFileData>?) }
            }
            t3.await()?.let { if (it.isNotEmpty()) videoFileLists.addAll(it) }
        }

        if (context != null && videoFileLists.isNotEmpty()) {
            // The return value is discarded, and the flattening below reads videoFileLists
            // directly.
            withContext(Dispatchers.IO, PlayerSortListSuspend(groupMode, descending, videoFileLists, null) as suspend CoroutineScope.() -> Any?)
        }

        val videoFilesLiveData = viewModel.videoFiles
        val fileLists = ArrayList<VideoFileData>()
        if (videoFileLists.isNotEmpty()) {
            // Example: files dated A, A, B become [header A, A1, A2, header B, B1]. A date is
            // compared only with the last entry, so a sequence A, B, A produces three headers.
            // Each header copies the date and lastModified of the first file in its group.
            if (groupMode == 0) {
                // Grouped by date: a header entry (item type 2) starts each new date
                for (model in videoFileLists) {
                    // Entries with a null or blank path are dropped in both modes, and they never
                    // start a header.
                    if (!model.path.isNullOrBlank()) {
                        if (fileLists.isNotEmpty() && model.date == fileLists.last().date) {
                            model.setItemType(itemType)
                            fileLists.add(model)
                        } else {
                            val timeModel = VideoFileData().apply {
                                date = model.date
                                lastModified = model.lastModified
                                setItemType(2)
                            }
                            fileLists.add(timeModel)
                            model.setItemType(itemType)
                            fileLists.add(model)
                        }
                    }
                }
            } else {
                for (model in videoFileLists) {
                    if (!model.path.isNullOrBlank()) {
                        model.setItemType(itemType)
                        fileLists.add(model)
                    }
                }
            }
        }
        // An empty list is still assigned, so observers get a value even when nothing was found or
        // the context is null.
        videoFilesLiveData.value = fileLists
    }
}
