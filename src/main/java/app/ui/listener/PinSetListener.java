/*
 * Takes the PIN typed on the set-PIN screen and starts the email setup screen, passing the PIN as
 * an intent extra. Nothing is saved here, and the set-PIN activity stays open underneath.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import com.obsavel.videodownload.mvvm.ui.activity.SetEmailActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SetPinActivity;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import kotlin.jvm.internal.Intrinsics;

public final class PinSetListener implements PingEditView.OnPinInputListener {
    public final SetPinActivity activity;

    public PinSetListener(SetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinInput(AppCompatEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "v");
        Context context = activity;
        // The PIN is read as text. A null Editable becomes the string "null".
        String pinStr = String.valueOf(editText.getText());
        Intrinsics.checkNotNullParameter(pinStr, "pinStr");
        Intent intent = new Intent(context, SetEmailActivity.class);
        // SetEmailActivity receives the PIN under the extra key "pinStr".
        intent.putExtra("pinStr", pinStr);
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
