/*
 * Loads the favorite video list for a context and publishes it through favoriteListLiveData,
 * running the load on Dispatchers.IO inside safeLaunch. Failures go to the base class's
 * dataLiveData: the second handler posts a LocalException built from the error's retMsg, and the
 * third posts a ServerException.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import app.repository.FavoriteDataLoad
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * Simple MVVM ViewModel for loading favorite list.
 */
class FavoriteViewModel : BaseViewModel() {

    val favoriteListLiveData = MutableLiveData<List<VideoFileData>>()
    val favoriteCountLiveData = MutableLiveData<Int>()

    /**
     * A null context ends the call with no LiveData update, so observers keep whatever they last
     * received.
     */
    fun loadFavorites(context: Context?, showLoading: Boolean) {
        if (context == null) {
            return
        }
        safeLaunch({
            if (showLoading) {
                dataLiveData?.value = AppException.UnknownException()
            }
            val list = withContext(Dispatchers.IO, FavoriteDataLoad(context, null) as suspend CoroutineScope.() -> List<VideoFileData>?)
            // The IO result may be null, and null is posted as it is rather than an empty list.
            favoriteListLiveData.value = list
        }, {
            dataLiveData.value = AppException.LocalException(it.retMsg)
        }, { dataLiveData.value = AppException.ServerException() })
    }
}
