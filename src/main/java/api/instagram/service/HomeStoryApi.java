/*
 * Retrofit service with one parameterless coroutine call that fetches the reels tray feed into a
 * HomeStoryBean.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface HomeStoryApi {
    @GET("api/v1/feed/reels_tray/")
    Object getHomeStories(Continuation<? super HomeStoryBean> continuation);
}
