package donwloader.fb.storysaver.fbdownloader;

import static donwloader.fb.storysaver.fbdownloader.UserProfileTest.tap;
import static donwloader.fb.storysaver.fbdownloader.UserProfileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.download2.DownloadDbHelper;
import app.download.StoragePaths;
import org.robolectric.shadows.ShadowStatFs;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;
import android.net.Uri;
import app.util.ListUtils;
import app.download2.DownloadEntity;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Opens #hiking as the search's tag list does: the posts, one played, two downloaded in batch; turned sideways, nothing again. */
@RunWith(AppRunner.class)
public class TagDetailTest {
    @Test
    public void hashtagListsPlaysAndBatchDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a non-VIP user with downloads left from a watched ad (the batch download asks the limit once)
        app.getSharedPreferences("video_download_info", 0).edit().putInt("reward_times", 2).commit();
        DownloadDbHelper.init(app, "file.db", 5); // as MainActivity does at start
        ShadowStatFs.registerStats(StoragePaths.INSTANCE.getSavePath(), 100000, 100000, 100000); // free space the phone reports
        HashTagDetail hiking = new HashTagDetail();
        hiking.name = "hiking";
        ActivityController<TagDetailActivity> screen = Robolectric.buildActivity(TagDetailActivity.class,
                new Intent(app, TagDetailActivity.class).putExtra("key_tag_detail", hiking)).setup();
        TagDetailActivity page = screen.get();
        waitFor(() -> page.nodeEdges.size() > 0);
        assertTrue(page.nodeEdges.size() >= 4);
        RecyclerView grid = page.findViewById(R.id.rvRecyclerView);

        tap(grid, 0);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(VideoPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        int before = finished();
        page.findViewById(R.id.ivTagDetailDownload).performClick();
        tap(grid, 0);
        tap(grid, 1);
        page.findViewById(R.id.rlBatchDownload).performClick();
        assertSaved(app, before, 2);

        // Turned sideways, the page does not take the last posts for a new download and open the downloads.
        while (shadowOf(page).getNextStartedActivity() != null) ;
        TagDetailActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(turned).peekNextStartedActivity());
    }

    static int finished() {
        return ListUtils.queryCount("select count(*) from file_info where download_type=?", new String[]{"1"});
    }

    /** n more downloads finished and are recorded as the downloads tab lists them; each file (moved into the media store) reads. */
    static void assertSaved(Context app, int before, int n) throws Exception {
        waitFor(() -> finished() >= before + n);
        assertEquals(before + n, finished());
        for (DownloadEntity saved : ListUtils.queryList("select * from file_info where download_type=? order by id desc limit " + n, new String[]{"1"})) {
            try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(saved.getFilePath()))) {
                assertTrue(saved.getFilePath(), in.read() >= 0);
            }
        }
    }
}
