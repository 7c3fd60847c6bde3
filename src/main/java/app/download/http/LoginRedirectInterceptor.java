package app.download.http;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.maincomponent.event.MyEvent;

import app.download.AccountManager;
import app.media.file.DebugConfig;

import d0.v.g;

import e0.e0_2;
import e0.h0_2;
import e0.z;

import java.io.IOException;
import java.net.ConnectException;
import app.util.LogUtils;

/**
 * Turns a request for the login page into a failed call, so callers never treat the login page as
 * data.
 */
public final class LoginRedirectInterceptor implements z {
    @Override
    public h0_2 a(z.a chain) throws IOException {
        e0_2 request = chain.a();
        String message = "=====0818request.url : " + request.b;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        String urlString = request.b.j_2;
        // A redirect to the login page means the session is no longer valid
        if (g.a((CharSequence) urlString, (CharSequence) "i.instagram.com/accounts/login/", false, 2)) {
            // Refreshes the stored account and posts event 10023 before failing, so listeners can
            // react to the lost session.
            AccountManager.refreshCurrentAccount(VideoDownApplication.instance);
            h0.a.a.c.b().a(new MyEvent(10023, null));
            throw new ConnectException("ins need login!");
        }
        return chain.a(request);
    }
}
