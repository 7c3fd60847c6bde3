/*
 * Looks up media by short code and returns the untyped reply; a null code is passed to the API as
 * is.
 */
package app.repository

import app.download.http.InstagramClient
import api.instagram.service.MediaApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun getMediaInfo(param: String?): Any? {

    val mediaApi = InstagramClient.retrofit.create(MediaApi::class.java)
    return suspendCoroutineUninterceptedOrReturn<Any?> { mediaApi.getMediaByShortCode(param, it) }

}
