/*
 * Resolves a Twitter post URL into download tasks for the download view model. It first queries a
 * JSON API through the shared Retrofit client for the video link, thumbnail, caption and hashtags.
 * If that yields no link, it fetches an HTML download page and scrapes the same fields. The
 * results are wrapped in a DlTasksHolder and posted to the status value; nothing is posted if the
 * page cannot be fetched either.
 */
package app.ads.loader

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import app.bean.DlTasksData
import app.bean.DlTasksHolder
import app.download.http.InstagramClient
import app.repository.DownloadRepository
import api.instagram.service.TwitterVideoApi
import app.util.LogUtils
import com.obsavel.videodownload.mvvm.viewmodel.DownloadViewModel
import org.json.JSONObject
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope

class TwitterUrlParser(
    private val model: DownloadViewModel,
    private val url: String
) : suspend CoroutineScope.() -> Unit {

    /**
     * Lets an instance be passed directly as a coroutine block; the receiving scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = parse()

    suspend fun parse() {
        val dlTasksData = DlTasksData()
        val urls = ArrayList<String>()
        val service = InstagramClient.retrofit.create(TwitterVideoApi::class.java)
        // Calls the suspending Retrofit method with this coroutine's continuation; the reply's
        // string form is treated as the JSON body.
        val jsonElement = suspendCoroutineUninterceptedOrReturn<Any?> { service.getTwitterVideo(url, it) }
        // A null or empty reply leaves urls empty, which sends control to the page fallback.
        if (jsonElement != null && jsonElement.toString().isNotEmpty()) {
            val body = jsonElement.toString()
            try {
                LogUtils.log("-------analysisUrlTwitter-------body:$body-------")
                val jsonObject = JSONObject(body)
                if (jsonObject.optString("Result") == "OK") {
                    val songName = jsonObject.optString("SongName")
                    // Without a direct FlvUrl, the link is built from the Dummy, Id, SongName,
                    // token1 and token2 fields; getString throws if one is absent, which lands in
                    // the catch.
                    val flvUrl = if (jsonObject.has("FlvUrl")) {
                        jsonObject.getString("FlvUrl")
                    } else {
                        "https://" + jsonObject.getString("Dummy") + ".workerserverbl.com/online/mp3.php?id=" + 
                        jsonObject.getString("Id") + "&mp3=" + songName + ".mp4&quality=hd&token1=" + 
                        jsonObject.getString("token1") + "&token2=" + jsonObject.getString("token2") + "&isPhoto=false"
                    }
                    // A link counts only if it is non-empty and contains "http", and it is added
                    // once.
                    if (flvUrl.isNotEmpty() && (flvUrl.contains("http") || flvUrl.contains("https"))) {
                        dlTasksData.isVideo = true
                        if (!urls.contains(flvUrl)) urls.add(flvUrl)
                    }
                    dlTasksData.thumbUrl = jsonObject.optString("Image")
                    dlTasksData.caption = songName
                    // A space is appended so the last tag also ends in one: "Fun #cat #dog" gives
                    // "#cat #dog ", whose matches "#cat " and "#dog " form labString.
                    if (songName.contains("#")) {
                        val strContent = songName.substring(songName.indexOf("#")) + " "
                        val pattern = Pattern.compile("#.*? ")
                        val matcher = pattern.matcher(strContent)
                        var labString = ""
                        while (matcher.find()) labString += matcher.group()
                        dlTasksData.labString = labString
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtils.log("-------analysisUrlTwitter-------dlTasksData:$dlTasksData"+"-------urls:-$urls")
        }
        
        // Any URL from the API is posted at once, and the page request is skipped.
        if (urls.size > 0) {
            val dlTasksHolder = DlTasksHolder()
            dlTasksHolder.tasksData = dlTasksData
            dlTasksHolder.paths = urls
            model.statusLiveData.value = dlTasksHolder
        } else {
            // The API gave no usable URL, so parse the download page instead
            val document = DownloadRepository.connectUrlByTwitter2(url)
            if (document != null) {
                // The first anchor with a download attribute supplies the video link when its href
                // is non-empty.
                var elements = document.select("a[download]")
                val element = elements.first()
                if (element != null) {
                    val attr = element.attr("href")
                    if (attr.isNotEmpty()) {
                        dlTasksData.isVideo = true
                        if (!urls.contains(attr)) urls.add(attr)
                    }
                }
                elements = document.select("img.img-thumbnail")
                if (elements != null) {
                    // Only the first thumbnail that has a src attribute is considered
                    for (element in elements) {
                        if (element.hasAttr("src")) {
                            val attr = element.attr("src")
                            if (attr.isNotEmpty()) {
                                dlTasksData.thumbUrl = attr
                            }
                            break
                        }
                    }
                }
                // Author and caption come from the first strong and p in the first div with that
                // exact inline style; if that div is absent, the author is left unset and the
                // caption is empty.
                val content = document.select("div[style=overflow-wrap: break-word;]").first()
                val author = content?.select("strong")?.first()?.text()
                if (author != null) dlTasksData.author = author
                var caption = content?.select("p")?.first()?.text() ?: ""
                if (caption.contains("https://")) {
                    caption = caption.substring(0, caption.indexOf("https://"))
                }
                dlTasksData.caption = caption
                if (caption.contains("#")) {
                    val strContent = caption.substring(caption.indexOf("#")) + " "
                    val pattern = Pattern.compile("#.*? ")
                    val matcher = pattern.matcher(strContent)
                    var labString = ""
                    while (matcher.find()) labString += matcher.group()
                    dlTasksData.labString = labString
                }
                LogUtils.log("-------analysisUrlTwitter2-------dlTasksData:$dlTasksData"+"-------urls:-$urls")
                // Here the holder is posted even when no link was found, so observers may get an
                // empty paths list.
                val dlTasksHolder = DlTasksHolder()
                dlTasksHolder.tasksData = dlTasksData
                dlTasksHolder.paths = urls
                model.statusLiveData.value = dlTasksHolder
            }
        }
    }
}
