/*
 * Handles taps in UrlDownloadFragment's URL download chooser. The download option writes the
 * chosen type into the fragment and adjusts fragment.urls. It then rebuilds fragment.mediaBean
 * from those URLs and requests storage permission with the list. The thumbnail option previews the
 * first URL.
 */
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

class UrlChooseClickListener(val fragment:UrlDownloadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (v!!.getId()) {
            R.id.llChooseCoverDownload -> {
                // The view's tag carries the choice as an Int. Type 2 replaces the list with the
                // thumbnail URL alone and marks the data as not video. Type 3 appends the
                // thumbnail to the URLs already there, and any other type leaves urls untouched.
                val position = v.getTag() as Int
                fragment.chooseType = position
                if (fragment.chooseType == 2) {
                    fragment.urls.clear()
                    fragment.dlTasksData.isVideo = false
                    fragment.urls.add(fragment.dlTasksData.thumbUrl)
                } else if (fragment.chooseType == 3) {
                    fragment.urls.add(fragment.dlTasksData.thumbUrl)
                }
                fragment.refreshChooseView()
                // With an empty list nothing is rebuilt and no permission request is made.
                // mediaBeanList is cleared first so each URL appears once.
                if (fragment.urls.size > 0) {
                    fragment.mediaBean.mediaBeanList.clear()
                    for (imageUrl in fragment.urls) {
                        val data = WrapVideoFileData()
                        data.path = imageUrl
                        fragment.mediaBean.mediaBeanList.add(data)
                    }
                    fragment.mediaBean.setCaptionText(fragment.dlTasksData.caption)
                    fragment.mediaBean.setLabel(fragment.dlTasksData.labString)
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        fragment.permissionPending = false
                        StoragePermissionHelper.requestDownloadPermission(fragment,fragment.urls)
                    }
                }
            }
            R.id.rlChooseCoverThumb -> {
                // showPlayInterstitial receives the bean, and only when it returns false is the
                // player launched directly here.
                if (fragment.urls.size > 0) {
                    AnalyticsTracker.getInstance(fragment.getActivity())
                        .logEvent("视频下载弹窗点击预览", "视频下载弹窗点击预览")
                    val videoPath = fragment.urls[0]
                    val bean = VideoFileData()
                    bean.path = videoPath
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
