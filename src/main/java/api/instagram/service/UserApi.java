/*
 * Retrofit service for per-user Instagram data. The feed and info calls identify the user by
 * numeric id on relative api/v1 paths, which resolve against the configured base URL. The IGTV,
 * reels and story calls all hit the same absolute GraphQL endpoint. They differ only in the query
 * hash, the variables and the bean Gson parses the reply into. Every method returns its result
 * through a Kotlin continuation.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsBean;
import com.obsavel.videodownload.mvvm.model.bean.UserFeedBean;
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVBean;
import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean;
import com.obsavel.videodownload.mvvm.model.bean.UserStoryBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {
    @GET("api/v1/feed/user/{userId}/")
    Object getUserFeed(@Path("userId") long userId, @Query("max_id") String maxId, Continuation<? super UserFeedBean> continuation);

    @GET("https://www.instagram.com/graphql/query/")
    Object getUserIgtv(@Query("query_hash") String queryHash, @Query("variables") String variables, Continuation<? super UserIGTVBean> continuation);

    @GET("api/v1/users/{userId}/info/")
    Object getUserInfo(@Path("userId") long userId, Continuation<? super UserInfoBean> continuation);

    @GET("https://www.instagram.com/graphql/query/")
    Object getUserReels(@Query("query_hash") String queryHash, @Query("variables") String variables, Continuation<? super UserDetailReelsBean> continuation);

    @GET("https://www.instagram.com/graphql/query/")
    Object getUserStories(@Query("query_hash") String queryHash, @Query("variables") String variables, Continuation<? super UserStoryBean> continuation);
}
