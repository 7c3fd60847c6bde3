/*
 * Loads a user's info on the IO dispatcher and publishes the profile picture URL derived from it
 * to the view model's imagePath. invoke delegates to run.
 */
package app.ads.loader

import android.content.Context
import app.download.ProfilePicHelper
import app.repository.getUserInfo
import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

internal class UserInfoCoroutine(private val viewModel: UserDetailViewModel, private val context: Context?, private val userId: Long?) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val resultUserInfoBean = Ref.ObjectRef<UserInfoBean?>()
        resultUserInfoBean.element = null

        // The lookup runs only with a non-null context and a userId that is neither null nor 0.
        // Otherwise userInfo is the ref's element, which is always null here, so userId 0L passes
        // null to getProfilePicUrl.
        val userInfo = if (context != null && userId != null && userId != 0L) {
            withContext(Dispatchers.IO) {
                getUserInfo(userId)
            }
        } else {
            resultUserInfoBean.element
        }

        val profilePicUrl = ProfilePicHelper.getProfilePicUrl(userInfo, true)
        // imagePath is set even when userInfo is null, to whatever getProfilePicUrl returns for
        // that case.
        viewModel.imagePath.value = profilePicUrl
    }
    
}
