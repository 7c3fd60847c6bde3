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
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens #hiking as the search's tag list does: the posts, one played, two downloaded in batch. */
@RunWith(AppRunner.class)
public class TagDetailTest {
    @Test
    public void hashtagListsPlaysAndBatchDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HashTagDetail hiking = new HashTagDetail();
        hiking.name = "hiking";
        TagDetailActivity page = Robolectric.buildActivity(TagDetailActivity.class,
                new Intent(app, TagDetailActivity.class).putExtra("key_tag_detail", hiking)).setup().get();
        waitFor(() -> page.nodeEdges.size() > 0);
        assertTrue(page.nodeEdges.size() >= 4);
        RecyclerView grid = page.findViewById(R.id.rvRecyclerView);

        tap(grid, 0);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(VideoPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        int before = DownloadTaskFactory.pendingTasks.size();
        page.findViewById(R.id.ivTagDetailDownload).performClick();
        tap(grid, 0);
        tap(grid, 1);
        page.findViewById(R.id.rlBatchDownload).performClick();
        waitFor(() -> DownloadTaskFactory.pendingTasks.size() >= before + 2);
        assertEquals(before + 2, DownloadTaskFactory.pendingTasks.size());
        for (DownloadTask task : DownloadTaskFactory.pendingTasks.subList(before, before + 2)) {
            File file = task.getFile();
            waitFor(() -> file != null && file.length() > 0);
            assertTrue(task.getUrl(), file != null && file.length() > 0);
        }
    }
}
