package app.download.http;

import app.media.file.DebugConfig;

import e0.c0_2;
import e0.f_2;

import f.f.d.k;

import j0.e;
import j0.g;
import j0.h;
import j0.i;
import j0.u;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import app.util.LogUtils;

/**
 * Holds the single client for this API. It is built once, when the class loads.
 */
public final class InstagramClient {
    public static final String TAG = "d";
    public static j0.c0_2 retrofit;
    public static final InstagramClient INSTANCE = new InstagramClient();


    static {
        j0.y platform = j0.y.c;
        List<h.a> converterFactories = new ArrayList<>();
        List<e.a> callAdapterFactories = new ArrayList<>();
        c0_2 okHttpClient = null;

        Objects.requireNonNull("https://i.instagram.com/", "baseUrl == null");
        e0.y baseUrl = e0.y.b("https://i.instagram.com/");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g_3;
        // The last path segment must be empty, that is, the URL ends in "/". A root URL has
        // segments [""] and passes; one ending in "/api" has ["api"] and fails.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        try {
            c0_2.a builder = new c0_2.a();
            // Interceptors run in the order added: User-Agent, then Cookie. The login check goes
            // into a separate list.
            builder.a(new UserAgentInterceptor());
            builder.a(new CookieInterceptor());
            builder.d_3.add(new LoginRedirectInterceptor());
            builder.i = true;
            // All timeouts set here are 40 seconds.
            builder.a(40, TimeUnit.SECONDS);
            builder.b(40, TimeUnit.SECONDS);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.A = e0.l0.c.a("timeout", 40L, timeUnit);
            e0.l connectionPool = new e0.l(32, 5, TimeUnit.MINUTES);
            builder.b = connectionPool;
            okHttpClient = new c0_2(builder);
        } catch (Exception e) {
            String TAG = InstagramClient.TAG;
            String error = e.toString();
            if (DebugConfig.debugEnabled && error != null) {
                LogUtils.log("Thread.currentThread()");
                if (TAG != null) {
                    int length = TAG.length();
                }
            }
            // If building the client fails, okHttpClient stays null and the check below throws.
            // The class then fails to initialize and retrofit is never set.
            okHttpClient = null;
        }

        f_2.a checkedFactory = Objects.requireNonNull((f_2.a) Objects.requireNonNull(okHttpClient, "client == null"), "factory == null");
        k gson = new k();
        converterFactories.add((h.a) Objects.requireNonNull(new j0.h0.a.a(gson), "factory == null"));
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }

        f_2.a okHttpClient2 = checkedFactory != null ? checkedFactory : new c0_2();
        Executor callbackExecutor = platform.a();

        List<e.a> callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
        i defaultCallAdapterFactory = new i(callbackExecutor);
        callAdapterFactories2.addAll(platform.a ? Arrays.asList(new e.a[]{g.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));

        // Converters are tried in list order: j0.c, then Gson, then the platform one when present.
        List<h.a> converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        ((ArrayList<h.a>) converterFactories2).add(new j0.c());
        ((ArrayList<h.a>) converterFactories2).addAll(converterFactories);
        ((ArrayList<h.a>) converterFactories2).addAll(platform.a ? Collections.singletonList(u.a) : Collections.emptyList());

        // Both factory lists are wrapped as unmodifiable, so later code cannot change them.
        retrofit = new j0.c0_2(okHttpClient2, baseUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false);
    }
}
