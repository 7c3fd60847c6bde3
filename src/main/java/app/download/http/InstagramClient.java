/*
 * Builds the shared Retrofit instance for the i.instagram.com API once, at class initialization,
 * with Gson converting bodies. The OkHttp client runs the user-agent interceptor, then the cookie
 * interceptor, as application interceptors. The login-redirect check is added as a network
 * interceptor, so it sees each redirect hop and not only the first request.
 */
package app.download.http;

import app.media.file.DebugConfig;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;
import app.util.LogUtils;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class InstagramClient {
    public static final String TAG = "d";
    /**
     * Assigned only by the static block below; callers read it directly.
     */
    public static Retrofit retrofit;
    public static final InstagramClient INSTANCE = new InstagramClient();


    static {
        OkHttpClient okHttpClient = null;

        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new UserAgentInterceptor());
            builder.addInterceptor(new CookieInterceptor());
            builder.addNetworkInterceptor(new LoginRedirectInterceptor());
            builder.followSslRedirects(true);
            builder.connectTimeout(40, TimeUnit.SECONDS);
            builder.readTimeout(40, TimeUnit.SECONDS);
            builder.writeTimeout(40L, TimeUnit.SECONDS);
            // Keeps up to 32 idle connections, each for at most five minutes.
            builder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
            okHttpClient = builder.build();
        } catch (Exception e) {
            String TAG = InstagramClient.TAG;
            String error = e.toString();
            if (DebugConfig.debugEnabled && error != null) {
                LogUtils.log("Thread.currentThread()");
                if (TAG != null) {
                    int length = TAG.length();
                }
            }
            okHttpClient = null;
        }

        // The base URL must end in "/"; Retrofit.Builder checks it.
        retrofit = new Retrofit.Builder().baseUrl("https://i.instagram.com/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
    }
}
