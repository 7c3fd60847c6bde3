/*
 * Deletes a favorite entry and reports the resulting count through favoriteCountLiveData. When
 * asked, it first sets an UnknownException on dataLiveData.
 */
package app.ads.loader

import android.content.Context
import app.network.AppException
import app.repository.DeleteFavoriteSuspend
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.viewmodel.FavoriteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

suspend fun favoriteDeleteCoroutine(
    model: FavoriteViewModel,
    liveValueExceptionState: Boolean,
    context: Context?,
    videoFileData: VideoFileData?
) {
    if (liveValueExceptionState) {
        model.dataLiveData?.value = AppException.UnknownException()
    }
    // Stays 0 when the context is null or the path is null or blank, so observers still get a
    // value.
    var result = 0
    if (context != null && videoFileData?.path?.isNotBlank() == true) {
        val filePathSaveInDb = videoFileData?.filePathSaveInDb
        // The stored database path, not the file path, is passed to DeleteFavoriteSuspend inside a
        // mutable reference holder; its Int result replaces the default 0.
        result = withContext(Dispatchers.IO, DeleteFavoriteSuspend(kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = filePathSaveInDb }, null) as suspend CoroutineScope.() -> Int)
    }
    model.favoriteCountLiveData.value = result
}

class FavoriteDeleteCoroutine(private val model: FavoriteViewModel, private val liveValueExceptionState: Boolean, private val context: Context?, private val videoFileData: VideoFileData?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = favoriteDeleteCoroutine(model, liveValueExceptionState, context, videoFileData)
}
