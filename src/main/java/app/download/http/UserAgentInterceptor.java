/*
 * Replaces the User-Agent header with one built from a fixed app-style prefix, the device brand
 * and the language of the shared request entity. Requests to the reels_media feed go out with
 * their own header. When the network check fails, the call ends with ConnectException before the
 * request is forwarded.
 */
package app.download.http;

import android.os.Build;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.mvvm.model.bean.BaseRequestEntity;

import app.init.RequestConfig;

import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.ConnectException;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (com.obsavel.videodownload.VsCommunity.Api.VSCommunityUtils.isConnectNetWork(VideoDownApplication.instance, false)) {
            Request request = chain.request();
            HttpUrl url = request.url();
            String urlString = url.toString();
            // Reels media requests keep their own User-Agent
            if (!StringsKt.contains((CharSequence) urlString, (CharSequence) "/api/v1/feed/reels_media/", false)) {
                Request.Builder headersBuilder = request.newBuilder();
                // Removing first leaves exactly one User-Agent; addHeader alone would append a
                // second value.
                headersBuilder.removeHeader("User-Agent");
                InstagramClient instagramClient = InstagramClient.INSTANCE;
                StringBuilder sb = new StringBuilder();
                sb.append("Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280;");
                sb.append(Build.BRAND);
                sb.append(" ; HM 1SW; armani; qcom;");
                // RequestConfig.requestEntity must be set before the first rewritten request,
                // because its lang field is read directly.
                BaseRequestEntity baseRequestEntity = RequestConfig.requestEntity;
                sb.append(baseRequestEntity.lang);
                sb.append(")");
                // For example, brand B and lang en give "Instagram 10.8.0 Android (18/4.3; 320dpi;
                // 720x1280;B ; HM 1SW; armani; qcom;en)".
                String sb2 = sb.toString();
                headersBuilder.addHeader("User-Agent", sb2);
                return chain.proceed(headersBuilder.build());
            }
            return chain.proceed(request);
        }
        throw new ConnectException("No Network Available!");
    }
}
