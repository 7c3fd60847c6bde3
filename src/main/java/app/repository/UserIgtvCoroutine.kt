/*
 * Calls UserApi.getUserIgtv with a fixed string and the user id, and suspends on the continuation
 * until the untyped result returns.
 */
package app.repository

import api.instagram.service.UserApi
import app.download.http.InstagramClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UserIgtvCoroutine(private val userId: String) {

    suspend operator fun invoke(): Any {

        return suspendCoroutineUninterceptedOrReturn<Any> { InstagramClient.retrofit.create(
            UserApi::class.java
        ).getUserIgtv(
            "bc78b344a68ed16dd5d7f264681c4c76",
            userId, it
        ) }
    }

}
