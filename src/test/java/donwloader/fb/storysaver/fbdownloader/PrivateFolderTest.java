/*
 * Walks the private folder's PIN flow across four activities that are started by class name.
 * Typing the PIN alone on the set screen starts the e-mail screen, and the e-mail screen's next
 * menu item opens the safe list. The enter-PIN screen answers a wrong PIN with a toast and a
 * cleared field and stays open, then opens the list and finishes when the stored PIN is typed. The
 * later screen must see the PIN kept by the first one, so the steps have to run in this order
 * within one test.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The private folder: a PIN and an e-mail are set once; later only the right PIN opens it. */
@RunWith(AppRunner.class)
public class PrivateFolderTest {
    private static final String ACT = "com.obsavel.videodownload.mvvm.ui.activity.";

    /** Started by name, as the manifest names them (they build only once the downloads screen they link to builds). */
    @SuppressWarnings("unchecked")
    private static Activity start(String name, Intent intent) throws Exception {
        // Class.forName throws ClassNotFoundException if no class with this name is on the test
        // classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(ACT + name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pinSetOnceThenOnlyTheRightPinOpensTheFolder() throws Exception {
        // A null intent makes Robolectric start the activity with a default one.
        Activity setPin = start("SetPinActivity", null);
        ((EditText) setPin.findViewById(R.id.etPassword)).setText("1234");
        Intent toEmail = shadowOf(setPin).getNextStartedActivity();
        assertEquals(ACT + "SetEmailActivity", toEmail.getComponent().getClassName());

        Activity setEmail = start("SetEmailActivity", toEmail);
        ((EditText) setEmail.findViewById(R.id.etEmail)).setText("mia.rivers@example.com");
        shadowOf(setEmail).clickMenuItem(R.id.action_next);
        assertEquals(ACT + "SafeListActivity", shadowOf(setEmail).getNextStartedActivity().getComponent().getClassName());

        Activity putPin = start("PutPinActivity", null);
        EditText pin = putPin.findViewById(R.id.etPassword);
        pin.setText("4321");
        // The toast appears as soon as the wrong PIN is set, with no confirm tap.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_pin_error_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText().toString());
        assertFalse(putPin.isFinishing());
        pin.setText("1234");
        assertEquals(ACT + "SafeListActivity", shadowOf(putPin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(putPin.isFinishing());
    }
}
