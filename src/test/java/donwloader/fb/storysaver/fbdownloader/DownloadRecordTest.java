/*
 * Drives DownloadInfoActivity under AppRunner through real downloads. Each test grants storage
 * permission, reports free space for the save path, and opens the activity once so its database
 * exists. It then downloads through DownloadTaskFactory and waits for rows in file_info. The
 * download and idle helpers poll the database and advance the main looper while real time passes,
 * since downloads finish on other threads. Assertions read both file_info and the content
 * resolver, so a row and its media entry are checked together.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.player.source.DownloadSource;
import app.util.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Downloaded files are listed, renamed from their menu, and two selected ones deleted; a selection
 * stays with the list the user sees.
 */
@RunWith(AppRunner.class)
public class DownloadRecordTest {
    /**
     * Two files are downloaded and the history list is opened. The first file is renamed through
     * its popup menu, then both are selected and deleted. The table rows for download_type 1 and
     * their media entries must all be gone.
     */
    @Test
    public void renameThenSelectTwoAndDelete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(StoragePaths.INSTANCE.getSavePath(), 100000, 100000, 100000); // free space the phone reports
        Robolectric.buildActivity(DownloadInfoActivity.class).setup(); // opens file.db
        // One video and one image give the two history rows that the child count below relies on.
        download("https://scontent.cdninstagram.com/v/v_CTom0002vid.mp4", "https://scontent.cdninstagram.com/v/i_CTom0001img.jpg");

        DownloadInfoActivity activity = Robolectric.buildActivity(DownloadInfoActivity.class, new Intent().putExtra("tabPos", 1)).setup().get();
        // The list is filled through the main looper, so it is idled before its children are
        // counted.
        idle(500);
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        assertEquals(2, list.getChildCount());

        // rename the first from its menu
        list.getChildAt(0).findViewById(R.id.llItemMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = menu.getMenu();
        // The rename item is found by its title rather than its position, and clicked through the
        // popup's own listener.
        for (int i = 0; i < items.size(); i++) {
            if (items.getItem(i).getTitle().toString().equals(activity.getString(R.string.str_rename))) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(items.getItem(i));
            }
        }
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("renamed");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        idle(500);
        int renamed = 0;
        // Each row's file path is a content URI; querying it returns the display name the media
        // store holds, and exactly one must start with the new name.
        for (app.download2.DownloadEntity row : ListUtils.queryList("select * from file_info", null)) {
            android.database.Cursor c = activity.getContentResolver().query(android.net.Uri.parse(row.getFilePath()), null, null, null, null);
            while (c != null && c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow(android.provider.MediaStore.MediaColumns.DISPLAY_NAME));
                if (name.startsWith("renamed.")) renamed++;
            }
        }
        assertEquals(1, renamed);

        // long-press starts selection; choose both and delete
        java.util.List<app.download2.DownloadEntity> rows = ListUtils.queryList("select * from file_info where download_type=1", null);
        list.getChildAt(0).findViewById(R.id.rlItemHistoryImage).performLongClick();
        idle(200);
        list.getChildAt(0).findViewById(R.id.cbChoose).performClick();
        list.getChildAt(1).findViewById(R.id.cbChoose).performClick();
        activity.findViewById(R.id.llDelete).performClick();
        // tvYes confirms the delete. The rows were read beforehand, so their URIs can still be
        // checked once the rows are gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        idle(300);
        assertEquals(0, ListUtils.queryCount("select count(*) from file_info where download_type=1", null));
        for (app.download2.DownloadEntity row : rows) { // the files are gone from the media store
            android.database.Cursor c = activity.getContentResolver().query(android.net.Uri.parse(row.getFilePath()), null, null, null, null);
            // The failure message is the file path, so a surviving media entry names itself.
            assertFalse(row.getFilePath(), c != null && c.moveToNext());
        }
    }

    /**
     * A selection made before leaving must not act on the list after a newer download has shifted
     * it. Select-all must not reach the history list from the other tab after a resume.
     */
    @Test
    public void selectionStaysWithTheListTheUserSees() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(StoragePaths.INSTANCE.getSavePath(), 100000, 100000, 100000);
        Robolectric.buildActivity(DownloadInfoActivity.class).setup();
        download("https://scontent.cdninstagram.com/v/v_CTom0002vid.mp4", "https://scontent.cdninstagram.com/v/i_CTom0001img.jpg");
        ActivityController<DownloadInfoActivity> controller =
                Robolectric.buildActivity(DownloadInfoActivity.class, new Intent().putExtra("tabPos", 1)).setup();
        DownloadInfoActivity activity = controller.get();
        idle(500);
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();

        // the older record is ticked, the user leaves, a newer record lands at the top meanwhile
        list.getChildAt(0).findViewById(R.id.rlItemHistoryImage).performLongClick();
        idle(200);
        // Child 1 is the older record, because the newer download sits at the top.
        list.getChildAt(1).findViewById(R.id.cbChoose).performClick();
        controller.pause().stop();
        Thread.sleep(1100); // a later second of last-modified time
        // A third file, an image, arrives while the activity is stopped.
        download("https://scontent.cdninstagram.com/v/i_CTom0005img.jpg");
        controller.start().resume();
        idle(500);
        activity.findViewById(R.id.llDelete).performClick();
        // The delete dialog may not open if the selection was dropped; the count check below holds
        // either way.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
            idle(300);
        }
        // Three rows must remain, so the delete removed nothing: neither the ticked record nor the
        // row now at its old position.
        assertEquals(3, ListUtils.queryCount("select count(*) from file_info where download_type=1", null));

        // behind the Downloading tab, after a resume, select-all is not for this list
        ((TabLayout) activity.findViewById(R.id.tbLDownloadInfo)).getTabAt(0).select();
        idle(200);
        // The pause and resume happen while the Downloading tab shows, which is the state
        // select-all is tried in.
        controller.pause().resume();
        idle(500);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_select_all));
        // adapter was taken from the history list earlier, so its empty selection shows select-all
        // did not reach that list.
        assertEquals(0, adapter.selectedPositions.size());
    }

    /**
     * Waits until file_info holds one more download_type 1 row per URL, giving up after 100
     * rounds. For example, two URLs with no rows before loop until the count reaches 2, or for
     * about 10 s.
     */
    private static void download(String... urls) throws InterruptedException {
        int before = ListUtils.queryCount("select count(*) from file_info where download_type=1", null);
        DownloadTaskFactory.instance.createTasksFromUrls(Arrays.asList(urls),
                StoragePaths.INSTANCE.getSavePath(), new DownloadLogListener(DownloadSource.URL_INS, 1));
        for (int i = 0; i < 100 && ListUtils.queryCount("select count(*) from file_info where download_type=1", null) < before + urls.length; i++) idle(100);
    }

    /**
     * Advances the main looper's clock in 50 ms steps and sleeps the same real time, so posted
     * work and background threads both move on. idle(500) runs 10 steps, and a value that is not a
     * multiple of 50 rounds up, so idle(120) runs 3.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
