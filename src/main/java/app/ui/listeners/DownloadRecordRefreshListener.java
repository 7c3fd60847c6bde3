/*
 * On a pull-to-refresh in the download record screen, asks StoragePermissionHelper to run its read
 * permission request for the fragment. It then logs a refresh event, using the fragment's activity
 * as context.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment;

import app.analytics.AnalyticsTracker;
import app.network.StoragePermissionHelper;

public final class DownloadRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownloadRecordFragment downloadRecordFragment;

    public DownloadRecordRefreshListener(DownloadRecordFragment downloadRecordFragment) {
        this.downloadRecordFragment = downloadRecordFragment;
    }

    @Override
    public void onRefresh() {
        // The analytics event is logged after this call returns, on every refresh.
        StoragePermissionHelper.requestReadDbPermission(downloadRecordFragment);
        AnalyticsTracker.getInstance(downloadRecordFragment.getActivity())
                .logEvent("HISTORY_CLICK_REFRESH", "历史界面下拉刷新");
    }

}
