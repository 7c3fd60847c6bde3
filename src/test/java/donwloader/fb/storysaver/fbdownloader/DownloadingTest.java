/*
 * Drives a failed download through the downloading list from start to end. Two URLs are queued
 * through the download task factory, and the file_info table is polled until no row is left at
 * download_type -1. A second activity then opens on tab 0 and must show a row with a retry button.
 * Retry is tapped and the test waits for a fresh toast, then taps the failed row's delete button
 * and the dialog's yes button, after which no row may remain at download_type 2. Every wait
 * alternates advancing the main looper with real sleeps, so work finishing outside the looper gets
 * wall-clock time.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.player.source.DownloadSource;
import app.util.ListUtils;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The downloading list shows a failed download from the stand-in host; retrying queues it again, deleting removes it. */
@RunWith(AppRunner.class)
public class DownloadingTest {
    @Test
    public void failedDownloadIsListedRetriedThenDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The three counts are total, free and available blocks for the save path, all 100000, so
        // a free-space check on that path sees every block free.
        ShadowStatFs.registerStats(StoragePaths.INSTANCE.getSavePath(), 100000, 100000, 100000); // free space the phone reports
        Robolectric.buildActivity(DownloadInfoActivity.class).setup(); // opens file.db
        idle(200);
        // as the paste tab starts a download: one file the host serves, one it answers with 404
        DownloadTaskFactory.instance.createTasksFromUrls(Arrays.asList(
                "https://scontent.cdninstagram.com/v/v_CTom0002vid.mp4", "https://scontent.cdninstagram.com/v/v_nosuchpost.mp4"),
                StoragePaths.INSTANCE.getSavePath(), new DownloadLogListener(DownloadSource.URL_INS, 1));
        // At most 100 rounds of idle(100), about 10 s of real time, ending early once no row has
        // download_type -1; if the rounds run out, the assertion below fails.
        for (int i = 0; i < 100 && ListUtils.queryCount("select count(*) from file_info where download_type=-1", null) > 0; i++) idle(100);
        // Of the two queued URLs exactly one row must be at download_type 2, so the other must
        // have ended in a different state.
        assertEquals(1, ListUtils.queryCount("select count(*) from file_info where download_type=2", null));

        // The list inspected below belongs to this second activity, built with tabPos 0 in its
        // intent.
        DownloadInfoActivity activity = Robolectric.buildActivity(DownloadInfoActivity.class, new Intent().putExtra("tabPos", 0)).setup().get();
        idle(300);
        RecyclerView list = activity.findViewById(R.id.rvDownloading);
        assertNotNull("a failed row with a retry button", row(list, R.id.btnItemDownloadAgain));
        // The count is taken before the tap so the wait below reacts only to a toast raised after
        // it, not an older one.
        int failures = ShadowToast.shownToastCount(); // "Download failed"
        row(list, R.id.btnItemDownloadAgain).findViewById(R.id.btnItemDownloadAgain).performClick();
        // Waits at most about 10 s for the toast count to grow past the recorded value.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == failures; i++) idle(100);
        assertEquals("the retried download ran and failed again (the host answers 404)", "Download failed", ShadowToast.getTextOfLatestToast());
        // The row is fetched again from the list's current children rather than reusing the view
        // found before the retry.
        View failed = row(list, R.id.btnItemDownloadAgain);
        assertNotNull(failed);
        failed.findViewById(R.id.btnItemFailedDel).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvYes)).performClick();
        idle(200);
        assertEquals(0, ListUtils.queryCount("select count(*) from file_info where download_type=2", null));
    }

    /**
     * Only children attached to the RecyclerView are scanned; the first whose subtree holds the
     * button id is returned, null if none, so a row scrolled out of the list is never found.
     */
    private static View row(RecyclerView list, int button) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(button) != null) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Advances the looper clock in 50 ms steps and sleeps 50 ms of real time after each; idle(200)
     * makes four steps, and a value that is not a multiple of 50 rounds up, e.g. 120 gives steps
     * at 0, 50 and 100.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
