/*
 * Handles taps in TagDetailActivity's list, ignoring items without a shortcode. In selectable mode
 * a tap toggles the row checkbox and adds or removes the shortcode in the activity's hashtagSet.
 * Otherwise it requests media detail for that shortcode.
 */
package app.ui.listener

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity
import donwloader.fb.storysaver.fbdownloader.R
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * tag详情页  列表点击监听
 *
 */
class TagDetailClickListener(private val activity: TagDetailActivity
) : OnItemClickListener {


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.adapter?.data?.get(position) as? TagDetailNodeEdge
                ?: return
        // The non-null cast expects the tapped row's view to be bound.
        val cbItemUserDynamicSelect = activity.adapter?.getViewByPosition(
                position, R.id.cbItemUserDynamicSelect) as AppCompatCheckBox
        val key = item.node.shortcode
        if (key != null) {
            if (activity.adapter!!.selectable) {
                cbItemUserDynamicSelect.isChecked = !cbItemUserDynamicSelect.isChecked
                if (cbItemUserDynamicSelect.isChecked) {
                    item.isSelected = true
                    // hashtagSet is created on the first selection. Unchecking before it exists
                    // does nothing, and being a set it keeps one entry per shortcode.
                    if (activity.hashtagSet == null) {
                        activity.hashtagSet = HashSet()
                    }
                    activity.hashtagSet?.add(key)
                } else {
                    item.isSelected = false
                    activity.hashtagSet?.remove(key)
                }
            } else {
                // Outside selectable mode a tap loads the item's detail instead.
                activity.viewModel.getMediaDetailInfo(key, false)
            }
        }
    }
}
