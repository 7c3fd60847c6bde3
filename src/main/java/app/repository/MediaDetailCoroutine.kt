/*
 * Queries media detail for the given parameter, passing a fixed string first, and returns the
 * untyped reply; exceptions from the call are not caught here.
 */
package app.repository

import app.download.http.InstagramClient
import api.instagram.service.MediaApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun getMediaDetailInfo(param: String): Any? {

    val mediaApi = InstagramClient.retrofit.create(MediaApi::class.java)
    return suspendCoroutineUninterceptedOrReturn<Any?> { mediaApi.queryMediaDetail(
        "552bb33f4e58c7805d13d4f95da7d3a1",
        param, it
    ) }

}
