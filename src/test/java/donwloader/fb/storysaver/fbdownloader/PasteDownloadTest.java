/*
 * Drives the paste tab of the main activity. An empty field and then an unsupported link must each
 * raise their own toast, taken from the app's string resources. An Instagram post link must then
 * open a dialog holding llChooseCoverDownload, which is tapped. The test waits for exactly one
 * file_info row at download_type 1, parses its file path as a content URI, and checks through the
 * content resolver that the media entry has a matching display name and at least one byte. waitFor
 * is the only polling helper, and chooseDialog accepts only that particular dialog.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import app.download.StoragePaths;
import app.util.ListUtils;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Paste a link on the paste tab and download it (stand-in host: -Dhost.flags). */
@RunWith(AppRunner.class)
public class PasteDownloadTest {

    @Test
    public void pastedVideoPostIsSavedAndRecorded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get(); // opens on the paste tab
        ShadowStatFs.registerStats(StoragePaths.INSTANCE.getSavePath(), 100000, 100000, 100000); // free space the phone reports
        // a non-VIP user with downloads left from a watched ad
        activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit().putInt("reward_times", 2).commit();
        EditText field = activity.findViewById(R.id.etUrlDownload);

        activity.findViewById(R.id.ivDownload).performClick();
        // The expected text comes from the app's own string resource, so the check follows
        // whatever that resource says.
        assertEquals(activity.getString(R.string.str_url_empty), ShadowToast.getTextOfLatestToast());
        field.setText("https://example.com/watch/1");
        activity.findViewById(R.id.ivDownload).performClick();
        assertEquals(activity.getString(R.string.str_url_not_support), ShadowToast.getTextOfLatestToast());

        field.setText("https://www.instagram.com/p/CTom0002vid/");
        activity.findViewById(R.id.ivDownload).performClick();
        waitFor(() -> chooseDialog() != null);
        chooseDialog().findViewById(R.id.llChooseCoverDownload).performClick();

        // The type is passed as a bind argument; the wait ends only when exactly one row matches.
        waitFor(() -> ListUtils.queryCount("select count(*) from file_info where download_type=?", new String[]{"1"}) == 1);
        // the finished file was moved into the media store; its record holds the entry's uri
        Uri saved = Uri.parse(ListUtils.queryList("select * from file_info where download_type=?", new String[]{"1"}).get(0).getFilePath());
        Cursor c = activity.getContentResolver().query(saved, null, null, null, null);
        // Both must hold: the cursor has a row, and the display name matches the whole pattern,
        // containing instagram and ending in .mp4.
        assertTrue(c.moveToFirst() && c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).matches(".*instagram.*\\.mp4"));
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            // read returns -1 at end of stream, so a value of 0 or more proves the entry holds at
            // least one byte.
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * The latest dialog counts only while it is showing and holds llChooseCoverDownload; any other
     * dialog reads as absent.
     */
    private static Dialog chooseDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.llChooseCoverDownload) != null ? d : null;
    }

    /**
     * Up to 300 rounds of a full looper idle plus a 100 ms sleep, about 30 s, then one last idle
     * and a hard assertion, so a timeout fails the test instead of returning quietly.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
