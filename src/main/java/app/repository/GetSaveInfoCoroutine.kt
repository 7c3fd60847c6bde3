/*
 * Wraps a callback-style profile request, keyed by saveKey, in a suspend call that yields a
 * nullable SaveBean by passing the current continuation to ProfileApi as its callback.
 */
package app.repository

import api.instagram.service.ProfileApi
import app.download.http.InstagramClient
import com.obsavel.videodownload.mvvm.model.bean.SaveBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class GetSaveInfoCoroutine constructor(
        private val saveKey: String) {
    suspend operator fun invoke() = suspendCoroutineUninterceptedOrReturn<SaveBean?> { InstagramClient.retrofit.create(ProfileApi::class.java).getUserProfile(saveKey, it) }

}
