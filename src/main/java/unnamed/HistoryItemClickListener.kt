/*
 * Handles clicks on history rows, with kind choosing the behaviour. Kinds 0 to 2 forward the
 * click, and kind 3 toggles multi-selection in the adapter's selectedPositions.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import app.resource.ids.ViewIds
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter
import com.obsavel.videodownload.utils.MyViewHolder
import org.greenrobot.eventbus.EventBus

class HistoryItemClickListener(val kind: Int, val position: Int, val adapter: HistoryAdapter, val item: Any) : View.OnClickListener {

    override fun onClick(itemView: View) {
        when (kind) {
            0, 1, 2 -> {
                // The click is dropped if the adapter has no clickListener. For these kinds, item
                // must be a VideoFileData.
                adapter.clickListener?.onItemClick(itemView, position, item as VideoFileData)
            }
            3 -> {
                // The clicked view must be the CheckBox, whose state has already flipped, and item
                // must be the row's MyViewHolder.
                if ((itemView as CheckBox).isChecked) {
                    adapter.selectedPositions.add(position)
                    //显示选中时的遮挡view
                    val rlCover = (item as MyViewHolder).itemView.findViewById<RelativeLayout>(ViewIds.rlItemCover)!!
                    rlCover.visibility = View.VISIBLE
                } else {
                    adapter.selectedPositions.remove(position)
                    val rlCover = (item as MyViewHolder).itemView.findViewById<RelativeLayout>(ViewIds.rlItemCover)!!
                    rlCover.visibility = View.GONE
                }
                val bundle = Bundle()
                bundle.putInt("num", adapter.selectedPositions.size)
                // Event 10008 carries the new selection count under "num", for example 2 after two
                // rows are ticked.
                EventBus.getDefault().post(MyEvent(10008, bundle))
            }
            else -> throw NullPointerException()
        }
    }
}
