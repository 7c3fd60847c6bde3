/*
 * Finishes a completed download by saving its file record, publishing the result and updating
 * success statistics. The class is itself a suspend CoroutineScope receiver function, so an
 * instance can be handed straight to a coroutine builder. updateDbStatus runs SaveDataToDbTask on
 * the IO dispatcher and builds a TaskEntity from the returned record, posting it to
 * TaskHolder.taskLiveData. It then asks the media scanner to index the file and stores the last
 * success time and a running success count in "video_download_info". When done it cancels the
 * coroutine it ran in, whether or not a record was saved.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import app.media.file.DebugConfig
import app.repository.SaveDataToDbTask
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 更新数据库的下载状态
 */
class DownloadDbStatusUpdater(
    private val listener: DownloadLogListener,
    private val task: com.liulishuo.okdownload.DownloadTask,
    private val url: String,
    private val cause: com.liulishuo.okdownload.core.cause.EndCause
) : suspend CoroutineScope.() -> Unit {

    /**
     * Delegating invoke to updateDbStatus is what lets the instance stand in for a suspend
     * CoroutineScope.() -> Unit lambda.
     */
    override suspend fun invoke(scope: CoroutineScope) = updateDbStatus()


    /**
     * 更新下载状态，完成后取消所在的协程
     */
    suspend fun updateDbStatus() {
        val context = listener.context
        // The cast turns SaveDataToDbTask into the suspend block withContext expects; the database
        // and file work runs on IO while this coroutine waits for it.
        val saveData: VideoFileData? = withContext(Dispatchers.IO, SaveDataToDbTask(
                context, task.file?.path, url, null
            ) as suspend CoroutineScope.() -> VideoFileData?)
        val result: TaskEntity = TaskEntity()
        // A null record means nothing was saved, so publishing, scanning and counting are all
        // skipped and only the final cancel runs.
        if (saveData != null) {
            saveData!!.downloadUrl = url
            saveData!!.downloadType = 1
            result.setVideoFileData(saveData!!)
            result.setTask(task)
            result.setFilePath(task.file?.path)
            result.setDownloadUrl(task.url)
            result.setDownloadType(1)
            result.totalLength = saveData!!.size
            result.setCause(cause)

            if (DebugConfig.debugEnabled) {
                Thread.currentThread()
            }
            val t: TaskEntity = result
            // postValue can be called from any thread; LiveData delivers on the main thread, and
            // only the latest value reaches observers if several posts come before delivery.
            TaskHolder.taskLiveData.postValue(t)

            //通知系统媒体库
            var fileUri = saveData!!.uri
            if (fileUri == null) {
                if (!TextUtils.isEmpty(saveData?.path)) {
                    fileUri = Uri.parse("file://" + saveData!!.path)
                }
            }
            val finalFileUri = fileUri
            if (finalFileUri != null) {
                VideoDownApplication.instance.sendBroadcast(
                    Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", finalFileUri)
                )
            }
            // Despite the name, this is epoch milliseconds stored as a string.
            val seconds = System.currentTimeMillis().toString()
            if (context != null) {
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putString("download_success_last_time", seconds)
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage: String = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
            }
            var lastCount = 0
            if (context != null) {
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    lastCount = preference.getInt("download_success_count", 0)
                } catch (e: Exception) {
                    val errorMessage: String = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
            }
            // Read, add one, write: for example a stored count of 4 becomes 5, and a missing or
            // unreadable count starts from 0 and becomes 1.
            val currentCount = lastCount + 1
            if (context != null) {
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putInt("download_success_count", currentCount)
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage: String = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
            }
            // The success event is reported only while ContextHolder.reportEnabled is set.
            if (ContextHolder.reportEnabled) {
                EnjoyStaInternal.getInstance().eventReportNormal("DOWNLOADER_SUCCESS");
            }
        }
        // Cancels the job of the calling coroutine, so any work left in that scope after this
        // block stops too.
        coroutineContext.cancel()
    }
}
