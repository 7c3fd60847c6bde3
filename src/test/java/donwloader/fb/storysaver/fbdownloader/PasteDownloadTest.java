package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import app.download.StoragePaths;
import app.util.ListUtils;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paste a link on the paste tab and download it (stand-in host: -Dhost.flags). */
@RunWith(AppRunner.class)
public class PasteDownloadTest {

    @Test
    public void pastedVideoPostIsSavedAndRecorded() throws Exception {
        Activity activity = Robolectric.buildActivity(UrlDownloadHost.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a non-VIP user with downloads left from a watched ad
        activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit().putInt("reward_times", 2).commit();
        EditText field = activity.findViewById(R.id.etUrlDownload);

        activity.findViewById(R.id.ivDownload).performClick();
        assertEquals(activity.getString(R.string.str_url_empty), ShadowToast.getTextOfLatestToast());
        field.setText("https://example.com/watch/1");
        activity.findViewById(R.id.ivDownload).performClick();
        assertEquals(activity.getString(R.string.str_url_not_support), ShadowToast.getTextOfLatestToast());

        field.setText("https://www.instagram.com/p/CTom0002vid/");
        activity.findViewById(R.id.ivDownload).performClick();
        waitFor(() -> chooseDialog() != null);
        chooseDialog().findViewById(R.id.llChooseCoverDownload).performClick();

        File folder = new File(StoragePaths.INSTANCE.getSavePath());
        waitFor(() -> ListUtils.queryCount("select count(*) from file_info where download_type=?", new String[]{"1"}) == 1);
        File[] saved = folder.listFiles((dir, name) -> name.contains("instagram") && name.endsWith(".mp4"));
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    private static Dialog chooseDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.llChooseCoverDownload) != null ? d : null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
