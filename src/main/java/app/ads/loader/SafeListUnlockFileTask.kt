/*
 * Unlocks one hidden item. UnlockFileCoroutine runs on the IO dispatcher and returns the restored
 * path. That path is registered in file_info, the item's hide_info row is dropped, and the view
 * model reloads its list. A null context or item, or a blank returned path, ends the call with no
 * database change and no reload.
 */
package app.ads.loader

import android.content.Context
import app.download2.ExpandParams
import app.repository.UnlockFileCoroutine
import app.util.ListUtils
import com.obsavel.videodownload.mvvm.viewmodel.SafeListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class SafeListUnlockFileTask(
    private val viewModel: SafeListViewModel,
    private val context: Context?,
    private val downloadItem: ExpandParams?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = unlockFile()

    suspend fun unlockFile() {
        val ctx = context ?: return
        val item = downloadItem ?: return
        val unlockPath: String? = withContext(Dispatchers.IO, UnlockFileCoroutine(item, ctx, null) as suspend CoroutineScope.() -> String?)
        if (!unlockPath.isNullOrBlank()) {
            val exists = ListUtils.exists("select id from file_info where file_path = ?", arrayOf(unlockPath))
            if (!exists) {
                // The values fill file_path, download_url and download_type in column order.
                val insertArgs = arrayOf(unlockPath, item.expandParam3, item.expandType)
                ListUtils.execSql(
                    "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                    insertArgs
                )
            }
            // The hide_info row is matched by expandParam1, not by the new unlockPath that
            // file_info now holds.
            val deleteArgs = arrayOf(item.expandParam1)
            ListUtils.execSql("delete from hide_info where file_path = ?", deleteArgs)
            viewModel.loadData()
        }
    }
}
