package app.ui.listeners

import android.view.View
import app.analytics.AnalyticsTracker
import app.ads.display.InterstitialAdHelper
import app.network.StoragePermissionHelper
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment
import donwloader.fb.storysaver.fbdownloader.R

/**
 * Click handler for the choose-download and thumbnail-preview views of the URL download sheet.
 */
class UrlChooseClickListener(val fragment:UrlDownloadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (v!!.getId()) {
            R.id.llChooseCoverDownload -> {
                // The view's tag must hold an Int; it becomes chooseType.
                val position = v.getTag() as Int
                fragment.chooseType = position
                // Type 2 replaces the whole selection with the thumbnail only and marks the media
                // as not video. Type 3 adds the thumbnail to the current selection.
                if (fragment.chooseType == 2) {
                    fragment.selectedUrls.clear()
                    fragment.mediaInfo.isVideo = false
                    fragment.selectedUrls.add(fragment.mediaInfo.thumbUrl)
                } else if (fragment.chooseType == 3) {
                    fragment.selectedUrls.add(fragment.mediaInfo.thumbUrl)
                }
                fragment.refreshChooseView()
                // mediaBeanList is rebuilt from selectedUrls on every click, one WrapVideoFileData
                // per URL.
                if (fragment.selectedUrls.size > 0) {
                    fragment.downloadBean.mediaBeanList.clear()
                    for (imageUrl in fragment.selectedUrls) {
                        val data = WrapVideoFileData()
                        data.path = imageUrl
                        fragment.downloadBean.mediaBeanList.add(data)
                    }
                    fragment.downloadBean.setCaptionText(fragment.mediaInfo.caption)
                    fragment.downloadBean.setLabel(fragment.mediaInfo.labString)
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        fragment.permissionFlag = false
                        StoragePermissionHelper.requestDownloadPermission(fragment,fragment.selectedUrls)
                    }
                }
            }
            R.id.rlChooseCoverThumb -> {
                if (fragment.selectedUrls.size > 0) {
                    AnalyticsTracker.getInstance(fragment.getActivity())
                        .logEvent("视频下载弹窗点击预览", "视频下载弹窗点击预览")
                    // The preview always plays the first selected URL.
                    val videoPath = fragment.selectedUrls[0]
                    val bean = VideoFileData()
                    bean.path = videoPath
                    // The player opens only when no interstitial was shown.
                    if (!InterstitialAdHelper.showPlayInterstitial(
                            fragment.activity,
                            bean,
                            null,
                            null
                        )
                    ) {
                        VideoPlayerActivity.launch(fragment.activity, bean)
                    }
                }
            }
        }
    }
}
