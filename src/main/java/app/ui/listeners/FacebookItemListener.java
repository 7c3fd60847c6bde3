/*
 * Answers the Facebook fragment's media dialog. Choosing a video URL wraps it as the single entry
 * of a list, opens it in the player activity and logs a watch event. A download tap with a
 * non-empty URL records whether the audio button was used. It then starts the download at once if
 * the storage permissions are held. Otherwise it stores a DownloadUrlCallback and requests the
 * permissions with code 3.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.network.DownloadUrlCallback;
import app.network.StoragePermissionHelper;
import app.player.source.DownloadSource;
import app.ui.dialog.DialogManager.FacebookDialogListener;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import permissions.dispatcher.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class FacebookItemListener implements FacebookDialogListener {
  public final FacebookFragment fragment;
  public FacebookItemListener(FacebookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onVideoUrlSelected(String url) {
    VideoFileData fileData = new WrapVideoFileData();
    fileData.path = url;
    fileData.type = "video";
    ArrayList<VideoFileData> urls = new ArrayList<>();
    urls.add(fileData);
    VideoPhotoActivity.start(fragment.getActivity(), urls, DownloadSource.DEFAULT);
    String logTag = fragment.logTag;
    String message = "-------------watch:" + url;
    // debug-only trace, produces no output
    if (DebugConfig.debugEnabled && message != null) {
      Thread.currentThread();
      if (logTag != null) {
        logTag.length();
      }
    }
    AnalyticsTracker.getInstance(fragment.getActivity())
      .logEvent("HOME_FACEBOOK_CLICK_WATCH", "facebook界面点击观看");
  }

  @Override
  public void onDownloadClick(View v, String url) {
    if (url == null || url.length() == 0) {
      // nothing to download
    } else {
      // audioOnly is set before either the direct download or the permission request, so whichever
      // path runs the download sees the same choice; any button other than the audio one means
      // video.
      fragment.audioOnly = v.getId() == R.id.rlDialogFacebookDownloadAudio;
      FacebookFragment target = this.fragment;
      FragmentActivity activity = target.requireActivity();
      String[] permissions = StoragePermissionHelper.downloadPermissions;
      // Arrays.copyOf hands the varargs check its own copy of the shared permission array.
      if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
        target.onDownloadUrl(url);
      } else {
        // download continues once the permissions are granted
        StoragePermissionHelper.pendingCallback = new DownloadUrlCallback(target, url);
        target.requestPermissions(StoragePermissionHelper.downloadPermissions, 3);
      }
    }
  }
}
