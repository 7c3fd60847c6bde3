/*
 * Handles a tap on the downloading page's task settings control: it logs an analytics event and
 * then opens the dialog for the maximum task setting.
 */
package app.ui.listeners;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.ui.dialog.DialogManager;

import com.obsavel.videodownload.mvvm.ui.fragment.DownloadingFragment;

public final class DownloadingSettingsClickListener implements View.OnClickListener {
  public final DownloadingFragment fragment;
  public DownloadingSettingsClickListener(DownloadingFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void onClick(View view) {
    AnalyticsTracker.getInstance(fragment.getContext()).logEvent("点击正在下载页下载任务设置", "点击正在下载页下载任务设置");
    DialogManager.INSTANCE.showMaxTaskDialog(fragment.getContext());
  }
}
