package app.download.http;

import android.os.Build;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.mvvm.model.bean.BaseRequestEntity;

import app.init.RequestConfig;

import d0.v.g;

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

public final class UserAgentInterceptor implements z {
    @Override
    public h0_2 a(z.a chain) throws IOException {
        // This check comes before the request is read, so a failing check throws ConnectException
        // for every URL.
        if (f.c.a.a.z.d(VideoDownApplication.instance)) {
            e0_2 request = chain.a();
            y url = request.b;
            String urlString = url.j_2;
            // Reels media requests keep their own User-Agent
            if (!g.a((CharSequence) urlString, (CharSequence) "/api/v1/feed/reels_media/", false, 2)) {
                String method = request.c_3;
                g0_2 body = request.e_3;
                Map linkedHashMap = request.f_3.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f_3);
                x.a headersBuilder = request.d.a();
                // Drops any existing User-Agent first, so only the value built below is sent.
                headersBuilder.a("User-Agent");
                InstagramClient instagramClient = InstagramClient.INSTANCE;
                StringBuilder sb = new StringBuilder();
                sb.append("Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280;");
                sb.append(Build.BRAND);
                sb.append(" ; HM 1SW; armani; qcom;");
                // requestEntity must be set before the first request, since its lang is read
                // directly. For example, brand "Xiaomi" and lang "en" end the header with "Xiaomi
                // ; HM 1SW; armani; qcom;en)".
                BaseRequestEntity baseRequestEntity = RequestConfig.requestEntity;
                sb.append(baseRequestEntity.lang);
                sb.append(")");
                String sb2 = sb.toString();
                headersBuilder.a("User-Agent", sb2);
                y requestUrl = request.b;
                if (requestUrl != null) {
                    return chain.a(new e0_2(requestUrl, method, headersBuilder.a(), body, e0.l0.c.a(linkedHashMap)));
                }
                throw new IllegalStateException("url == null".toString());
            }
            // Reels media URLs pass through unchanged.
            return chain.a(request);
        }
        throw new ConnectException("No Network Available!");
    }
}
