package app.repository

import app.download.http.InstagramClient
import api.instagram.service.HighlightApi

suspend fun getUserStoryReelsDetailInfo(id: String): List<*>? {
    val highlightApi = InstagramClient.retrofit.create(HighlightApi::class.java)
    val storyReelsMediaBean = highlightApi.getHighlightReelsDetail("f455598773da838d763d2ebad0eb658b", id)

    // Only the first reel's items are returned; null if data, reels_media or the list is absent or
    // empty.
    return storyReelsMediaBean?.data?.reels_media?.let { reelsMedia ->
        if (reelsMedia.isNotEmpty()) {
            reelsMedia[0].items
        } else
            null
    }
}
