/*
 * Hands each given file to LockFileTask with a target under the app's private "safe" folder. For
 * each file it locks, it records the original path in hide_info and removes the file's row from
 * file_info. successLiveData is false while the work runs and true at every exit, including the
 * early returns for a null context or an empty list. Only the locking step runs on the IO
 * dispatcher; the database calls and LiveData writes run on the caller's dispatcher.
 */
package app.ads.loader

import android.content.Context
import android.text.TextUtils
import app.repository.LockFileTask
import app.util.ListUtils
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.viewmodel.SafeAddViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class SafeAddLockFileTask(
    private val viewModel: SafeAddViewModel,
    private val context: Context?,
    private val files: List<VideoFileData>?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = lockFile()

    suspend fun lockFile() {
        viewModel.successLiveData.value = false
        if (context == null) {
            viewModel.successLiveData.value = true
            return
        }
        if (files.isNullOrEmpty()) {
            viewModel.successLiveData.value = true
            return
        }
        for (downloadItem in files) {
            // The target is <filesDir>/safe/<name>, so two files with the same name map to the
            // same target path.
            val safePath = context.filesDir.absolutePath + File.separator + "safe" + File.separator + downloadItem.name
            val toPath: String? = withContext(Dispatchers.IO, LockFileTask(downloadItem.path, safePath, context, null) as suspend CoroutineScope.() -> String?)
            // A null or empty result means the file was not locked, so both tables are left
            // untouched for that file.
            if (!TextUtils.isEmpty(toPath)) {
                val exists = ListUtils.exists("select id from hide_info where file_path = ?", arrayOf(downloadItem.path))
                // The insert is skipped when hide_info already has a row for this original path,
                // which keeps repeated locks from adding duplicates.
                if (!exists) {
                    val hideArgs = arrayOf(downloadItem.path, toPath, downloadItem.downloadUrl, downloadItem.downloadType)
                    ListUtils.execSql("insert into hide_info(file_path,hide_path,download_url,download_type) values(?,?,?,?)", hideArgs)
                }
                val deleteArgs = arrayOf(downloadItem.path)
                ListUtils.execSql("delete from file_info where file_path = ?", deleteArgs)
            }
        }
        viewModel.successLiveData.value = true
    }
}
