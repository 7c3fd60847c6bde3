/*
 * Checks the PIN entered on the PIN prompt screen against the one saved in preferences under
 * "pin_info". On a match it opens the safe-box list and closes the prompt. Otherwise it clears the
 * field and shows an error toast.
 */
package app.ui.listener;

import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.mvvm.ui.activity.PutPinActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SafeListActivity;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import app.media.file.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;
import donwloader.fb.storysaver.fbdownloader.R;

public final class PinCheckListener implements PingEditView.OnPinInputListener {
    public final PutPinActivity activity;

    public PinCheckListener(PutPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinInput(AppCompatEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "v");
        // The entered PIN matches the stored one: open the safe box
        if (Intrinsics.areEqual((Object) String.valueOf(editText.getText()), (Object) PrefsUtil.getString2(activity, "pin_info"))) {
            SafeListActivity.start(activity);
            // The prompt activity is finished, so going back from the safe box skips the PIN
            // screen.
            activity.finish();
        } else {
            // The field is emptied so the user can retype the PIN at once.
            editText.setText("");
            // The error toast uses the application instance and is skipped while that instance is
            // unset.
            if (VideoDownApplication.instance != null) {
                Toast.makeText(VideoDownApplication.instance, R.string.str_pin_error_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
