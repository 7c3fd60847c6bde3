/*
 * Renames a video file on the IO dispatcher, then on the main thread moves its file_info row from
 * oldPath to the new path. Only when that update succeeds does it post event 10001, broadcast a
 * media-scanner request and show the success toast. A failed rename or a failed update shows the
 * failure toast instead. As in the delete flow, the dialog is dismissed last and only for a live
 * Activity, and invoke delegates to run.
 */
package app.ads.loader

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import app.util.LogUtils
import app.util.ListUtils
import app.media.file.DebugConfig
import app.media.file.MediaFileUtils
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import donwloader.fb.storysaver.fbdownloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class RenameFileCoroutine(
    private val fileData: VideoFileData?,
    private val newName: String,
    private val oldPath: String,
    private val context: Context?,
    private val dialog: Dialog?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        // The new path is returned here, and a null or empty string counts as a failed rename
        // because TextUtils.isEmpty is true for both.
        val renamedFilePath = withContext(Dispatchers.IO) {
            MediaFileUtils.renameMediaFile(fileData, newName);
        }
        
        withContext(Dispatchers.Main) {
            if (!TextUtils.isEmpty(renamedFilePath)) {
                // The row is matched by oldPath, so oldPath must equal the stored path. If this
                // update returns false, the failure toast is shown even though the file was
                // renamed.
                val updateResult = ListUtils.execSql("update file_info set file_path=? where file_path=?", arrayOf(renamedFilePath, oldPath))
                if (updateResult) {
                    LogUtils.postEvent(
                        10001, null,
                        org.greenrobot.eventbus.EventBus.getDefault()
                    )
                    // With a null fileData the rename is still reported as a success, but no scan
                    // broadcast is sent.
                    if (fileData != null) {
                        var mUri: Uri? = null
                        if (fileData.uri != null) {
                            mUri = fileData.uri
                        } else if (!TextUtils.isEmpty(fileData.path)) {
                            mUri = Uri.parse(LogUtils.builder("file://").append(fileData.path).toString())
                        }
                        // 通知媒体库扫描重命名后的文件
                        if (mUri != null) {
                            VideoDownApplication.instance
                                .sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        mUri
                                    )
                                )
                        }
                    }
                    // Falls back to the application instance so a toast still appears when no
                    // context was passed.
                    Toast.makeText(context ?: VideoDownApplication.instance, R.string.str_rename_success, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(context ?: VideoDownApplication.instance, R.string.str_rename_fail, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(context ?: VideoDownApplication.instance, R.string.str_rename_fail, Toast.LENGTH_SHORT).show()
            }
            
            //检查当前的activity是否已经被销毁,当前的activity被销毁,调用这个方法就会报错,会出现崩溃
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
