/*
 * Logs in by a plain HTTP POST, stores the cookie and user id in the "video_download_info"
 * preferences, then opens UserDetailActivity for one followed user and checks its feed page and
 * its stories page. logIn runs before the activity is built, so the stored cookie is already there
 * when the pages make their first requests. waitFor and tap are shared helpers; TagDetailTest
 * imports both. Each assertion follows a waitFor, because the pages load on background threads and
 * hand results back through the main looper.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity;
import com.obsavel.videodownload.mvvm.ui.activity.UserStoryReelsDetailActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens tom.hikes's profile as the following list does: posts page by page, batch ticks, the highlight and its items. */
@RunWith(AppRunner.class)
public class UserProfileTest {

    /** Logs in at the stand-in host and stores what AccountManager.saveLoginCookie stores. */
    static void logIn(Context context) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.instagram.com/accounts/login/").openConnection();
        // With redirects off, the Set-Cookie headers are read from the login response itself.
        // Following its 302 would return the headers of the page it points to instead.
        c.setInstanceFollowRedirects(false);
        // With doOutput set, HttpURLConnection sends a POST, and the form below becomes the
        // request body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("username=mia.rivers&password=letmein-123".getBytes());
        }
        StringBuilder cookie = new StringBuilder();
        // Stays "0", which is stored as id 0, when no ds_user_id cookie comes back.
        String userId = "0";
        for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
            // getHeaderFields also holds the status line under a null key; equalsIgnoreCase(null)
            // is false, so that entry is skipped.
            if (!"Set-Cookie".equalsIgnoreCase(h.getKey())) continue;
            for (String v : h.getValue()) {
                // Only the name=value part before the first ';' is kept, and attributes such as
                // Domain or Max-Age are dropped. The parts are joined with "; " as in a Cookie
                // header. For example, "ds_user_id=42; Path=/" adds "ds_user_id=42" and sets
                // userId to "42"; 11 is the length of "ds_user_id=".
                String kv = v.split(";")[0];
                cookie.append(cookie.length() > 0 ? "; " : "").append(kv);
                if (kv.startsWith("ds_user_id=")) userId = kv.substring(11);
            }
        }
        assertTrue("logged in", cookie.indexOf("sessionid=") >= 0);
        // commit() writes synchronously, so the values are in place before the activity is built.
        context.getSharedPreferences("video_download_info", 0).edit()
                .putString("current_user_cookie", cookie.toString()).putLong("current_user_id", Long.parseLong(userId)).commit();
    }

    /**
     * Polls up to 300 times. Each round moves the paused main looper's clock on by 50 ms, so
     * delayed messages run, and sleeps 50 ms of real time, so background threads can answer. That
     * is at most about 15 s. A timeout does not fail here; the caller's assertion after it does.
     * The final idle runs whatever the last round posted.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen and taps its n-th item. */
    static void tap(RecyclerView list, int n) {
        // An unattached RecyclerView binds no view holders until it is measured and laid out.
        // Without this, findViewHolderForAdapterPosition returns null. Position n must fall within
        // the 1080x1920 area, or the lookup still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsPageOnAndHighlightOpensItsItems() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        logIn(app);
        User tom = new User();
        tom.pk = 5100002L;
        tom.username = "tom.hikes";
        tom.full_name = "Tom Hikes";
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("key_user_detail", tom).putExtra("key_user_detail_position", 0))
                .setup().get();
        // The casts rely on getFragments() holding the feed page at index 0 and the stories page
        // at index 1.
        UserFeedFragment feed = (UserFeedFragment) profile.getFragments().get(0);
        // The first page holds 4 of tom's 6 posts; they don't fill the screen, so the list's end shows and loads the other 2.
        waitFor(() -> feed.items.size() >= 6);
        // Exactly 6: loading the second page must append tom's remaining 2 posts without repeating
        // any.
        assertEquals(6, feed.items.size());

        // Batch mode: a post ticked and then unticked is left out of the batch.
        profile.findViewById(R.id.ibUserDetailDownload).performClick();
        RecyclerView posts = feed.getView().findViewById(R.id.rvRecyclerView);
        // Index 4 is the fifth post, the first one from the second page, so ticking is checked on
        // an item that loaded later. In batch mode a tap toggles the tick instead of opening the
        // post.
        tap(posts, 4);
        assertEquals(1, feed.selectedItems.size());
        tap(posts, 4);
        assertTrue(feed.selectedItems.isEmpty());

        // The stories page shows the "Alps" highlight; tapping it opens its two items.
        UserStoryFragment stories = (UserStoryFragment) profile.getFragments().get(1);
        // trayAdapter is null until the stories page sets it, so that check comes first.
        waitFor(() -> stories.trayAdapter != null && stories.trayAdapter.getData().size() > 0);
        tap(stories.getView().findViewById(R.id.rvRecyclerViewTop), 0);
        // getNextStartedActivity removes the recorded intent, so later checks do not see it again.
        // Robolectric records start requests but launches nothing.
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserStoryReelsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Alps", opened.getStringExtra("title"));
        // The recorded intent is fed to a new activity by hand, so the highlight screen runs
        // exactly as it would have been started.
        UserStoryReelsDetailActivity reels = Robolectric.buildActivity(UserStoryReelsDetailActivity.class, opened).setup().get();
        waitFor(() -> reels.items.size() > 0);
        assertEquals(2, reels.items.size());
    }
}
