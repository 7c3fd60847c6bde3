/*
 * Dialog callback that opens FbLoginActivity from the URL download fragment when the dialog's
 * action is taken, doing nothing when the fragment has no activity.
 */
package app.ui.listeners;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.DialogManager;

import com.obsavel.videodownload.mvvm.ui.activity.FbLoginActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

public final class FbLoginStarter implements DialogManager.DialogCallback {
  public final UrlDownloadFragment fragment;
  public FbLoginStarter(UrlDownloadFragment fragment) {
    this.fragment = fragment;
  }
  @Override public void onAction() {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      fragment.startActivity(new Intent(activity, FbLoginActivity.class));
    }
  }
}
