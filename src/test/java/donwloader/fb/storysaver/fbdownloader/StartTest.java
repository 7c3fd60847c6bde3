/*
 * Follows the app's start from shared text. The share intent is resolved through the package
 * manager to whichever activity handles it; after three simulated seconds that activity must have
 * passed the link to the main screen and finished. The main screen must show five tabs and a
 * disclaimer dialog, and delivering the storage grant must create the download database. A second
 * start of the main screen must not show the disclaimer again, which needs the first confirmation
 * to carry over within the same app.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import android.app.Activity;
import java.time.Duration;
import app.download2.DownloadDbHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash → main screen with five tabs, the disclaimer once, the storage grant creating the database. */
@RunWith(AppRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainWithTabsDisclaimerOnceAndDatabaseAfterGrant() throws Exception {
        String link = "https://www.instagram.com/p/CTom0002vid/";
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        // resolveActivity picks the activity whose filter takes SEND with text/plain; setting its
        // class name on the intent makes it explicit so that start() can load that class.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo;
        share.setClassName(launcher.packageName, launcher.name);
        Activity splash = start(share);
        // The splash's hand-off must happen within three simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.obsavel.videodownload.mvvm.ui.activity.MainActivity", next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("shareText"));
        assertTrue(splash.isFinishing());

        Activity main = start(next);
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tabLayoutMainActivity)).getTabCount());
        // the shared link's parsing may show its loading dialog after the disclaimer
        Dialog disclaimer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btnDisclaimerConfirm) != null).findFirst().get();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.btnDisclaimerConfirm).performClick();
        assertFalse(disclaimer.isShowing());

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant is delivered by calling the callback directly, with request code 2 and a
        // granted result.
        main.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDbHelper.getInstance(); // throws "The db is not init" unless the grant created it

        // Clears the record of dialogs shown so far, so the check below covers only the second
        // start.
        ShadowDialog.reset();
        // This intent names only the component and carries no shared text.
        start(new Intent().setComponent(next.getComponent()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btnDisclaimerConfirm) != null));
    }

    /** Starts the activity an intent names, as Android would (the test names no class of the app's own). */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads whatever class the intent names; ClassNotFoundException if that class is not on
        // the classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
