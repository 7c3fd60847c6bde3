/*
 * Handles taps on IGTV items in UserIGTVFragment. In selection mode it toggles the row checkbox
 * and selects or deselects the post by shortcode. Otherwise it requests a download of that post
 * through the fragment's view model.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsavel.videodownload.mvvm.model.bean.IGTVUserEdge
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import donwloader.fb.storysaver.fbdownloader.R

class UserIgtvItemClickListener(private val fragment: UserIGTVFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Null entries and entries that are not IGTVUserEdge are skipped.
        if (fragment.adapter?.data?.get(position) == null)
            return
        // 判断item类型
        if (fragment.adapter?.data?.get(position) !is IGTVUserEdge)
            return
        val item = fragment.adapter?.data?.get(position) as? IGTVUserEdge
            ?: throw NullPointerException("null cannot be cast to non-null type com.obsavel.videodownload.mvvm.model.bean.IGTVUserEdge")

        val checkBox = fragment.adapter?.getViewByPosition(position, R.id.cbItemUserDynamicSelect) as AppCompatCheckBox
        // Items without a shortcode are ignored on both paths, since the shortcode is the key for
        // both selection and download.
        val shortcode = item.node.shortcode ?: return

        if (fragment.adapter!!.selectionMode) {
            // 多选模式点击逻辑
            checkBox.isChecked = !checkBox.isChecked
            if (checkBox.isChecked) {
                item.isSelected = true
                fragment.selectItem(shortcode)
            } else {
                item.isSelected = false
                fragment.deselectItem(shortcode)
            }
            // After each toggle in batch mode, isLoading receives whether all items are selected.
            if (fragment.isBatchMode()) {
                UserDetailViewModel.isLoading.value = fragment.isAllSelected()
            }
        } else {
            fragment.viewModel.downloadPost(shortcode, false)
        }
    }
}
