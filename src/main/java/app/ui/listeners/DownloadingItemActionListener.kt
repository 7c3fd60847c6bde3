/*
 * Handles button taps on rows of DownloadingFragment's downloading list. The retry button moves
 * the row's TaskEntity back in front of the trailing run of type-2 entries and refreshes the
 * shifted rows. It then builds a fresh okdownload task for the same URL and file, records the file
 * in file_info if absent, swaps the task into DownloadTaskFactory.pendingTasks and starts
 * DownloadObserveService. The delete buttons open a bottom confirmation dialog whose confirm
 * action goes to DeleteTaskClickListener. Both paths mutate fragment.downloadingTasks directly, so
 * adapter notifications must match each change.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.download.DownloadTaskFactory
import app.media.file.DebugConfig
import app.ui.dialog.ChooseDialog
import app.ui.dialog.DeleteTaskClickListener
import app.ui.dialog.HideDialogClickListener
import app.util.ListUtils
import com.liulishuo.okdownload.DownloadTask
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity
import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadingFragment
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService
import donwloader.fb.storysaver.fbdownloader.R

class DownloadingItemActionListener(val fragment:DownloadingFragment) : BaseAdapter.OnItemClickListener
{
    override fun onItemClick(position: Int, view: View) {
        // The entity is read before the branch, so it is still held after the retry path removes
        // it from the list.
        val data = fragment.downloadingTasks[position] as TaskEntity
        when (view.id) {
            // 重新下载
            R.id.btnItemDownloadAgain -> {
                //先在当前列表删除数据
                fragment.downloadingTasks.removeAt(position)

                //将数据添加到列表末尾连续的类型为2的任务之前
                data.downloadType = -1

                // Scans backwards from the end, counting consecutive type-2 entries and stopping
                // at the first other type, so earlier type-2 entries are not counted. Example:
                // after removal, [A(-1), B(2), C(2)] gives broken_count 2.
                var broken_count = 0
                run {
                    var index = fragment.downloadingTasks.size - 1
                    while (index >= 0) {
                        if ((fragment.downloadingTasks[index] as TaskEntity).downloadType == 2) {
                            broken_count++
                        } else {
                            //退出循环
                            break
                        }
                        index--
                    }
                }
                // Inserting at size minus broken_count places the entity just before that run, so
                // [A, B, C] becomes [A, data, B, C]. With no trailing type-2 entries it is
                // appended.
                fragment.downloadingTasks.add(
                    fragment.downloadingTasks.size - broken_count,
                    data
                )
                // Refreshes every row from the earlier of the old position and the insert index
                // through the end of the list, covering all shifted rows.
                val refreshStart = minOf(position, fragment.downloadingTasks.size - broken_count - 1)
                // Example: moving a row from position 3 to index 1 in a list of 4 refreshes rows 1
                // to 3, a count of 4 - 1 = 3.
                fragment.adapter?.notifyItemRangeChanged(
                    refreshStart, fragment.downloadingTasks.size - refreshStart
                )
                // Change animations are switched off so the range refresh redraws rows in place
                // instead of cross-fading them.
                val mRecyclerView =
                    fragment.getView()?.findViewById<RecyclerView>(R.id.rvDownloading)
                (mRecyclerView?.getItemAnimator()!! as SimpleItemAnimator).supportsChangeAnimations =
                    false
                // A new task is built for the entity's URL and file.
                // setPassIfAlreadyCompleted(false) makes okdownload fetch again even when the file
                // is complete. It uses one connection, with callbacks on the UI thread at most
                // once per second.
                val task = DownloadTask.Builder(data.downloadUrl!!, Uri.fromFile(data.file))
                    .setPriority(0).setReadBufferSize(4096).setFlushBufferSize(16384).setSyncBufferSize(65536)
                    .setSyncBufferIntervalMillis(2000).setAutoCallbackToUIThread(true).setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false).setWifiRequired(false).setConnectionCount(1).build()
                val log = "=== 重新开始下载的任务id： " + task.id
                // 仅在调试模式下记录
                if (DebugConfig.debugEnabled && log != null) {
                    Thread.currentThread().name
                }
                //更新数据库
                if (!ListUtils.exists(
                        "select id from file_info where file_path = ?", arrayOf<String?>(
                            task.file?.getPath()
                        )
                    )
                ) {
                    // A file_info row keyed by file path is inserted only when none exists,
                    // starting with type -1 and zero offset and length. An existing row is left as
                    // it is.
                    ListUtils.execSql(
                        "insert into file_info(file_path,download_url,download_type,current_offset,total_length,download_from) values(?,?,?,?,?,?)",
                        arrayOf<Any?>(
                            task.file?.getPath(),
                            task.url,
                            -1,
                            0,
                            0,
                            ""
                        )
                    )
                }

                // Each pending entry whose filename equals the new task's is overwritten by index
                // and enqueued with a listener created for this entity. The index must advance on
                // every pass to stay aligned with the iterated element.
                var index = 0
                for (value in DownloadTaskFactory.pendingTasks) {
                    if (value.filename == task.filename) {
                        DownloadTaskFactory.pendingTasks[index] = task
                        DownloadTaskFactory.pendingTasks[index].enqueue(DownloadTaskFactory.instance.createListener(data))
                    }
                    index++
                }
                //启动下载服务
                fragment.getActivity()?.apply {
                    // ContextCompat starts the observer as a foreground service on API 26 and
                    // later. Nothing starts if the fragment has no activity.
                    ContextCompat.startForegroundService(
                        this,
                        Intent(this, DownloadObserveService::class.java)
                    )
                }
            }
            R.id.btnItemFailedDel, R.id.btnItemDownloadingDel -> {
                val context = fragment.requireContext()
                val title = fragment.getResources().getString(R.string.str_del_choose)
                if (context == null) return
                val dialog = ChooseDialog(context, R.layout.dialog_choose)
                val tv = dialog.findViewById<TextView>(R.id.tvTitle)!!
                tv.text = title
                //不删除
                val tvNo = dialog.findViewById<TextView>(R.id.tvNo)!!
                tvNo.setOnClickListener(
                    HideDialogClickListener(
                        context,
                        dialog
                    )
                )
                //删除
                val tvYes = dialog.findViewById<TextView>(R.id.tvYes)!!
                // Only the confirm view carries the entity, so deletion goes through
                // DeleteTaskClickListener alone, while the cancel view just hides the dialog.
                tvYes.setOnClickListener(
                    DeleteTaskClickListener(
                        context,
                        dialog,
                        data
                    )
                )
                val dialogWindow = dialog.getWindow()
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.BOTTOM)
                }
                dialog.show()
            }
        }
    }
}
