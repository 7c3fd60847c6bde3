/*
 * Handles item clicks in the user story lists. Mode 0 serves a list of EdgeX entries and opens the
 * reels detail screen for the tapped one. Mode 1 serves the fragment's adapter of ReelsMediaItem
 * entries, where a tap either toggles selection or plays the media. Selected media are collected
 * in fragment.selectedMedia, and the shared UserDetailViewModel.isLoading flag is refreshed after
 * each toggle.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean
import com.obsavel.videodownload.mvvm.model.bean.EdgeX
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem
import com.obsavel.videodownload.mvvm.ui.activity.UserStoryReelsDetailActivity
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import app.analytics.AnalyticsTracker
import app.ads.display.InterstitialAdHelper
import app.player.source.DownloadSource
import donwloader.fb.storysaver.fbdownloader.R

class UserStoryItemClickListener(val mode: Int, val fragment: UserStoryFragment): OnItemClickListener {

    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mode!=0){
            if (mode != 1) throw NullPointerException()
            // A missing adapter, an entry that is not a ReelsMediaItem, or a null media bean ends
            // the click without any effect.
            val adapter = fragment.adapter?:return
            val item = adapter.data[position] as? ReelsMediaItem?:return
            val checkBox = adapter.getViewByPosition(position, R.id.cbItemUserDynamicSelect) as AppCompatCheckBox
            val bean = adapter.buildMediaBean(item)?:return
            if (adapter.selectionMode) {
                // In selection mode the row tap toggles the checkbox in code, and item.isSelected
                // is kept in step with it.
                checkBox.isChecked = !checkBox.isChecked
                if (checkBox.isChecked) {
                    item.isSelected = true
                    // The set is created on the first selection and stored on the fragment.
                    // Removal finds the bean through DownloadMediaBean equality.
                    val selectedMedia = fragment.selectedMedia ?: HashSet<DownloadMediaBean>().also {
                        fragment.selectedMedia = it
                    }
                    selectedMedia.add(bean)
                } else {
                    item.isSelected = false
                    fragment.selectedMedia?.remove(bean)
                }
                if (fragment.isBatchMode()) {
                    UserDetailViewModel.isLoading.value = fragment.isAllSelected()
                }
            } else {
                //打开看图视频界面
                val ac = fragment.activity
                AnalyticsTracker.getInstance(fragment.context).logEvent("STORY_CLICK_WATCH", "\u89c2\u770b\u5355\u4e2aSTORY")
                val uri = ArrayList<VideoFileData>()
                uri.addAll(bean.mediaBeanList)
                // The viewer is started directly only when showPlayInterstitial returns false.
                if(!InterstitialAdHelper.showPlayInterstitial(ac,null, uri, DownloadSource.STORY)) {
                    VideoPhotoActivity.start(fragment.context, uri, DownloadSource.STORY)
                }
            }
        }else{
            val item = adapter1.data[position]
            if (item is EdgeX){
                val context = fragment.context
                val userId = item.node.id
                val title = item.node.title
                // If the fragment has no context, nothing is opened.
                context?.let {
                    val intent = Intent(it, UserStoryReelsDetailActivity::class.java)
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a
                    // missing id or title is left out of the intent.
                    if (!TextUtils.isEmpty(userId)) {
                        intent.putExtra("userId", userId)
                    }
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title", title)
                    }
                    it.startActivity(intent) //跳转至STORY详情页面
                }
            }
        }
    }
}
