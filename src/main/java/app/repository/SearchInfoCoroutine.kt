/*
 * Builds a search request for the stored query and passes the current continuation to
 * SearchApi.searchUsers, so the untyped result is returned directly or delivered once the call
 * resumes.
 */
package app.repository

import api.instagram.service.SearchApi
import app.download.http.InstagramClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SearchInfoCoroutine(private val query: String) {

    suspend operator fun invoke(): Any {

        val postdata = HashMap<String, Any?>()
        postdata["context"] = "blended"
        postdata["query"] = query
        postdata["include_reel"] = true

        return suspendCoroutineUninterceptedOrReturn<Any> { InstagramClient.retrofit.create(
            SearchApi::class.java
        ).searchUsers(
            postdata, it
        ) }
    }

}
