/*
 * Fetches home stories through a HomeStoryApi built from the shared Retrofit client and returns
 * the untyped reply unchanged.
 */
package app.repository

import app.download.http.InstagramClient
import api.instagram.service.HomeStoryApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun getHomeStoryInfo(): Any? {
    val homeStoryApi = InstagramClient.retrofit.create(HomeStoryApi::class.java)
    return suspendCoroutineUninterceptedOrReturn<Any?> { homeStoryApi.getHomeStories(it) }
}
