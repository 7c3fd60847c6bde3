package app.repository

import api.instagram.service.UserApi
import app.download.http.InstagramClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UserFeedCoroutine(
    private val userId: Long,
    private val maxId: String
) {

    suspend operator fun invoke(): Any {

        // Unlike the sibling calls there is no fixed string; userId precedes the page cursor.
        return suspendCoroutineUninterceptedOrReturn<Any> { InstagramClient.retrofit.create(
            UserApi::class.java
        ).getUserFeed(
            userId,
            maxId, it
        ) }
    }

}
