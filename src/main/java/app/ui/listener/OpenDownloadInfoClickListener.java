/*
 * Click handler that opens DownloadInfoActivity from the MainActivity held by the given holder,
 * passing the extra tabPos as 0.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;

public final class OpenDownloadInfoClickListener implements View.OnClickListener {
    public final MainActivity.Holder holder;

    public OpenDownloadInfoClickListener(MainActivity.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Context context = holder.activity;
        Intent intent = new Intent(context, DownloadInfoActivity.class);
        // The extra is read by DownloadInfoActivity under the key tabPos.
        intent.putExtra("tabPos", 0);
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
