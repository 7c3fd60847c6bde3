/*
 * Resolves a Facebook video from a JSON object. The src, store and videoID fields go to
 * FacebookAnalysisSuspend on the IO dispatcher. The text fields are stripped of HTML, and the
 * thumbnail URLs are cut from between `("` and `")`. The cleaned values are written onto the
 * returned FacebookUrlBean, which is then published on facebookLiveData.
 */
package app.ads.loader

import app.repository.FacebookAnalysisSuspend
import com.obsavel.videodownload.mvvm.viewmodel.FacebookViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.bean.FacebookUrlBean

suspend fun facebookAnalysisCoroutine(model: FacebookViewModel, dataJSON: JSONObject) {
    // optString gives an empty string for a missing key instead of throwing, so absent fields just
    // produce empty text.
    val src = dataJSON.optString("src")
    val store = dataJSON.optString("store")
    val videoID = dataJSON.optString("videoID")
    val urlBean = withContext(Dispatchers.IO, FacebookAnalysisSuspend(src, store, videoID, null) as suspend CoroutineScope.() -> FacebookUrlBean?)
    val storyText = dataJSON.optString("text")
    val headThumbString = dataJSON.optString("headThumbText")
    val headTitleString = dataJSON.optString("headNameText")
    val videoThumbString = dataJSON.optString("videoThumbText")
    // Strip HTML tags, keeping paragraph and line breaks as newlines
    val regex = "<[^>]+>"
    var storyTextInfo = storyText
    // Closing paragraph tags and <br> become newlines before the tag regex runs; in the other
    // order they would vanish with no break, e.g. "<p>a</p><p>b</p>" becomes "a\nb\n".
    storyTextInfo = storyTextInfo.replace("</p>", "\n")
    storyTextInfo = storyTextInfo.replace("<br>", "\n")
    storyTextInfo = storyTextInfo.replace(regex.toRegex(), "")
    var headTitleInfo = headTitleString
    headTitleInfo = headTitleInfo.replace("</p>", "\n")
    headTitleInfo = headTitleInfo.replace("<br>", "\n")
    headTitleInfo = headTitleInfo.replace(regex.toRegex(), "")
    var headUrl = headThumbString
    var videoThumbUrl = videoThumbString
    try {
        // Takes the text between the first `("` and the first `")`, e.g. url("x.jpg") gives x.jpg.
        // If the closing marker is missing, its index is -1, substring throws, and the raw string
        // is kept.
        headUrl = headThumbString.substring(headThumbString.indexOf("(\"") + 2, headThumbString.indexOf("\")"))

        // Nested inside the head-thumbnail try, so a failure there skips this extraction and
        // videoThumbUrl keeps the raw string.
        try {
            videoThumbUrl =
                videoThumbString.substring(videoThumbString.indexOf("(\"") + 2, videoThumbString.indexOf("\")"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // A null result reaches the caller as NullPointerException after the text work, and nothing is
    // published.
    if (urlBean == null) {
        throw NullPointerException()
    } else {
        urlBean.storyText = storyTextInfo
        urlBean.headName = headTitleInfo
        urlBean.headThumbUrl = headUrl
        urlBean.videoThumbUrl = videoThumbUrl
        model.facebookLiveData.value = urlBean
    }
}

class FacebookAnalysisCoroutine(private val model: FacebookViewModel, private val dataJSON: JSONObject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = facebookAnalysisCoroutine(model, dataJSON)
}
