/*
 * Fetches story media in two IO steps: the id is resolved to a user, and that user's id then loads
 * the media published to the story value.
 */
package app.ads.loader

import app.repository.getReelsMedia
import app.repository.getReelsUser
import com.obsavel.videodownload.mvvm.viewmodel.DownloadInsStoryUrlViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReelsMediaLoader(
    private val model: DownloadInsStoryUrlViewModel,
    private val id: String
) {
    suspend fun load() {
        val userBean = withContext(Dispatchers.IO) { getReelsUser(id) }
        val userId = userBean?.user?.id
        // A missing or blank user id posts null, so observers still receive a result.
        if (userId.isNullOrBlank()) {
            model.storyLiveData.value = null
        } else {
            val mediaBean = withContext(Dispatchers.IO) { getReelsMedia(userId) }
            model.storyLiveData.value = mediaBean
        }
    }
}
