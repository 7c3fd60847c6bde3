/*
 * Fetches home story data on Dispatchers.IO inside safeLaunch and posts it, possibly null, to
 * homeStoryLiveData. On error, dataLiveData receives either a LocalException with no message or a
 * ServerException.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Simple MVVM ViewModel for HomeStory.
 */
class HomeStoryViewModel : BaseViewModel() {

    @JvmField val homeStoryLiveData = MutableLiveData<HomeStoryBean>()

    /**
     * The context is only checked for null, and the repository call does not receive it.
     */
    fun loadStories(context: Context?) {
        if (context == null) return

        safeLaunch({
            val bean = withContext(Dispatchers.IO) { app.repository.getHomeStoryInfo() as HomeStoryBean? }
            homeStoryLiveData.value = bean
        }, {
            dataLiveData.value = AppException.LocalException()
        }, { dataLiveData.value = AppException.ServerException() })
    }

}
