/*
 * Handles taps on items in InsStorySaveActivity's saved-stories list. In the adapter's select mode
 * a tap toggles the row checkbox, keeps the item's isSelected flag and the activity's selected
 * shortcodes in step, then refreshes the select-all button. Outside select mode it asks the view
 * model for that shortcode's media info.
 */
package app.ui.listener

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatCheckBox
import app.analytics.AnalyticsTracker
import app.resource.ids.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity
import donwloader.fb.storysaver.fbdownloader.R
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * ins story收藏夹点击
 */
class InsStorySaveClickListener(
        private val activity: InsStorySaveActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows whose data is not a SaveBeanEdge are ignored.
        val item = activity.adapter?.data?.get(position) as? SaveBeanEdge
                ?: return
        AnalyticsTracker.getInstance(activity)
                .logEvent("收藏夹点击具体文件", "收藏夹点击具体文件")
        // The cast is non-null, so this expects the tapped row's view to be currently bound.
        val cbItemUserDynamicSelect = activity.adapter?.getViewByPosition(
                position, R.id.cbItemUserDynamicSelect) as AppCompatCheckBox
        val key = item.node.shortcode
        if (activity.adapter!!.selectMode) {
            // 选择模式
            cbItemUserDynamicSelect.isChecked = !cbItemUserDynamicSelect.isChecked
            if (cbItemUserDynamicSelect.isChecked) {
                item.isSelected = true
                activity.addSelectedItem(key)
            } else {
                item.isSelected = false
                activity.removeSelectedItem(key)
            }
            val keys = activity.mListSelectCheckBox
            // The select-all button shows level 1 only when the count of selected keys equals
            // mediaList's size, for example 5 of 5 gives level 1 and 4 of 5 gives level 0. An
            // empty selection always gives level 0.
            if (!keys.isNullOrEmpty() && keys.size == activity.mediaList.size) {
                activity.findViewById<ImageButton>(ViewIds.ibStorySaveChoose)!!.isSelected = true
                activity.findViewById<ImageButton>(ViewIds.ibStorySaveChoose)!!.setImageLevel(1)
            } else {
                activity.findViewById<ImageButton>(ViewIds.ibStorySaveChoose)!!.isSelected = false
                activity.findViewById<ImageButton>(ViewIds.ibStorySaveChoose)!!.setImageLevel(0)
            }
        } else {
            // Outside select mode a tap opens the item instead of selecting it.
            activity.viewModel.getMediaInfo(key, false)
        }
    }
}
