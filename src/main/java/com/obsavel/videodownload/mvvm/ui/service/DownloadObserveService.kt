/*
 * Keeps a foreground notification alive while downloads run, mirroring each update from
 * TaskHolder.taskLiveData into per-file notifications. Every start command registers a single
 * forever-observer that reuses one notification builder and one RemoteViews. Notification ids come
 * from a process-wide cache keyed by file name, kept in the companion object. When a download
 * ends, the observer counts the unfinished rows in file_info and stops the service once none
 * remain; onDestroy then drops the foreground notification and the observer.
 */
package com.obsavel.videodownload.mvvm.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.collection.LruCache
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import app.download.TaskHolder
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity
import com.obsavel.videodownload.mvvm.ui.receiver.NotificationClickReceiver
import com.obsavel.videodownload.mvvm.ui.activity.DownloadSuccessActivity
import donwloader.fb.storysaver.fbdownloader.R
import app.util.ListUtils
import app.media.file.MediaFileUtils

class DownloadObserveService : Service() {
    private var taskObserver: Observer<TaskEntity>? = null
    private var notificationManager: NotificationManager? = null
    /**
     * One shared layout for every notification; each notify sends whatever name and status text it
     * holds at that moment.
     */
    private var remoteViews: RemoteViews? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        stopForeground(true)
        // observeForever is not tied to a lifecycle, so the observer must be removed here or it
        // keeps firing after the service is gone.
        taskObserver?.let {
            TaskHolder.taskLiveData.removeObserver(it)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel(
                "download",
                "download_notification",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager?.createNotificationChannel(channel)
        }

        // The observer captures this builder, so every later build uses the latest custom content
        // view.
        val b = NotificationCompat.Builder(this, "download")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(Notification.PRIORITY_LOW).setDefaults(Notification.DEFAULT_LIGHTS)
            .setAutoCancel(true)

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated starts reuse one PendingIntent
        // rather than stacking new ones.
        b.setContentIntent(
            PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, NotificationClickReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        val notification = b.build()
        // nextNotificationId is not advanced here, so the next new file name takes this same id
        // and its progress replaces the foreground notification. For example, a fresh process
        // starts in foreground with 50, the first file gets 50 and the next one gets 51.
        startForeground(nextNotificationId, notification)
        foregroundNotificationId = nextNotificationId
        // The observer rewrites only the name and status text, so these icon and shade settings
        // carry into every later notification.
        remoteViews = RemoteViews(packageName, R.layout.remoteview_download_notification).apply {
            setViewVisibility(R.id.ivNoticeTag, View.VISIBLE)
            setImageViewResource(R.id.ivNoticeTag, R.drawable.ic_prompt_completed)
            setViewVisibility(R.id.ivNoticeFailTag, View.GONE)
            setViewVisibility(R.id.viewNoticeFailShade, View.GONE)
            setTextViewText(R.id.tvNoticeStatus, resources.getString(R.string.str_download_complete))
        }
        // Only one observer stays registered however often the service is started.
        taskObserver?.let { TaskHolder.taskLiveData.removeObserver(it) }
        // LiveData hands a new observer its last value; that download's popup has been shown already.
        val replayed = TaskHolder.taskLiveData.value
        taskObserver = Observer<TaskEntity> {
            if (it.downloadType == 0 || it.downloadType == 1) {
                //更新通知栏
                remoteViews?.setTextViewText(R.id.tvNoticeName, it.task?.filename)
                // While downloadType is 0 the status reads "offset/total", each part formatted by
                // formatSize; on 1 it shows the completion string.
                remoteViews?.setTextViewText(R.id.tvNoticeStatus, if (it.downloadType == 0) MediaFileUtils.formatSize(it.currentOffset) + "/" + MediaFileUtils.formatSize(it.totalLength) else resources.getString(R.string.str_download_complete))
                val k = it.task?.filename!!
                // A cached name reuses its id; a new one takes the next id. For example, A then B
                // get 50 and 51, and a later update for A goes back to 50. The cache holds at most
                // 5120 names, and an evicted name gets a fresh id.
                val id = notificationIdCache.get(k) ?: run {
                    val i = nextNotificationId
                    notificationIdCache.put(k, i)
                    nextNotificationId++
                    i
                }
                b.setCustomContentView(remoteViews)
                val notification = b.build()
                notificationManager?.notify(id, notification)
                // A finished download offers itself in the "download finished" popup.
                if (it.downloadType == 1 && it !== replayed) {
                    startActivity(Intent(this, DownloadSuccessActivity::class.java).putExtra("filePath", it.videoFileData?.path ?: it.filePath)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                // Remembers the task shown in the foreground slot so its name can be redrawn there
                // when the service stops.
                if (id == foregroundNotificationId) {
                    currentTask = it
                }
            }
            if (it.downloadType == 1 || it.downloadType == 2) {
                val sql = "select count(*) from file_info where download_type=0 or download_type=-1"
                // Rows with download_type 0 or -1 count as still pending.
                val count = ListUtils.queryCount(sql, null)
                if (count <= 0) {
                    stopSelf()
                    if (currentTask != null) {
                        remoteViews?.setTextViewText(R.id.tvNoticeName, currentTask?.task?.filename)
                        b.setCustomContentView(remoteViews)
                        val notification = b.build()
                        notificationManager?.notify(foregroundNotificationId, notification)
                    }
                }
            }
        }
        TaskHolder.taskLiveData.observeForever(taskObserver!!)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        /**
         * Companion state lives for the whole process, so ids and the cache carry across service
         * restarts.
         */
        val notificationIdCache = LruCache<String, Int>(5120)
        var currentTask: TaskEntity? = null
        var nextNotificationId = 50
        var foregroundNotificationId = 50
    }
}
