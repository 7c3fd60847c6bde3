/*
 * Dialog callback that starts InsLoginActivity with the fragment's current url when the dialog's
 * action is taken, passing 2 and two true flags defined by that activity.
 */
package app.ui.listeners;

import app.ui.dialog.DialogManager;

import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

public final class InsLoginStarter implements DialogManager.DialogCallback {
  public final UrlDownloadFragment fragment;
  public InsLoginStarter(UrlDownloadFragment fragment) {
    this.fragment = fragment;
  }
  @Override public void onAction() {
    InsLoginActivity.start(fragment.getContext(),
      2, fragment.url, true, true);
  }
}
