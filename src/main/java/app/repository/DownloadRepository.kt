/*
 * Fetches and parses HTML pages with Jsoup on the IO dispatcher, returning a Document, or null
 * when a request fails. connectUrl does a GET on the given address and may attach the stored
 * session cookie. connectUrlByTwitter2 posts the address as a form field to a download service and
 * parses its reply. Both use a 20 second timeout and log errors rather than throw them.
 */
package app.repository

import android.content.Context
import app.util.LogUtils
import app.common.util.SessionUtils
import app.media.file.DebugConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Connection
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

object DownloadRepository {

    suspend fun connectUrl(
        context: Context,
        url: String,
        useSession: Boolean?
    ): Document? {

        var doc: Document? = null

        try {
            withContext(Dispatchers.IO) {

                var connect: Connection = Jsoup.connect(url)
                connect.timeout(20 * 1000)

                // A null useSession is treated like false, so the cookie is sent only when the
                // flag is explicitly true.
                if (useSession != null && useSession) {
                    connect = connect.cookie("sessionid", SessionUtils.getSessionId(context))
                }

                doc = connect.get()

            }

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still ends it instead of returning
            // null.
            throw e
        } catch (e: Exception) {
            // Failures are only logged; the caller receives null
            val message = e.toString()
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()", "e")
            }
        }

        return doc
    }

    suspend fun connectUrlByTwitter2(
        url: String
    ): Document? {

        var doc: Document? = null

        withContext(Dispatchers.IO) {
            try {
                var connect: Connection = Jsoup.connect("https://twdown.net/download.php")
                connect = connect.timeout(20 * 1000)
                connect = connect.data("URL", url)

                doc = connect.method(Connection.Method.POST).execute().parse()

            } catch (e: Exception) {
                // Failures are only logged; the caller receives null
                val message = e.toString()
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log("Thread.currentThread()", "e")
                }
            }
        }

        return doc
    }
}
