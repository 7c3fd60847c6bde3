/*
 * Keeps a row's VideoFileData.isChecked and the adapter's selectedPositions set in step with a
 * checkbox, then posts event 10017 through LogUtils on the default EventBus.
 */
package app.ui.selection

import android.view.View
import android.widget.CheckBox
import app.util.LogUtils
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.ui.adapter.SafeAddListAdapter

/**
 * 复选框点击监听器
 *
 * 功能：
 * - 处理复选框的选中/取消选中事件
 * - 同步更新数据模型和适配器状态
 * - 维护选中项位置集合
 *
 * @param adapter 列表适配器，用于维护选中状态
 * @param data 媒体数据对象，更新选中状态
 * @param position 当前项的位置索引
 */
 class CheckBoxClickListener(
    private val adapter: SafeAddListAdapter,
    private val data: VideoFileData,
    private val position: Int
) : View.OnClickListener {

    /**
     * CheckBox toggles itself before click listeners run, so isChecked already holds the new
     * state. The position used is the one fixed when the listener was created.
     */
    override fun onClick(view: View?) {
        // 获取复选框状态
        val checkBox = view as CheckBox

        // 更新选中状态
        if (checkBox.isChecked) {
            // 选中状态：更新数据模型，添加到选中集合
            data.isChecked = true
            adapter.selectedPositions.add(position)
        } else {
            // 取消选中状态：更新数据模型，从选中集合移除
            data.isChecked = false
            adapter.selectedPositions.remove(position)
        }
        // 发送事件 10017
        LogUtils.postEvent(10017, null, org.greenrobot.eventbus.EventBus.getDefault())
    }
}
