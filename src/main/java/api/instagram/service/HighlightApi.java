/*
 * Retrofit service that sends a GraphQL query hash and a variables string to the Instagram graphql
 * endpoint and returns highlight reel details as a HighLightReelsDetailBean through a
 * continuation.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.HighLightReelsDetailBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HighlightApi {
    @GET("https://www.instagram.com/graphql/query/")
    Object getHighlightReelsDetail(@Query("query_hash") String queryHash, @Query("variables") String variables, Continuation<? super HighLightReelsDetailBean> continuation);
}
