package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import app.download.AccountManager;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logging in to Instagram in the log-in WebView against the stand-in host. */
@RunWith(AppRunner.class)
public class InsLoginTest {
    private static final String LOGIN = "https://www.instagram.com/accounts/login/";

    @Test
    public void aWrongPasswordStaysAndTheRightOneSavesTheSessionOverAStaleOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
        prefs.edit().putString("all_account", "{\"accountBeanSet\":[{\"userId\":5100001,\"cookieString\":\"sessionid=stale; ds_user_id=5100001\"}]}").commit();
        InsLoginActivity activity = Robolectric.buildActivity(InsLoginActivity.class,
                new Intent(app, InsLoginActivity.class).putExtra("url", LOGIN).putExtra("loginWithCookie", false)).setup().get();
        WebView web = activity.findViewById(R.id.webView);

        Phone.load(web, LOGIN, "username=mia.rivers&password=wrong");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("", AccountManager.getCookie(app));

        Phone.load(web, LOGIN, "username=mia.rivers&password=letmein-123");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        String cookie = AccountManager.getCookie(app);
        assertTrue(cookie, cookie.contains("sessionid=") && cookie.contains("ds_user_id=5100001"));
        assertEquals(5100001L, prefs.getLong("current_user_id", 0));
        assertEquals(1, AccountManager.getAllAccount(app).getAccountBeanSet().size());
        assertEquals(cookie, AccountManager.getAllAccount(app).getAccountBeanSet().iterator().next().getCookieString());
    }
}
