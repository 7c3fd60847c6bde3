package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obsavel.videodownload.mvvm.ui.activity.PutPinActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SafeListActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SetEmailActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SetPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The private folder: a PIN and an e-mail are set once; later only the right PIN opens it. */
@RunWith(AppRunner.class)
public class PrivateFolderTest {
    @Test
    public void pinSetOnceThenOnlyTheRightPinOpensTheFolder() {
        SetPinActivity setPin = Robolectric.setupActivity(SetPinActivity.class);
        ((EditText) setPin.findViewById(R.id.etPassword)).setText("1234");
        Intent toEmail = shadowOf(setPin).getNextStartedActivity();
        assertEquals(SetEmailActivity.class.getName(), toEmail.getComponent().getClassName());

        SetEmailActivity setEmail = Robolectric.buildActivity(SetEmailActivity.class, toEmail).setup().get();
        ((EditText) setEmail.findViewById(R.id.etEmail)).setText("mia.rivers@example.com");
        shadowOf(setEmail).clickMenuItem(R.id.action_next);
        assertEquals(SafeListActivity.class.getName(), shadowOf(setEmail).getNextStartedActivity().getComponent().getClassName());

        PutPinActivity putPin = Robolectric.setupActivity(PutPinActivity.class);
        EditText pin = putPin.findViewById(R.id.etPassword);
        pin.setText("4321");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_pin_error_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText().toString());
        assertFalse(putPin.isFinishing());
        pin.setText("1234");
        assertEquals(SafeListActivity.class.getName(), shadowOf(putPin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(putPin.isFinishing());
    }
}
