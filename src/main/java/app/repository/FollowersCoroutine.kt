/*
 * Reads the current user id from private shared preferences, then requests the following list for
 * that id and returns the users in the reply, or null if there is no id or no reply.
 */
package app.repository

import android.content.Context
import app.media.file.DebugConfig
import app.download.http.InstagramClient
import api.instagram.service.FollowingApi
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.model.bean.FollowingBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun getFollowers(context: Context?): MutableList<User>? {
    // Stays 0 when the context is null, the key is missing or the read throws, and 0 means no
    // request is made.
    var userId = 0L
    try {
        context?.let {
            val shareKey = "video_download_info"
            val shareTag = "current_user_id"
            val sharedPreferences = context.getSharedPreferences(shareKey, Context.MODE_PRIVATE)
            userId = sharedPreferences.getLong(shareTag, 0L)
        }

    }catch (e: Exception){
        // debug-only thread lookup; nothing is logged
        if(DebugConfig.debugEnabled) {
            Thread.currentThread()
        }
    }

    if(userId == 0L){
        return null
    }

    val followingApi = InstagramClient.retrofit.create(FollowingApi::class.java)
    // The API method receives the continuation directly, so it either returns the reply at once or
    // suspends until resumed.
    return suspendCoroutineUninterceptedOrReturn<FollowingBean?> { followingApi.getFollowing(userId, "", it) }?.users
}
