/*
 * Loads a user's story reels by id off the main thread, publishes them on reelsList, and uses
 * loadingState to mark the start and end of the load.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import app.repository.getUserStoryReelsDetailInfo
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 精彩集锦详情
class UserStoryReelsDetailViewModel : BaseViewModel() {

    @JvmField var loadingState: MutableLiveData<AppException> = MutableLiveData()

    @JvmField var reelsList: MutableLiveData<List<ReelsMediaItem>> = MutableLiveData()

    fun loadReels(id: String?, isShowLoading: Boolean) {
        if (isShowLoading) {
            // When loading should show, an UnknownException is posted before the request starts.
            loadingState.value = AppException.UnknownException()
        }
        // The fetch runs on Dispatchers.IO and its result is cast to a list of ReelsMediaItem. The
        // completion block then posts a ServerException to loadingState.
        safeLaunch(block = {
            @Suppress("UNCHECKED_CAST")
            reelsList.value = withContext(Dispatchers.IO) { getUserStoryReelsDetailInfo(id.toString()) } as List<ReelsMediaItem>?
        }, onComplete = {
            loadingState.value = AppException.ServerException()
        })
    }
}
