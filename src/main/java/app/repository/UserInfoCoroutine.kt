package app.repository

import app.download.http.InstagramClient
import api.instagram.service.UserApi
import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun getUserInfo(pk: Long?): UserInfoBean? {
    var userInfo: UserInfoBean? = null
    // A null or 0 pk skips the request, so the result is null.
    if (pk != null && pk != 0L) {
        val userApi = InstagramClient.retrofit.create(UserApi::class.java)
        userInfo = suspendCoroutineUninterceptedOrReturn<UserInfoBean?> { userApi.getUserInfo(pk!!, it) }
    }
    return userInfo
}
