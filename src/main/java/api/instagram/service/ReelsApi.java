/*
 * Retrofit service for story reels: it fetches reel media for a reel_ids string, or fetches a
 * user's stories page by user name.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.ReelsUserBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReelsApi {
    /**
     * The path starts with a slash, so Retrofit resolves it against the root of the base URL's
     * host. Each request also carries the two fixed headers listed below.
     */
    @GET("/api/v1/feed/reels_media/")
    @Headers({"x-ig-app-id:YOUR_IG_APP_ID", "User-Agent:Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.122 Mobile Safari/537.36"})
    Object getReelsMedia(@Query("reel_ids") String reelIds, Continuation<? super ReelsMediaBean> continuation);

    @GET("https://www.instagram.com/stories/{userName}/?__a=1")
    Object getReelsUser(@Path("userName") String userName, Continuation<? super ReelsUserBean> continuation);
}
