/*
 * Supplies a video thumbnail to the success view model. It reuses a bitmap cached under the file's
 * name, and otherwise extracts one from the video file and caches it for later calls.
 */
package app.ads.loader

import android.content.Context
import android.graphics.Bitmap
import app.media.file.BitmapCache
import app.repository.VideoRepository
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.viewmodel.DownloadSuccessViewModel
import kotlinx.coroutines.CoroutineScope

class ThumbnailLoader(
    private val model: DownloadSuccessViewModel,
    private val videoData: VideoFileData,
    private val context: Context
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        var bitmap = BitmapCache.getBitmap(videoData.name)
        // Only a cache miss triggers extraction from the file, which runs on the caller's
        // dispatcher.
        if (bitmap == null) {
            bitmap = VideoRepository.getImageFromVideoFile(videoData)
            BitmapCache.putBitmap(videoData.name, bitmap)
        }
        model.bitmapLiveData.value = bitmap
    }
}
