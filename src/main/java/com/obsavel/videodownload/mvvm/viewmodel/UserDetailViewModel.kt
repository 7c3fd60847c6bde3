/*
 * Loads user-profile data (a single post's media, IGTV pages, feed pages, and stories with
 * highlight reels) and posts each result to its own MutableLiveData. Each request method checks
 * its inputs and returns silently on bad ones, may post AppException.UnknownException to the
 * inherited dataLiveData, then runs the request through safeLaunch. In that call, onError posts
 * LocalException and onComplete posts ServerException. Network calls run inside
 * withContext(Dispatchers.IO), so each LiveData write happens after the call has returned to the
 * launching context.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import com.google.gson.Gson
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.MediaBean
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsBean
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.UserFeedBean
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVBean
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.UserStoryBean
import com.obsavel.videodownload.mvvm.model.bean.UserStoryVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean
import app.repository.getMediaInfo
import app.repository.UserFeedCoroutine
import app.repository.UserIgtvCoroutine
import app.repository.UserReelsCoroutine
import app.repository.UserStoryCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class UserDetailViewModel : BaseViewModel() {
    companion object {

        @JvmField
        var isLoading: MutableLiveData<Boolean> = MutableLiveData()

    }

    var imagePath: MutableLiveData<String> = MutableLiveData()

    var userFeedLiveData: MutableLiveData<UserFeedBean> = MutableLiveData()

    var userStoryLiveData: MutableLiveData<UserStoryBean> = MutableLiveData()

    var userDetailReelsLiveData: MutableLiveData<UserDetailReelsBean> = MutableLiveData()

    var userIGTVLiveData: MutableLiveData<UserIGTVBean> = MutableLiveData()

    /**
     * Wraps the fetched MediaBean together with the download flag, so an observer can tell a plain
     * lookup from a download request.
     */
    var wrapMediaLiveData: MutableLiveData<WrapMediaBean> = MutableLiveData()

    // 获取媒体信息
    fun downloadPost(url: String?, download: Boolean = false) {
        // Only non-download requests post UnknownException before launching; with download true,
        // dataLiveData first changes in onError or onComplete.
        if (!download) {
            dataLiveData.value = AppException.UnknownException()
        }
        safeLaunch(block = {
            val wrapMediaBean = WrapMediaBean()
            wrapMediaBean.isDownload = download
            var mediaBean: MediaBean? = null
            if (!url.isNullOrBlank()) {
                // A null or blank url skips the fetch, and the wrapper is still posted with a null
                // mediaBean; a non-null result that is not a MediaBean makes the cast throw.
                mediaBean = withContext(Dispatchers.IO) {getMediaInfo(url) as MediaBean?}
            }
            wrapMediaBean.mediaBean = mediaBean
            wrapMediaLiveData.value = wrapMediaBean
        }, onError = {
            dataLiveData.value = AppException.LocalException()
        }, onComplete = {
            dataLiveData.value = AppException.ServerException()
        })
    }

    // 获取用户IGTV列表数据
    fun fetchUserIGTV(
        id: Long,
        after: String?,
        isShowLoading: Boolean = true
    ) {
        // A zero id or null cursor returns before any LiveData changes, so fetchUserIGTV(0, "x")
        // posts no loading or completion signal at all.
        if (id == 0.toLong() || after == null) {
            return
        }
        if (isShowLoading) {
            dataLiveData.value = AppException.UnknownException()
        }
        // The id and cursor are copied as strings into the params object and serialized with Gson;
        // UserIgtvCoroutine receives that JSON.
        safeLaunch(block = {
            val userFeedVariablesParams = UserIGTVVariablesParams()
            userFeedVariablesParams.id = id.toString()
            userFeedVariablesParams.after = after.toString()
            val json = Gson().toJson(userFeedVariablesParams)
            userIGTVLiveData.value = if (!json.isNullOrBlank()) withContext(Dispatchers.IO) {UserIgtvCoroutine(json)() as UserIGTVBean?} else null
        }, onError = {
            dataLiveData.value = AppException.LocalException()
        }, onComplete = {
            dataLiveData.value = AppException.ServerException()
        })
    }

    // 获取下一页用户的Feed列表数据
    fun loadUserFeed(id: Long, after: String?, isShowLoading: Boolean = true) {
        // Same guard as the IGTV fetch: a zero id or null after makes the call a silent no-op.
        if (id == 0.toLong() || after == null) {
            return
        }
        if (isShowLoading) {
            dataLiveData.value = AppException.UnknownException()
        }
        safeLaunch(block = {
            userFeedLiveData.value = if (id != 0.toLong() && after != null) withContext(Dispatchers.IO) {
                // Unlike the other fetches, the id and cursor go to UserFeedCoroutine directly
                // instead of as Gson JSON.
                UserFeedCoroutine(id, after)() as UserFeedBean?
            } else null
        }, onError = {
            dataLiveData.value = AppException.LocalException()
        }, onComplete = {
            dataLiveData.value = AppException.ServerException()
        })
    }

    // 获取用户的Story和Reels
    fun loadStories(context: Context?, id: Long, isShowLoading: Boolean = true) {
        // The context is only null-checked; neither request uses it.
        if (context == null || id == 0.toLong()) {
            return
        }
        if (isShowLoading) {
            dataLiveData.value = AppException.UnknownException()
        }

        // The story request sends the id as the only reel_ids entry, with empty highlight,
        // location and tag lists, and the reels request sends it as user_id. Both start with async
        // and run concurrently.
        safeLaunch(block = {
            val userStoryVariablesParams = UserStoryVariablesParams()
            userStoryVariablesParams.highlight_reel_ids = ArrayList()
            userStoryVariablesParams.location_ids = ArrayList()
            userStoryVariablesParams.precomposed_overlay = false
            userStoryVariablesParams.reel_ids = arrayListOf(id.toString())
            userStoryVariablesParams.tag_names = ArrayList()
            val json = Gson().toJson(userStoryVariablesParams)

            val resultUserInfo = async {
                if (!json.isNullOrBlank()) withContext(Dispatchers.IO) { UserStoryCoroutine(json)() as UserStoryBean? } else null
            } // 获取用户Story

            val userDetailReelsVariablesParams = UserDetailReelsVariablesParams()
            userDetailReelsVariablesParams.user_id = id.toString()
            val detailReelsJson = Gson().toJson(userDetailReelsVariablesParams)

            val userTrayEdgeHighLightReelsBean = async {
                if (!detailReelsJson.isNullOrBlank()) withContext(Dispatchers.IO) { UserReelsCoroutine(detailReelsJson)() as UserDetailReelsBean? } else null
            } // 获取精彩集锦列表

            userStoryLiveData.value = resultUserInfo.await()
            userDetailReelsLiveData.value = userTrayEdgeHighLightReelsBean.await()
        }, onError = {
            dataLiveData.value = AppException.LocalException()
        }, onComplete = {
            dataLiveData.value = AppException.ServerException()
        })
    }
}
