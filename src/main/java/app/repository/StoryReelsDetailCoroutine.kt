/*
 * Serializes query variables for one highlight id, requests that highlight's reels detail, and
 * returns the items of the first reels entry, or null when the reply, its data or its list is
 * missing or empty.
 */
package app.repository

import app.download.http.InstagramClient
import api.instagram.service.HighlightApi
import com.google.gson.Gson
import com.obsavel.videodownload.mvvm.model.bean.HighLightReelsDetailBean
import com.obsavel.videodownload.mvvm.model.bean.UserStoryVariablesParams
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun getUserStoryReelsDetailInfo(id: String): List<*>? {
    val highlightApi = InstagramClient.retrofit.create(HighlightApi::class.java)
    // The query takes JSON variables; the highlight's id goes into highlight_reel_ids.
    val variables = UserStoryVariablesParams()
    variables.highlight_reel_ids = arrayListOf(id)
    // The other id lists are set to empty lists so Gson writes them as empty arrays.
    variables.location_ids = ArrayList()
    variables.reel_ids = ArrayList()
    variables.tag_names = ArrayList()
    val storyReelsMediaBean = suspendCoroutineUninterceptedOrReturn<HighLightReelsDetailBean?> { highlightApi.getHighlightReelsDetail("f455598773da838d763d2ebad0eb658b", Gson().toJson(variables), it) }

    return storyReelsMediaBean?.data?.reels_media?.let { reelsMedia ->
        if (reelsMedia.isNotEmpty()) {
            // If the reply holds two entries, only the first entry's items come back.
            reelsMedia[0].items
        } else
            null
    }
}
