/*
 * Backs the download screen by fetching a page's HTML through DownloadRepository and by sizing
 * remote files. Fetched pages are published to observers through responseLiveData. The size lookup
 * mirrors the dialog view model's version, but it does not catch failures.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.bean.DlTasksHolder
import app.bean.FacebookUrlBean
import app.network.ViewModelExtensions.safeLaunch
import app.repository.DownloadRepository
import com.obsavel.videodownload.base.BaseViewModel
import org.jsoup.nodes.Document
import com.obsavel.videodownload.app.ForInsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class DownloadViewModel : BaseViewModel() {
    @JvmField val logTag: String = DownloadViewModel::class.java.simpleName
    var responseLiveData = MutableLiveData<Document>()
    var infoLiveData = MutableLiveData<FacebookUrlBean>()
    var statusLiveData = MutableLiveData<DlTasksHolder>()

    /**
     * A null context yields false regardless of the channel.
     */
    fun isChannelAvailable(context: Context?): Boolean {
        // The channel counts as available only when the app channel is a non-empty
        // string.
        return context != null && !TextUtils.isEmpty(
            ForInsApplication.channel
        )
    }

    /**
     * 获取网页源码
     */
    fun connectUrl(context: Context?, url: String?, isRetry: Boolean) {
        // A missing context or URL returns without posting anything, so observers see no change.
        if (context == null || url.isNullOrEmpty()) {
            return
        }
        safeLaunch {
            val document = DownloadRepository.connectUrl(context, url, isRetry)
            // postValue may be called from any thread, but rapid posts can be merged so that only
            // the last one is delivered.
            responseLiveData.postValue(document)
        }

    }

    /**
     * 获取视频大小
     */
    fun getSizeByUrl(urlStr: String, textView: TextView) {
        safeLaunch {
            var str = ""
            withContext(Dispatchers.IO) {
                val url = URL(urlStr)
                val connection: URLConnection = url.openConnection()
                // The length is read before the finally block disconnects, so the try expression
                // still yields it.
                val contentLength = try {
                    connection.contentLength
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
                // Nothing here catches a bad URL or an IO failure. Such an exception leaves this
                // block, and the text is never set.
                str = String.format("%.2f", contentLength / 1024f / 1024f) + "M"
            }
            withContext(Dispatchers.Main) {
                textView.text = str
            }
        }
    }
}
