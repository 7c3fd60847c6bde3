/*
 * Drives MainContainerFragment, the stories tab, inside a bare FragmentActivity and checks which
 * page tab.currentFragment holds after each user step. Every click, on a view or in a dialog, is
 * followed by idling the main looper, because the fragment work the click posts only runs then.
 * The login goes through the page's WebView via Phone.load. The home page's user name and its two
 * child lists load in the background, so they are polled with SearchTest.waitFor before anything
 * is asserted. count finds a home child page by class and waits for its list to fill.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.fragment.FollowingFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeStoryFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.InsLoginFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.LoginFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.MainContainerFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The stories tab: first use asks for the source; Instagram, once logged in, shows the home with following and tray. */
@RunWith(AppRunner.class)
public class StoriesTabTest {
    @Test
    public void choosingInstagramAndLoggingInShowsFollowingAndTheTray() throws Exception {
        // setup() runs the activity through create, start and resume, so it can host a fragment
        // straight away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainContainerFragment tab = new MainContainerFragment();
        // commitNow attaches the fragment at once, but what it posts to the main thread runs only
        // at the idle below, so the assertion must come after that idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.currentFragment instanceof LoginFragment);

        tab.currentFragment.requireView().findViewById(R.id.llHomeLoginIns).performClick();
        // getLatestDialog gives the dialog shown last, which is the one the click above opened;
        // its row is clicked like the view above.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlGuideChooseStoryIns).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.currentFragment instanceof InsLoginFragment);

        WebView web = tab.currentFragment.requireView().findViewById(R.id.webView);
        // These are the same credentials UserProfileTest.logIn posts, so both tests log in as the
        // same account.
        Phone.load(web, "https://www.instagram.com/accounts/login/", "username=mia.rivers&password=letmein-123");
        // The idle lets the login finish. The tab at index 1 (the second) of tabLayoutChooseStory
        // is then clicked through its view, as a tap would be, and the next idle runs the page
        // switch.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) tab.requireView().findViewById(R.id.tabLayoutChooseStory)).getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.currentFragment instanceof HomeFragment);

        // If the wait runs out, the assertEquals below fails and shows the text that was actually
        // there.
        SearchTest.waitFor(() -> "Mia Rivers".equals(((TextView) tab.currentFragment.requireView().findViewById(R.id.tvUserName)).getText().toString()));
        assertEquals("Mia Rivers", ((TextView) tab.currentFragment.requireView().findViewById(R.id.tvUserName)).getText().toString());
        assertTrue(count(tab.currentFragment, FollowingFragment.class) > 0);
        assertTrue(count(tab.currentFragment, HomeStoryFragment.class) > 0);
    }

    /**
     * Returns the item count of the first child of home that is of the given class, once its list
     * has at least one item. If the wait ends with the list still empty, 0 comes back and the
     * caller's "> 0" check fails. If home has no child of that class, an AssertionError names the
     * missing page.
     */
    private static int count(Fragment home, Class<? extends Fragment> page) throws Exception {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // Both pages use the id rvRecyclerView, so the lookup is made in this fragment's
                // own view and not in the activity's.
                RecyclerView list = f.requireView().findViewById(R.id.rvRecyclerView);
                SearchTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
                return list.getAdapter().getItemCount();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
