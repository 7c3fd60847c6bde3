package app.download.http;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obsavel.maincomponent.app.VideoDownApplication;

import app.media.file.DebugConfig;

import e0.e0_2;
import e0.g0_2;
import e0.h0_2;
import e0.x;
import e0.y;
import e0.z;

import java.io.IOException;
import java.net.ConnectException;
import java.util.LinkedHashMap;
import java.util.Map;
import app.util.LogUtils;

/**
 * Adds the saved login cookie to each request, and stops the request with ConnectException when
 * the check on the application fails.
 */
public final class CookieInterceptor implements z {
    @Override
    public h0_2 a(z.a chain) throws IOException {
        e0_2 request = chain.a();

        Application application = VideoDownApplication.instance;
        // With no application, the request goes on without a Cookie header.
        Context appContext = application != null ? application.getApplicationContext() : null;
        x.a headersBuilder = request.d.a();
        if (appContext != null) {
            Application application2 = VideoDownApplication.instance;
            Context applicationContext2 = application2.getApplicationContext();
            String string = "";
            SharedPreferences preferences = null;
            // Cookie of the logged-in user, saved in the app preferences
            try {
                if (applicationContext2 != null) {
                    preferences = applicationContext2.getSharedPreferences("video_download_info", 0);
                }
                if (preferences != null) {
                    String savedCookie = preferences.getString("current_user_cookie", "");
                    if (savedCookie != null) {
                        string = savedCookie;
                    }
                }
            } catch (Exception e) {
                // A failed preference read leaves the cookie empty, so the request is sent without
                // one rather than failing.
                String error = e.toString();
                if (DebugConfig.debugEnabled && error != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
            // An empty saved value adds no header.
            if (!TextUtils.isEmpty(string)) {
                headersBuilder.a("Cookie", string);
            }
        }
        // The cookie is read before this check. If the check fails, nothing is sent.
        if (f.c.a.a.z.d(VideoDownApplication.instance)) {
            y url = request.b;
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            String method = request.c_3;
            g0_2 body = request.e_3;
            // Tags are copied into a new map so the rebuilt request keeps them. A request with no
            // tags gets an empty map.
            Map linkedHashMap = request.f_3.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f_3);
            x headers = headersBuilder.a();
            Map toImmutableMap = e0.l0.c.a(linkedHashMap);
            return chain.a(new e0_2(url, method, headers, body, toImmutableMap));
        }
        throw new ConnectException("No Network Available!");
    }
}
