/*
 * Calls UserApi.getUserStories with a fixed string and the user id, returning whatever the call
 * yields, either directly or after the suspended continuation resumes.
 */
package app.repository

import api.instagram.service.UserApi
import app.download.http.InstagramClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UserStoryCoroutine(
    private val userId: String
) {

    suspend operator fun invoke(): Any {

        return suspendCoroutineUninterceptedOrReturn<Any> { InstagramClient.retrofit.create(
            UserApi::class.java
        ).getUserStories(
            "f455598773da838d763d2ebad0eb658b",
            userId, it
        ) }
    }

}
