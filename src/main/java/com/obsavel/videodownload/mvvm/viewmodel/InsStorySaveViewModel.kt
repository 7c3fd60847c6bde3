/*
 * Fetches media details for a link or saved-content details for a user name on Dispatchers.IO
 * inside safeLaunch, then publishes them through mediaInfo or saveInfo, while dataLiveData carries
 * status signals as AppException subtypes.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import app.repository.GetSaveInfoCoroutine
import app.repository.getMediaInfo
import com.obsavel.videodownload.mvvm.model.bean.MediaBean
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.SaveBean
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsStorySaveViewModel : BaseViewModel() {
    @JvmField
    val saveInfo: MutableLiveData<SaveBean> = MutableLiveData()
    @JvmField
    val mediaInfo: MutableLiveData<WrapMediaBean> = MutableLiveData()

    /**
     * 根据视频地址获取信息
     * @param isDownload 为 false 时先发送加载状态
     */
    fun getMediaInfo(url: String?, isDownload: Boolean) {
        // Posted before the coroutine is launched, and only for calls that are not downloads.
        if (!isDownload) dataLiveData.value = AppException.UnknownException()
        safeLaunch({
            val mediaBean = WrapMediaBean().apply {
                this.isDownload = isDownload
            }
            // A null or blank url skips the request, yet a WrapMediaBean with a null mediaBean is
            // still posted.
            mediaBean.mediaBean = if (!url.isNullOrBlank()) {
                withContext(Dispatchers.IO) {
                    getMediaInfo(url) as MediaBean?
                }
            } else {
                null
            }
            mediaInfo.value = mediaBean
        },{dataLiveData.value = AppException.LocalException()},{
            dataLiveData.value = AppException.ServerException()
        })
    }

    /**
     * 根据用户名获取保存信息
     */
    fun getSaveInfo(useName: String) {
        safeLaunch({
            // Unlike getMediaInfo, this status is set inside the coroutine and on every call.
            dataLiveData.value = AppException.UnknownException()
            val saveBean = withContext(Dispatchers.IO) {
                GetSaveInfoCoroutine(useName)() as SaveBean?
            }
            saveInfo.value = saveBean
        },{dataLiveData.value = AppException.LocalException()},{
            dataLiveData.value = AppException.ServerException()
        })
    }
}
