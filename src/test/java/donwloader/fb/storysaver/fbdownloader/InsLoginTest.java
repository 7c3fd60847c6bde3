/*
 * Two Instagram session tests built on the video_download_info preferences. The first seeds a
 * stale saved account, then sends a wrong and then a right password through the login WebView with
 * Phone.load. After the wrong one the activity must stay open with no cookie; after the right one
 * it must finish, the session cookie and user id must be saved, and the single saved account must
 * carry the new cookie. The second seeds an expired session, sends one request through the
 * Instagram client's call factory while this instance listens on the default EventBus, and expects
 * a ConnectException, a cleared cookie and user id, an empty account list and exactly one
 * LOGIN_SHOW event.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import app.download.AccountManager;
import app.download.http.InstagramClient;
import com.obsavel.maincomponent.event.MyEvent;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
        // The stale entry has the same user id the successful login produces, so the size of one
        // checked later shows the login replaced it instead of adding a second account.
        prefs.edit().putString("all_account", "{\"accountBeanSet\":[{\"userId\":5100001,\"cookieString\":\"sessionid=stale; ds_user_id=5100001\"}]}").commit();
        InsLoginActivity activity = Robolectric.buildActivity(InsLoginActivity.class,
                new Intent(app, InsLoginActivity.class).putExtra("url", LOGIN).putExtra("loginWithCookie", false)).setup().get();
        WebView web = activity.findViewById(R.id.webView);

        Phone.load(web, LOGIN, "username=mia.rivers&password=wrong");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // After the rejected password no session cookie may have been stored.
        assertEquals("", AccountManager.getCookie(app));

        Phone.load(web, LOGIN, "username=mia.rivers&password=letmein-123");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        String cookie = AccountManager.getCookie(app);
        assertTrue(cookie, cookie.contains("sessionid=") && cookie.contains("ds_user_id=5100001"));
        // Read with default 0, so the check fails if the key was never written.
        assertEquals(5100001L, prefs.getLong("current_user_id", 0));
        // One account, not two: the stale entry with the same user id must be gone.
        assertEquals(1, AccountManager.getAllAccount(app).getAccountBeanSet().size());
        assertEquals(cookie, AccountManager.getAllAccount(app).getAccountBeanSet().iterator().next().getCookieString());
    }

    /**
     * Tags of the MyEvents delivered while this instance is registered, in order of arrival.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Only receives events between the register and unregister calls of the second test.
     */
    @Subscribe
    public void onEvent(MyEvent event) { events.add(event.getTag()); }

    @Test
    public void aSessionTheHostRefusesIsClearedAndAsksForLogIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("all_account", "{\"accountBeanSet\":[{\"userId\":5100001,\"cookieString\":\"sessionid=expired\"}]}")
                .putString("current_user_cookie", "sessionid=expired").putLong("current_user_id", 5100001).commit();
        // Registered before the request so that an event posted while it runs is collected.
        EventBus.getDefault().register(this);
        try {
            // The call is built by the client's own call factory rather than a new OkHttp client,
            // so whatever that factory adds to its calls takes part.
            InstagramClient.retrofit.callFactory().newCall(new Request.Builder().url("https://i.instagram.com/api/v1/feed/reels_tray/").build()).execute();
            // Reached only if execute returns normally instead of throwing.
            fail("the log-in redirect went through");
        } catch (ConnectException expected) {
            assertEquals("ins need login!", expected.getMessage());
        } finally {
            // Unregistering in finally stops this instance from receiving events after the test,
            // whether or not the call threw.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("", AccountManager.getCookie(app));
        // The -1 default makes the check fail if the key was removed rather than set to 0.
        assertEquals(0L, app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getLong("current_user_id", -1));
        assertTrue(AccountManager.getAllAccount(app).getAccountBeanSet().isEmpty()); // the saved list forgets it too
        // Exactly one event, not at least one, must have been posted.
        assertEquals(List.of(MyEvent.LOGIN_SHOW), events);
    }
}
