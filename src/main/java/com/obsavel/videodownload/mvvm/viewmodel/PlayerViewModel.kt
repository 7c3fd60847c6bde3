/*
 * Reads a video's duration from its metadata on Dispatchers.IO, stores it on the given
 * VideoFileData, and refreshes that adapter row on the main thread only when a nonzero duration
 * was found.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import app.media.file.MediaFileHelper
import app.network.ViewModelExtensions.safeLaunch
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.ui.adapter.PlayerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerViewModel : BaseViewModel() {
    @JvmField val videoFiles = MutableLiveData<List<VideoFileData>>()
    val videoFilesPage = MutableLiveData<Any>()

    /**
     * 读取视频时长并写入 videoFileData，读到时长后刷新对应列表项
     */
    fun getDurarion(videoFileData: VideoFileData,path: String, adapter: PlayerAdapter, position: Int) = safeLaunch({
        var duration = 0L
        withContext(Dispatchers.IO) {
            // Holds width, height and duration in that order, each defaulting to 0 when its key is
            // missing or blank; only the duration at index 2 is read later.
            val videoInfo = ArrayList<Long>()
            try {
                if (path.isNotBlank()){
                    val uri = MediaFileHelper.INSTANCE.getMediaUri(VideoDownApplication.instance, path)
                    val mmr = MediaMetadataRetriever()
                    val width: String?
                    val height: String?
                    val dur: String?
                    try {
                        mmr.setDataSource(VideoDownApplication.instance, uri)
                        width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    } finally {
                        // Released in finally so the retriever is freed even when setDataSource or
                        // extraction throws.
                        mmr.release()
                    }


                    if (width != null && width.isNotBlank()) videoInfo.add(width.toLong())
                    else videoInfo.add(0)
                    if (height != null && height.isNotBlank()) videoInfo.add(height.toLong())
                    else videoInfo.add(0)
                    if (dur != null && dur.isNotBlank()) videoInfo.add(dur.toLong())
                    else videoInfo.add(0)
                }
            } catch (e: Exception) {
                e.toString()
            }

            if (duration == 0L) if (videoInfo.size >= 3) {
                duration = videoInfo[2]
            }

            // Set on the IO thread before the main-thread notify, so the rebound row reads the new
            // value; for example, a duration string of 12345 gives 12345 ms and a refresh of
            // position.
            videoFileData.duration = duration
        }

        withContext(Dispatchers.Main){
            if (duration != 0L) adapter.notifyItemChanged(position)
        }
    })

}
