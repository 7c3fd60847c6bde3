/*
 * Calls UserApi.getUserReels with a fixed string and the user id; the coroutine suspends on its
 * continuation unless the call returns a value at once.
 */
package app.repository

import api.instagram.service.UserApi
import app.download.http.InstagramClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UserReelsCoroutine(private val userId: String) {

    suspend operator fun invoke(): Any {

        return suspendCoroutineUninterceptedOrReturn<Any> { InstagramClient.retrofit.create(
            UserApi::class.java
        ).getUserReels(
            "d4d88dc1500312af6f937f7b804c68c3",
            userId, it
        ) }
    }

}
