/*
 * Retrofit service with one call that fetches a page of the accounts a user follows and returns it
 * as a FollowingBean through a Kotlin continuation.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.FollowingBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FollowingApi {
    @GET("api/v1/friendships/{userId}/following/")
    Object getFollowing(@Path("userId") long userId, @Query("max_id") String maxId, Continuation<? super FollowingBean> continuation);
}
