/*
 * Handles taps on a user's story reels in UserStoryReelsDetailActivity. Each tap first turns the
 * ReelsMediaItem into a DownloadMediaBean holding one WrapVideoFileData. In selection mode that
 * bean is toggled in the activity's selectedItems set. Otherwise it is played: an interstitial ad
 * is offered through InterstitialAdHelper, and VideoPhotoActivity is opened directly only when no
 * ad was shown.
 */
package app.ui.listener

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.analytics.AnalyticsTracker
import app.ads.display.InterstitialAdHelper
import app.player.source.DownloadSource
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData
import com.obsavel.videodownload.mvvm.ui.activity.UserStoryReelsDetailActivity
import donwloader.fb.storysaver.fbdownloader.R
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 用户Story  列表点击监听
 *
 */
class UserStoryReelsClickListener(
        private val activity: UserStoryReelsDetailActivity
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.adapter?.data?.get(position) as? ReelsMediaItem
                ?: return
        // The non-null cast expects the tapped row's view to be bound.
        val cbItemUserDynamicSelect = activity.adapter?.getViewByPosition(position, R.id.cbItemUserDynamicSelect)
                as AppCompatCheckBox
        // A fresh bean is built on every tap, so the later remove only matches if
        // DownloadMediaBean equality treats it as equal to the bean added earlier.
        val downloadBean = DownloadMediaBean()
        // Caption name and avatar are set only when non-blank, otherwise the bean keeps its
        // defaults.
        if (!item.owner.username.isNullOrBlank()) {
            downloadBean.setCaptionUserName(item.owner.username)
        }
        if (!item.owner.profile_pic_url.isNullOrBlank()) {
            downloadBean.setCaptionUserAvatarUrl(item.owner.profile_pic_url)
        }
        val sourceBean = WrapVideoFileData()
        // For a video, display_url becomes the thumbnail and the first video resource supplies the
        // mime type and source. With no resources, path and type stay unset.
        if (item.is_video) {
            sourceBean.videoImageUrl = item.display_url
            if (!item.video_resources.isNullOrEmpty()) {
                sourceBean.type = item.video_resources[0].mime_type
                sourceBean.path = item.video_resources[0].src
            }
        } else {
            // For a photo, display_url is the path itself and the type is the literal "image".
            sourceBean.path = item.display_url
            sourceBean.type = "image"
        }
        downloadBean.mediaBeanList.add(sourceBean)
        if (activity.adapter!!.selectionMode) {
            cbItemUserDynamicSelect.isChecked = !cbItemUserDynamicSelect.isChecked
            if (cbItemUserDynamicSelect.isChecked) {
                item.isSelected = true
                // selectedItems is created on the first selection, and unchecking before that does
                // nothing.
                if (activity.selectedItems == null) {
                    activity.selectedItems = HashSet()
                }
                activity.selectedItems?.add(downloadBean)
            } else {
                item.isSelected = false
                activity.selectedItems?.remove(downloadBean)
            }
        } else {
            AnalyticsTracker.getInstance(activity)
                    .logEvent("STORY_CLICK_WATCH", "观看单个STORY")
            val playList = ArrayList<VideoFileData>()
            // The play list holds just this one media entry.
            playList.addAll(downloadBean.getMediaBeanList())
            val isShowInterstitial = InterstitialAdHelper.showPlayInterstitial(
                    activity, null, playList, DownloadSource.STORY)
            // showPlayInterstitial reports whether an ad was shown. Only a false result opens the
            // player here.
            if (!isShowInterstitial) {
                VideoPhotoActivity.start(activity, playList, DownloadSource.STORY)
            }
        }

    }
}
