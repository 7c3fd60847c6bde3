/*
 * Responds to a long press that the history adapter forwards. When the pressed view is the row's
 * image, it posts an EventBus event whose code depends on the hosting activity, then shows the
 * fragment's delete bar. Presses on any other view are ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import org.greenrobot.eventbus.EventBus;
import app.util.LogUtils;
import app.media.file.DebugConfig;

public final class DownloadRecordChildClickListener implements HistoryAdapter.OnItemActionListener {
    public final DownloadRecordFragment downloadRecordFragment;

    public DownloadRecordChildClickListener(DownloadRecordFragment downloadRecordFragment) {
        this.downloadRecordFragment = downloadRecordFragment;
    }

    @Override
    public void onItemAction(View view, int position, VideoFileData videoFileData) {
        if (view.getId() == R.id.rlItemHistoryImage) {
            //长按条目，显示删除栏
            if (DebugConfig.debugEnabled) {
                Thread.currentThread();
            }
            // The two activity checks are independent. A host of neither type posts no event, but
            // the delete bar is still shown.
            if (downloadRecordFragment.getActivity() instanceof MainActivity) {
                LogUtils.postEvent(10032, null, EventBus.getDefault());
            }
            if (downloadRecordFragment.getActivity() instanceof DownloadInfoActivity) {
                LogUtils.postEvent(10034, null, EventBus.getDefault());
            }
            // The llDelete view must exist in the fragment's cached views, because its result is
            // used directly.
            View deleteLayout = downloadRecordFragment.findCachedView(ViewIds.llDelete);
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }
}
