package app.repository

import app.download.http.InstagramClient
import api.instagram.service.ReelsApi
import com.obsavel.videodownload.mvvm.model.bean.ReelsUserBean

suspend fun getReelsUser(pk: String): ReelsUserBean? {
    return try {
        val reelsApi = InstagramClient.retrofit.create(ReelsApi::class.java)
        reelsApi.getReelsUser(pk)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
