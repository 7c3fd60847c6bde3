package app.repository

import api.instagram.service.UserApi
import app.download.http.InstagramClient

class UserFeedCoroutine(
    private val feedCursor: Long,
    private val userId: String
) {

    suspend operator fun invoke(): Any {

        // Unlike the sibling calls there is no fixed string; feedCursor precedes userId.
        return InstagramClient.retrofit.create(
            UserApi::class.java
        ).getUserFeed(
            feedCursor,
            userId
        )
    }

}
