/*
 * Builds the Following page list, with the signed-in user's own entry first and their followers
 * after it, and publishes it through followersLiveData. Inside safeLaunch two async jobs start
 * together. One fetches the followers on Dispatchers.IO. The other reads current_user_id from the
 * video_download_info preferences, fetches that user's info, copies it into a User and rewrites
 * the matching entry in the stored all_account JSON. Both results are awaited, followerList is
 * cleared and refilled, and errors reach dataLiveData as a LocalException or a ServerException.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.download.ProfilePicHelper
import app.media.file.DebugConfig
import app.repository.getUserInfo
import app.network.AppException
import app.network.ViewModelExtensions.safeLaunch
import com.google.gson.Gson
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.AllAccountBean
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.util.LogUtils

/**
 * Simple MVVM ViewModel for Following page.
 * Loads follower list and user info in parallel (async), merges and updates livedata.
 */
class FollowingViewModel : BaseViewModel() {

    val followersLiveData = MutableLiveData<List<User>>()
    @JvmField val selfUserLiveData = MutableLiveData<User>()
    /**
     * The same list instance is cleared and refilled on each load and then posted to
     * followersLiveData, so observers hold a reference to this mutable list rather than a
     * snapshot.
     */
    var followerList: MutableList<User> = arrayListOf()

    fun loadFollowers(context: Context?, showLoading: Boolean) {
        if (context == null) return

        safeLaunch({
            if (showLoading) {
                dataLiveData?.value = AppException.UnknownException()
            }

            // 使用 async 并行执行两个 IO 任务
            val followerDeferred = async {
                withContext(Dispatchers.IO) { app.repository.getFollowers(context) }
            }

            val userInfoDeferred = async {
                // If the stored id is missing or the read throws, the id is 0, so no user info is
                // fetched and a User with no fields set by this code is returned.
                val userId = try {
                    val settings = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    settings.getLong("current_user_id", 0)
                } catch (e: Exception) {
                    LogUtils.log(e.toString())
                    0L
                }
                val userInfoBean: UserInfoBean? = if (userId != 0L) {
                    withContext(Dispatchers.IO) { getUserInfo(userId) }
                } else {
                    null
                }
                // A User is returned even when no info was found, and the name checks after the
                // awaits decide whether it is shown.
                val user = User()
                if (userInfoBean?.user != null) {
                    user.pk = userInfoBean.user.pk
                    user.full_name = userInfoBean.user.full_name
                    user.username = userInfoBean.user.username
                    user.profile_pic_url = ProfilePicHelper.getProfilePicUrl(userInfoBean, false)

                    var allAccountJson = ""
                    try {
                        val settings = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        settings?.getString("all_account", "")?.let { allAccountJson = it }
                    } catch (e: Exception) {
                        LogUtils.log(e.toString())
                    }
                    // Blank stored JSON gives a null bean, so the account refresh below is
                    // skipped.
                    val allAccountBean = if (allAccountJson.isNotBlank()) {
                        Gson().fromJson(allAccountJson, AllAccountBean::class.java)
                    } else {
                        null
                    }
                    if (allAccountBean?.accountBeanSet != null) {
                        // Refresh the stored account that belongs to the current user
                        val accountBeanSet = allAccountBean.accountBeanSet!!
                        // Only the first account whose userId equals user.pk is replaced. The
                        // whole bean is then re-serialised and saved with apply(), which writes
                        // asynchronously, and the loop stops.
                        for (accountBean in accountBeanSet) {
                            if (accountBean.userId == user.pk) {
                                accountBean.user = user
                                val updatedJson = Gson().toJson(allAccountBean)
                                try {
                                    val settings = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                                    val editor = settings!!.edit()
                                    editor!!.putString("all_account", updatedJson)
                                    editor.apply()
                                } catch (e: Exception) {
                                    LogUtils.log(e.toString())
                                }
                                break
                            }
                        }
                    }
                }
                user
            }

            // 等待两个任务完成并并行返回结果，然后合并处理
            val userInfo = userInfoDeferred.await()
            val userFollowerFile = followerDeferred.await()

            followerList.clear()
            // The self entry is added only when full_name or username is non-blank. For example, a
            // User with a blank full_name but a username set is still added, while one with both
            // blank is left out and selfUserLiveData keeps its old value.
            userInfo?.let {
                if (it.full_name.isNullOrBlank().not()) {
                    followerList.add(it)
                    selfUserLiveData.value = it
                } else if (it.username.isNullOrBlank().not()) {
                    followerList.add(it)
                    selfUserLiveData.value = it
                }
            }

            // A null follower result adds nothing, which leaves just the self entry if there is
            // one.
            userFollowerFile?.let {
                followerList.addAll(it)
            }

            followersLiveData.value = followerList
        }, {
            dataLiveData.value = AppException.LocalException(it.retMsg)
        }, { dataLiveData.value = AppException.ServerException() })
    }

}
