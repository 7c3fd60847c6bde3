package app.repository

import api.instagram.service.ProfileApi
import app.download.http.InstagramClient

class GetSaveInfoCoroutine constructor(
        private val saveKey: String) {
    /**
     * Looks up the profile for saveKey through ProfileApi on every invocation.
     */
    suspend operator fun invoke() = InstagramClient.serviceFactory.create(ProfileApi::class.java).getUserProfile(saveKey)

}
