/*
 * Handles taps on feed items in UserFeedFragment. Outside selection mode a tap opens the item's
 * media through InterstitialAdHelper, falling back to VideoPhotoActivity when that returns false.
 * In selection mode it toggles the row's checkbox and keeps item.isSelected and
 * fragment.selectedItems in step with it.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean
import com.obsavel.videodownload.mvvm.model.bean.Item
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import donwloader.fb.storysaver.fbdownloader.R
import app.ads.display.InterstitialAdHelper
import app.player.source.DownloadSource
import app.analytics.AnalyticsTracker

class UserFeedItemClickListener(val fragment:UserFeedFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Null entries and entries that are not Item are ignored.
        if (fragment.adapter?.data?.get(position) == null)
            return
        // 判断item类型
        if (fragment.adapter?.data?.get(position) !is Item)
            return
        var item = fragment.adapter?.data?.get(position) as? Item
            ?: throw NullPointerException("null cannot be cast to non-null type com.obsavel.videodownload.mvvm.model.bean.Item")

        val checkBox = fragment.adapter?.getViewByPosition(position, R.id.cbItemUserDynamicSelect) as AppCompatCheckBox
        // The media bean built from the item is needed on both paths, so the tap is ignored if the
        // adapter returns none.
        val mediaBean = fragment.adapter?.buildMediaBean(item)

        if (mediaBean == null)
            return
        if (!fragment.adapter!!.selectionMode) {
            // 非多选模式：观看单个FEED
            AnalyticsTracker.getInstance(fragment.context)
                .logEvent("FEED_CLICK_WATCH", "观看单个FEED")
            // The media list is copied into a new ArrayList before it is handed on.
            val list = ArrayList<VideoFileData>()
            list.addAll(mediaBean.mediaBeanList)
            if (!InterstitialAdHelper.showPlayInterstitial(fragment.activity, null, list, DownloadSource.FEED)){
                VideoPhotoActivity.start(
                    fragment.context,
                    list,
                    DownloadSource.FEED
                )
            }
            return
        }

        // The checkbox is flipped here in code, and its new state drives both the item flag and
        // set membership. The set is created on the first selection.
        checkBox.isChecked = !checkBox.isChecked
        if (checkBox.isChecked) {
            item.isSelected = true
            if (fragment.selectedItems == null)
                fragment.selectedItems = HashSet<DownloadMediaBean>()
            fragment.selectedItems?.add(mediaBean)
        } else {
            item.isSelected = false
            fragment.selectedItems?.remove(mediaBean)
        }
        // In batch mode the shared isLoading value is set to whether every item is now selected.
        if (fragment.isBatchMode()) {
            UserDetailViewModel.isLoading.value = fragment.isAllSelected()
        }
    }
}
