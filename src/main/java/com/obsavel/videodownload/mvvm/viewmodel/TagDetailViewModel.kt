/*
 * Fetches tag details and media details through repository calls on the IO dispatcher, and
 * publishes each result to its own LiveData field. Each method turns a params object into JSON
 * with Gson and runs the request inside safeLaunch. Both methods also post AppException instances
 * to the inherited dataLiveData: UnknownException before the request in some cases, LocalException
 * from onError and ServerException from onComplete.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import app.repository.TagDetailCoroutine
import com.google.gson.Gson
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean
import com.obsavel.videodownload.mvvm.model.bean.TagDetailVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaDetailInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagDetailViewModel: BaseViewModel() {

    /**
     * Receives the tag result, which can be null when the request returns null.
     */
    @JvmField var tagDetailLiveData = MutableLiveData<TagDetailBean?>()
    /**
     * Each value carries the caller's isDownload flag, so observers can tell download requests
     * from plain ones.
     */
    @JvmField var mediaDetailLiveData = MutableLiveData<WrapMediaDetailInfoBean?>()

    /**
     * 启动协程请求标签详情，结果写入 tagDetailLiveData
     */
    fun getTagDetailInfo(tag: String?, next_page: String?, isFirstLoad: Boolean) {
        // A null next_page stops the call, but an empty non-null next_page still goes ahead.
        if (tag.isNullOrBlank() || next_page == null) {
            return
        }
        // Only the first load posts this status, so later page loads skip it.
        if (isFirstLoad){
            dataLiveData.value = AppException.UnknownException()
        }
        safeLaunch(block = {
            val variablesParams = TagDetailVariablesParams()
            variablesParams.tag_name = tag.toString()
            variablesParams.after = next_page.toString()
            val params = Gson().toJson(variablesParams)
            val result = withContext(Dispatchers.IO){
                // The result is cast to TagDetailBean?, so a non-null value of another type throws
                // ClassCastException.
                TagDetailCoroutine(params)() as TagDetailBean?
            }
            tagDetailLiveData.value = result
        }, onError = {
            dataLiveData.value = AppException.LocalException()
        }, onComplete = {
            dataLiveData.value = AppException.ServerException()
        })
    }

    /**
     * 启动协程请求媒体详情，结果写入 mediaDetailLiveData
     */
    fun getMediaDetailInfo(shortcode: String?, isDownload: Boolean) {
        // Download requests post no UnknownException.
        if (!isDownload){
            dataLiveData.value = AppException.UnknownException()
        }
        safeLaunch(block = {
            val result = WrapMediaDetailInfoBean()
            result.isDownload = isDownload
            var query: MediaDetailInfoBean? = null
            if (!shortcode.isNullOrBlank()){
                val variablesParams = MediaDetailInfoVariablesParams()
                variablesParams.shortcode = shortcode
                val params = Gson().toJson(variablesParams)
                query = withContext(Dispatchers.IO){
                    app.repository.getMediaDetailInfo(params) as MediaDetailInfoBean?
                }
            }
            result.mediaBean = query
            mediaDetailLiveData.value = result
        }, onError = {
            dataLiveData.value = AppException.LocalException()
        }, onComplete = {
            dataLiveData.value = AppException.ServerException()
        })
    }
}
