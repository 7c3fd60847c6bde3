package donwloader.fb.storysaver.fbdownloader;

import static donwloader.fb.storysaver.fbdownloader.UserProfileTest.tap;
import static donwloader.fb.storysaver.fbdownloader.UserProfileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.download.DownloadTaskFactory;
import com.liulishuo.okdownload.DownloadTask;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the logged-in user's saved posts as the home's saved button does: play one, download both. */
@RunWith(AppRunner.class)
public class SavedPostsTest {
    @Test
    public void savedPostsPlayAndBatchDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserProfileTest.logIn(app);
        InsStorySaveActivity page = Robolectric.buildActivity(InsStorySaveActivity.class,
                new Intent(app, InsStorySaveActivity.class).putExtra("useName", "mia.rivers")).setup().get();
        waitFor(() -> page.mediaList.size() > 0);
        assertEquals(2, page.mediaList.size());
        RecyclerView grid = page.findViewById(R.id.rvRecyclerView);

        tap(grid, 0);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(VideoPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A video and a two-picture carousel: three files.
        int before = DownloadTaskFactory.pendingTasks.size();
        page.findViewById(R.id.ibUserDetailDownload).performClick();
        tap(grid, 0);
        tap(grid, 1);
        page.findViewById(R.id.rlBatchDownload).performClick();
        waitFor(() -> DownloadTaskFactory.pendingTasks.size() >= before + 3);
        assertEquals(before + 3, DownloadTaskFactory.pendingTasks.size());
        for (DownloadTask task : DownloadTaskFactory.pendingTasks.subList(before, before + 3)) {
            File file = task.getFile();
            waitFor(() -> file != null && file.length() > 0);
            assertTrue(task.getUrl(), file != null && file.length() > 0);
        }
    }
}
