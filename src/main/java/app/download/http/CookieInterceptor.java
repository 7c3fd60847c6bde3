/*
 * Application-level OkHttp interceptor that copies the request headers and, when the app
 * preferences hold a saved cookie, adds it as a Cookie header. The application instance is read
 * statically, so with no instance the request goes on without a cookie. Any failure while reading
 * preferences is swallowed and the request also proceeds without it. If the network check fails,
 * the call ends with ConnectException and chain.proceed is never reached.
 */
package app.download.http;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obsavel.maincomponent.app.VideoDownApplication;

import app.media.file.DebugConfig;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.ConnectException;
import app.util.LogUtils;

public final class CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Application application = VideoDownApplication.instance;
        Context appContext = application != null ? application.getApplicationContext() : null;
        // The builder starts from the existing headers, so a Cookie header already on the request
        // stays and the stored one is appended next to it rather than replacing it.
        Headers.Builder headersBuilder = request.headers().newBuilder();
        if (appContext != null) {
            Application application2 = VideoDownApplication.instance;
            Context applicationContext2 = application2.getApplicationContext();
            String string = "";
            SharedPreferences preferences = null;
            // Cookie of the logged-in user, saved in the app preferences
            try {
                if (applicationContext2 != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    preferences = applicationContext2.getSharedPreferences("video_download_info", 0);
                }
                if (preferences != null) {
                    // A missing key yields the empty default, which the isEmpty check below treats
                    // as no cookie.
                    String savedCookie = preferences.getString("current_user_cookie", "");
                    if (savedCookie != null) {
                        string = savedCookie;
                    }
                }
            } catch (Exception e) {
                String error = e.toString();
                if (DebugConfig.debugEnabled && error != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
            if (!TextUtils.isEmpty(string)) {
                headersBuilder.add("Cookie", string);
            }
        }
        // The cookie lookup runs before this check, so it happens even when offline; OkHttp hands
        // the ConnectException back to the caller as the call's IOException.
        if (com.obsavel.videodownload.VsCommunity.Api.VSCommunityUtils.isConnectNetWork(VideoDownApplication.instance, false)) {
            // The rebuilt request keeps its url, method, body and tags.
            Headers headers = headersBuilder.build();
            return chain.proceed(request.newBuilder().headers(headers).build());
        }
        throw new ConnectException("No Network Available!");
    }
}
