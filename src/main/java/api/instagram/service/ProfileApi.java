/*
 * Retrofit service that loads a user's public profile page by user name into a SaveBean as a
 * coroutine call; the userName argument fills the {useName} placeholder.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.SaveBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProfileApi {
    @GET("https://www.instagram.com/{useName}/?__a=1")
    Object getUserProfile(@Path("useName") String userName, Continuation<? super SaveBean> continuation);
}
