package app.ui.listener;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import com.obsavel.videodownload.mvvm.ui.activity.SetEmailActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SetPinActivity;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import d0.q.c.j;

/**
 * Takes the PIN entered on the set-PIN screen and passes it to the email screen. Nothing is saved
 * at this step.
 */
public final class PinSetListener implements PingEditView.OnPinInputListener {
    public final SetPinActivity activity;

    public PinSetListener(SetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinInput(AppCompatEditText editText) {
        j.c(editText, "v");
        Context context = activity;
        String pinStr = String.valueOf(editText.getText());
        j.c(pinStr, "pinStr");
        Intent intent = new Intent(context, SetEmailActivity.class);
        // SetEmailActivity receives the PIN under this key, so the name has to match what it
        // reads.
        intent.putExtra("pinStr", pinStr);
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
