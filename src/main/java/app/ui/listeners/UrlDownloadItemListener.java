/*
 * Answers the URL download fragment's media dialog for one FacebookUrlBean. Choosing a video URL
 * opens it in the player as a single-item list and logs a watch event. A download tap maps the
 * tapped button to downloadAudio and downloadQuality and logs a start event. It then loads
 * mediaBean with the URL, the bean's caption and a hashtag label. Finally it hands the URL to
 * StoragePermissionHelper.requestDownloadPermission.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.bean.FacebookUrlBean;
import app.media.file.DebugConfig;
import app.network.StoragePermissionHelper;
import app.player.source.DownloadSource;
import app.ui.dialog.DialogManager;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlDownloadItemListener implements DialogManager.FacebookDialogListener {
  public final UrlDownloadFragment fragment;
  public final FacebookUrlBean dataSource;
  public UrlDownloadItemListener(UrlDownloadFragment fragment, FacebookUrlBean dataSource) {
    this.fragment = fragment;
    this.dataSource = dataSource;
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
      .logEvent("HOME_FACEBOOK_CLICK_WATCH", "url界面点击观看");
  }

  @Override
  public void onDownloadClick(View v, String url) {
    if (!TextUtils.isEmpty(url)){
      // Any id other than the three download buttons gives audio off and an empty quality, and the
      // empty quality also suppresses the start event below.
      switch (v.getId()) {
        case R.id.rlDialogFacebookDownloadSd:
          fragment.downloadAudio = false;
          this.fragment.downloadQuality = "SD";
          break;
        case R.id.rlDialogFacebookDownloadHd:
          fragment.downloadAudio = false;
          this.fragment.downloadQuality = "HD";
          break;
        case R.id.rlDialogFacebookDownloadAudio:
          fragment.downloadAudio = true;
          this.fragment.downloadQuality = "voice";
          break;
        default:
          fragment.downloadAudio = false;
          this.fragment.downloadQuality = "";
          break;
      }
      if (url != null) {
        // For example, platformName "facebook" with quality "HD" logs
        // "facebook_with_HD_download_start"; an empty platform or quality logs nothing.
        if (this.fragment.platformName.length() > 0 && this.fragment.downloadQuality.length() > 0) {
          AnalyticsTracker.getInstance(this.fragment.getContext())
            .logEvent(this.fragment.platformName + "_with_" + this.fragment.downloadQuality + "_download_start",
              "");
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        VideoFileData urlWrap = new WrapVideoFileData();
        urlWrap.path = url;
        UrlDownloadFragment target = this.fragment;
        // After this step mediaBean holds exactly one media entry, the tapped URL, in place of
        // whatever it held before.
        target.mediaBean.getMediaBeanList().clear();
        ((ArrayList) target.mediaBean.getMediaBeanList()).add(urlWrap);
        target = this.fragment;
        // The caption is overwritten from the data source on every download tap.
        target.mediaBean.setCaptionText(dataSource.storyText);
        String labStr = this.fragment.mediaBean.getCaptionText();
        if (labStr == null || labStr.length() == 0) {
          // no caption, so no hashtag label
        } else {
          target = this.fragment;
          String labelStr = target.mediaBean.getCaptionText();
          // Each tag in the pattern must end with a space, so the trailing space lets a hashtag at
          // the very end of the caption match.
          String captionWithSpace = TextUtils.concat(labelStr, " ").toString();
          // collects the caption's hashtags as the label
          Matcher m = Pattern.compile("#.*? ").matcher(captionWithSpace);
          String label = "";
          // Each match runs non-greedily from a # to the next space and keeps that space. For
          // example, caption "fun #cat #dog" becomes "fun #cat #dog " and gives the label "#cat
          // #dog ".
          while(m.find()) {
            String hashtag = m.group();
            StringBuilder builder = (new StringBuilder()).append(label);
            label = builder.append(hashtag).toString();
          }
          target.mediaBean.setLabel(label);
        }
        // This is called last, once mediaBean and the audio and quality choices hold this tap's
        // values.
        StoragePermissionHelper.requestDownloadPermission(this.fragment, urls);
      }
    }
    String logTag = this.fragment.logTag;
    String message = "-------------download:" + url;
    // debug-only trace, produces no output
    if (DebugConfig.debugEnabled && message != null) {
      Thread.currentThread();
      if (logTag != null) {
        logTag.length();
      }
    }
  }
}
