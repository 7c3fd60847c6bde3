package donwloader.fb.storysaver.fbdownloader;

import static donwloader.fb.storysaver.fbdownloader.UserProfileTest.tap;
import static donwloader.fb.storysaver.fbdownloader.UserProfileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.download2.DownloadDbHelper;
import app.download.StoragePaths;
import org.robolectric.shadows.ShadowStatFs;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity;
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
        // a non-VIP user with downloads left from a watched ad (the batch download asks the limit once)
        app.getSharedPreferences("video_download_info", 0).edit().putInt("reward_times", 2).commit();
        DownloadDbHelper.init(app, "file.db", 5); // as MainActivity does at start
        ShadowStatFs.registerStats(StoragePaths.INSTANCE.getSavePath(), 100000, 100000, 100000); // free space the phone reports
        InsStorySaveActivity page = Robolectric.buildActivity(InsStorySaveActivity.class,
                new Intent(app, InsStorySaveActivity.class).putExtra("useName", "mia.rivers")).setup().get();
        waitFor(() -> page.mediaList.size() > 0);
        assertEquals(2, page.mediaList.size());
        RecyclerView grid = page.findViewById(R.id.rvRecyclerView);

        tap(grid, 0);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(VideoPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A video and a two-picture carousel: three files.
        int before = TagDetailTest.finished();
        page.findViewById(R.id.ibUserDetailDownload).performClick();
        tap(grid, 0);
        tap(grid, 1);
        page.findViewById(R.id.rlBatchDownload).performClick();
        TagDetailTest.assertSaved(app, before, 3);
    }
}
