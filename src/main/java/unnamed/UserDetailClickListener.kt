/*
 * Handles the user detail screen's buttons, chosen by mode. Mode 0 leaves selection mode and
 * finishes the activity only when resetSelectionMode returns true. Mode 1 turns on batch download
 * for the page currently shown. UserDetailViewModel.isLoading is then set from whether that page
 * has every item selected.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment
import com.obsavel.ijkplayer_ui.view.CustomViewPager
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import app.analytics.AnalyticsTracker
import app.resource.ids.ViewIds

class UserDetailClickListener(val mode: Int, val activity:UserDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mode!=0){
            if (mode != 1) throw NullPointerException()
            AnalyticsTracker.getInstance(activity).logEvent("DETAIL_CLICK_BATCH_DOWNLOADER", "\u8be6\u60c5\u9875\u70b9\u51fb\u6279\u91cf\u4e0b\u8f7d")
            // The buttons are swapped before the page index is checked, so the swap also happens
            // when the index is not 0, 1 or 2.
            activity.findViewById<ImageButton>(ViewIds.ibUserDetailDownload)!!.visibility = View.GONE
            activity.findViewById<Button>(ViewIds.ibUserDetailChoose)!!.visibility = View.VISIBLE
            val vpUserDetail = activity.findViewById<CustomViewPager>(ViewIds.viewPagerUserDetailActivity)!!
            when(vpUserDetail.currentItem) { //当前页面切换成可选择的模式
                0 -> {
                    // Page index i maps to activity.fragments[i]. The cast throws if the fragment
                    // list is ordered differently.
                    val userFeedFragment = activity.fragments[0] as UserFeedFragment
                    userFeedFragment.setBatchMode(true)
                    // Batch mode is switched on first, so this check passes and isLoading reflects
                    // the page that was just enabled.
                    if (userFeedFragment.isBatchMode()) UserDetailViewModel.isLoading.value = userFeedFragment.isAllSelected()
                    activity.setSelectionMode(true)
                }
                1 -> {
                    val storyFragment = activity.fragments[1] as UserStoryFragment
                    storyFragment.setBatchMode(true)
                    if (storyFragment.isBatchMode()) UserDetailViewModel.isLoading.value = storyFragment.isAllSelected()
                    activity.setSelectionMode(true)
                }
                2 -> {
                    val igtvFragment = activity.fragments[2] as UserIGTVFragment
                    igtvFragment.setBatchMode(true)
                    if (igtvFragment.isBatchMode()) UserDetailViewModel.isLoading.value = igtvFragment.isAllSelected()
                    activity.setSelectionMode(true)
                }
            }
        }else{
            if (activity.resetSelectionMode()) {
                activity.finish()
            }
        }
    }
}
