/*
 * Gets a thumbnail bitmap for a video file's path on the IO dispatcher, so the calling thread is
 * not blocked while it runs.
 */
package app.repository

import android.graphics.Bitmap
import app.media.file.MediaFileUtils
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoRepository {

    suspend fun getImageFromVideoFile(videoFile: VideoFileData): Bitmap {
        return withContext(Dispatchers.IO) {
            MediaFileUtils.getVideoThumbnail(videoFile.path)
        }
    }
}
