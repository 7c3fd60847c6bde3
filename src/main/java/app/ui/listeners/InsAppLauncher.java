/*
 * On each click, opens the instagram.com URI limited to the com.instagram.android package. If the
 * start throws, a long not-installed toast is shown. The launch event is logged on every click.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsTracker;

import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

import donwloader.fb.storysaver.fbdownloader.R;

public final class InsAppLauncher implements View.OnClickListener {
  public final UrlDownloadFragment fragment;
  public InsAppLauncher(UrlDownloadFragment fragment) {
    super();
    this.fragment = fragment;
  }
  @Override public final void onClick(View view) {
    Context context = fragment.getActivity();
    String uriStr = "https://instagram.com";
    if (context != null) {
      try {
        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Fixing the package keeps a browser from taking the URI, so when that app is absent the
        // start fails and the toast appears.
        intent.setPackage("com.instagram.android");
        context.startActivity(intent);
      } catch (Exception e) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.string_not_install_app),
          Toast.LENGTH_LONG).show();
      }
    }
    AnalyticsTracker.getInstance(fragment.getActivity())
      .logEvent("HOME_LAUNCH_INS", "一键启动ins");
  }
}
