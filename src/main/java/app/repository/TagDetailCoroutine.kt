/*
 * Calls TagApi.queryTagDetail with a fixed string and the tag id, and suspends on the continuation
 * until the untyped result arrives.
 */
package app.repository

import api.instagram.service.TagApi
import app.download.http.InstagramClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TagDetailCoroutine(
    private val tagId: String
) {

    suspend operator fun invoke(): Any {

        return suspendCoroutineUninterceptedOrReturn<Any> { InstagramClient.retrofit.create(
            TagApi::class.java
        ).queryTagDetail(
            "7dabc71d3e758b1ec19ffb85639e427b",
            tagId, it
        ) }
    }

}
