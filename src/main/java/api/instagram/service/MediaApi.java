/*
 * Retrofit service with two Instagram media lookups. One fetches a post page by its short code
 * with the __a=1 flag, and the other runs a GraphQL query from a hash and a variables string. Both
 * return through a Kotlin continuation.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.MediaBean;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MediaApi {
    @GET("https://www.instagram.com/tv/{shortCode}/?__a=1")
    Object getMediaByShortCode(@Path("shortCode") String shortCode, Continuation<? super MediaBean> continuation);

    @GET("https://www.instagram.com/graphql/query/")
    Object queryMediaDetail(@Query("query_hash") String queryHash, @Query("variables") String variables, Continuation<? super MediaDetailInfoBean> continuation);
}
