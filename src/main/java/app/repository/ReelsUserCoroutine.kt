/*
 * Fetches the reels user for a pk and turns any failure except cancellation into a printed stack
 * trace and a null result.
 */
package app.repository

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException

import app.download.http.InstagramClient
import api.instagram.service.ReelsApi
import com.obsavel.videodownload.mvvm.model.bean.ReelsUserBean

suspend fun getReelsUser(pk: String): ReelsUserBean? {
    return try {
        val reelsApi = InstagramClient.retrofit.create(ReelsApi::class.java)
        suspendCoroutineUninterceptedOrReturn<ReelsUserBean?> { reelsApi.getReelsUser(pk, it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
