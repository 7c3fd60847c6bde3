/*
 * Retrofit service that runs a hashtag GraphQL query from its query hash and variables string and
 * returns the parsed TagDetailBean through a continuation.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagApi {
    @GET("https://www.instagram.com/graphql/query/")
    Object queryTagDetail(@Query("query_hash") String queryHash, @Query("variables") String variables, Continuation<? super TagDetailBean> continuation);
}
