package app.repository

import app.download.http.InstagramClient
import api.instagram.service.ReelsApi
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaBean

suspend fun getReelsMedia(pk: String): ReelsMediaBean? {
    return try {
        val reelsApi = InstagramClient.retrofit.create(ReelsApi::class.java)
        reelsApi.getReelsMedia(pk)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
