/*
 * Measures a remote file's size for a download dialog and shows it in a TextView. While the size
 * is fetched, the progress bar is shown and the size view hidden. Afterwards the size view is
 * shown again with either a megabyte figure or an empty string.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.network.ViewModelExtensions.safeLaunch
import com.obsavel.videodownload.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class DownloadDialogViewModel : BaseViewModel() {

    /**
     * 获取视频大小
     */
    fun getDownloadFileLength(
        downloadUrl: String?,
        sizeView: TextView?,
        progressBar: ProgressBar?
    ) {
        safeLaunch {
            progressBar?.visibility = View.VISIBLE
            sizeView?.visibility = View.GONE

            var str = ""
            // runCatching absorbs any failure, such as a malformed URL or an IO error. str then
            // stays empty and the view shows blank text.
            runCatching { withContext(Dispatchers.IO) {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    val url = URL(downloadUrl)
                    val connection: URLConnection = url.openConnection()
                    try {
                        val contentLength = connection.contentLength
                        // For example, 5242880 bytes gives "5.00M". An unknown length of -1 gives
                        // "-0.00M". The format follows the default locale, so the decimal
                        // separator may be a comma.
                        str = String.format("%.2f", contentLength / 1024f / 1024f) + "M"
                    } finally {
                        (connection as? HttpURLConnection)?.disconnect()
                    }
                }
            } }
            // Runs even when the lookup failed, so the spinner is always hidden again.
            withContext(Dispatchers.Main) {
                progressBar?.visibility = View.GONE
                sizeView?.visibility = View.VISIBLE
                sizeView?.text = str
            }
        }
    }
}
