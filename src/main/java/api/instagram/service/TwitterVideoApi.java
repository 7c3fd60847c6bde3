package api.instagram.service;

import f.f.d.s;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface TwitterVideoApi {
    @GET
    @Headers({"Origin:https://www.downloadtwittervideo.com"})
    Object getTwitterVideo(@Url String url, Continuation<? super s> continuation);
}
