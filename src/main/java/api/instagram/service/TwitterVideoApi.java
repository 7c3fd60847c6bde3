/*
 * Retrofit service that sends a GET to whatever full URL is passed through @Url, with a fixed
 * Origin header, and returns the raw Gson JSON tree.
 */
package api.instagram.service;

import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface TwitterVideoApi {
    @GET
    @Headers({"Origin:https://www.downloadtwittervideo.com"})
    Object getTwitterVideo(@Url String url, Continuation<? super JsonElement> continuation);
}
