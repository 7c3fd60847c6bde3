/*
 * Deletes one media file on the IO dispatcher, then on the main thread removes its file_info row,
 * rescans the path, posts event 10001 on the default EventBus and shows a toast. Last, it closes
 * the progress dialog if its Activity is still alive. The class is itself a suspend lambda with a
 * CoroutineScope receiver, so it can be passed straight to a coroutine builder, and invoke just
 * delegates to run.
 */
package app.ads.loader

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.Toast
import app.util.LogUtils
import app.util.ListUtils
import app.media.file.DebugConfig
import app.media.file.MediaFileHelper
import app.media.file.MediaFileUtils
import donwloader.fb.storysaver.fbdownloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

internal class DeleteFileCoroutine(
    private val filePath: String,
    private val context: Context?,
    private val dialog: Dialog?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // 在IO线程中执行文件删除操作
        val deleteResult = withContext(Dispatchers.IO) {
            MediaFileUtils.deleteFile(filePath)
        }
        
        // 在主线程中更新UI
        withContext(Dispatchers.Main) {
            if (deleteResult) {
                //如果删除成功
                //删除数据库中的数据
                ListUtils.execSql("delete from file_info where file_path = ?", arrayOf(filePath))

                MediaFileHelper.INSTANCE.scanMediaFile(filePath)
                LogUtils.postEvent(10001, null, org.greenrobot.eventbus.EventBus.getDefault())
                Toast.makeText(context, R.string.str_del_success, Toast.LENGTH_SHORT)
                    .show()
            } else {
                //如果删除失败
                LogUtils.postEvent(10001, null, org.greenrobot.eventbus.EventBus.getDefault())
                Toast.makeText(context, R.string.str_del_fail, Toast.LENGTH_SHORT).show()
            }
            
            //检查当前的activity是否已经被销毁,再关闭对话框
            if (context != null && context is Activity) {
                val isActivityDestroyed = context.isFinishing;
                if (!isActivityDestroyed && dialog != null && dialog!!.isShowing) {
                    try {
                        dialog!!.dismiss()
                    } catch (e: Exception) {
                        val msg = e.toString();
                        if (DebugConfig.debugEnabled && msg != null) {
                            LogUtils.log("Thread.currentThread()", "a")
                        }
                    }

                }
            }
        }
    }
    
}
