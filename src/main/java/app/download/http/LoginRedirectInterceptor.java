/*
 * Network interceptor that stops any request whose URL contains the i.instagram.com login path.
 * For such a request it refreshes the current account, posts event 10023 on the default EventBus
 * and throws ConnectException, so the call fails instead of loading the login page. All other
 * requests pass through unchanged.
 */
package app.download.http;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.maincomponent.event.MyEvent;

import app.download.AccountManager;
import app.media.file.DebugConfig;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.ConnectException;
import app.util.LogUtils;

public final class LoginRedirectInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String message = "=====0818request.url : " + request.url();
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        String urlString = request.url().toString();
        // A redirect to the login page means the session is no longer valid
        if (StringsKt.contains((CharSequence) urlString, (CharSequence) "i.instagram.com/accounts/login/", false)) {
            // The refresh and the event must come before the throw, since the throw ends the call.
            AccountManager.INSTANCE.refreshCurrentAccount(VideoDownApplication.instance);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MyEvent(10023, null));
            throw new ConnectException("ins need login!");
        }
        return chain.proceed(request);
    }
}
