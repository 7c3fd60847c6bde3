/*
 * Types into SearchActivity's search field and reads the first row of the user page and of the
 * hashtag page. It then checks that a query with no match empties both pages and that clearing the
 * field hides the results panel. list() drains the main looper and finds a page fragment by its
 * class. text() waits for rows and forces a layout so that a view holder exists. waitFor polls a
 * condition while letting main-thread work run.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.AccountFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Searching Instagram users and hashtags (topsearch on the stand-in host). */
@RunWith(AppRunner.class)
public class SearchTest {
    @Test
    public void aNameListsItsUsersAndHashtagsAndNoMatchListsNone() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("hik");
        assertEquals("tom.hikes", text(list(activity, AccountFragment.class), R.id.tvItemUserName));
        assertEquals("hiking", text(list(activity, TagsFragment.class), R.id.tvItemFullName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSearchContent).getVisibility());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("zzz");
        // The earlier results stay in the list until the new search answers, so the test waits for
        // the count to drop to zero instead of reading it at once.
        waitFor(() -> list(activity, AccountFragment.class).getAdapter().getItemCount() == 0);
        // The hashtag page is read right after the user page empties, with no wait of its own.
        assertEquals(0, list(activity, TagsFragment.class).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.etSearch)).setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.llSearchContent).getVisibility());
    }

    private static RecyclerView list(SearchActivity activity, Class<? extends Fragment> page) {
        shadowOf(Looper.getMainLooper()).idle(); // the shown pager lays out and adds its pages
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.rvRecyclerView);
        }
        // Reached only when no fragment of the requested class is attached to the activity.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String text(RecyclerView list, int id) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // Without this measure and layout the list has no children, and
        // findViewHolderForAdapterPosition(0) returns null.
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Polls at most 200 times at 50 ms each, about ten seconds. It returns quietly on timeout, so
     * the assertion that follows is what reports the failure.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
