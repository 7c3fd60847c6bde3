/*
 * Shows one user's profile header and a three-page pager of feed, story and IGTV fragments, each
 * built from the User passed in the intent. The view model's LiveData drive three reactions: an
 * image path opens a viewer (perhaps behind an interstitial), data exceptions show or hide a
 * loading dialog, and the class-level isLoading flag selects or deselects every item on the
 * current page. EventBus events tagged 10022 and back presses switch the header between its normal
 * and batch-selection layouts. Everything beyond the header lookups is wired only when the intent
 * carries a user, and onBackPressed leaves batch mode before it closes the screen.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ads.display.InterstitialAdHelper
import app.network.AppException
import app.ui.listener.ProfileImageClickListener
import app.ui.listener.ToggleSelectedClickListener
import app.ui.listener.UserDetailTabListener
import app.player.source.DownloadSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import donwloader.fb.storysaver.fbdownloader.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.resource.ids.ViewIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.UserDetailClickListener

class UserDetailActivity : BaseActivity() {

    /**
     * Each of these getters calls findViewById on every access and asserts non-null, so reading
     * one before setContentView, or on a layout without that id, throws a NullPointerException.
     */
    private val ibUserDetailBack get() = findViewById<android.widget.ImageButton>(ViewIds.ibUserDetailBack)!!
    private val ibUserDetailChoose get() = findViewById<android.widget.TextView>(ViewIds.ibUserDetailChoose)!!
    private val ibUserDetailDownload get() = findViewById<android.widget.ImageButton>(ViewIds.ibUserDetailDownload)!!
    private val ivUserDetailAvatar get() = findViewById<android.widget.ImageView>(ViewIds.ivUserDetailAvatar)!!
    private val tvUserDetailFullName get() = findViewById<android.widget.TextView>(ViewIds.tvUserDetailFullName)!!
    private val tvUserDetailUserName get() = findViewById<android.widget.TextView>(ViewIds.tvUserDetailUserName)!!
    private val tabLayoutUserDetailActivity get() = findViewById<TabLayout>(ViewIds.tabLayoutUserDetailActivity)!!
    private val viewPagerUserDetailActivity get() = findViewById<com.obsavel.ijkplayer_ui.view.CustomViewPager>(ViewIds.viewPagerUserDetailActivity)!!

    /**
     * Page index from the intent (default 0), applied to the pager only at the very end of
     * onCreate.
     */
    private var initialPosition: Int = 0
    private var user: User? = null
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Order is fixed by onCreate: index 0 is UserFeedFragment, 1 UserStoryFragment, 2
     * UserIGTVFragment, and every cast on currentItem in this class relies on that order.
     */
    var fragments = mutableListOf<Fragment>() // 切换Fragment
    /**
     * Created lazily on the first UnknownException and then reused; dismissed on ServerException
     * and again in onDestroy.
     */
    private var loadingDialog: Dialog? = null
    private val viewModel by viewModels<UserDetailViewModel>()

    companion object {
        // Gives code outside the class access to the private viewModel; @JvmStatic also exposes it
        // as a static method to Java callers.
        @JvmStatic
        fun viewModelOf(activity: UserDetailActivity) = activity.viewModel
    }

    /**
     * All observers, listeners, fragments and tabs are set up inside user?.let, so without a
     * "key_user_detail" extra the screen stays a bare layout and fragments stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments 0 turn off the enter transition animation.
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_user_detail)

        user = intent.getParcelableExtra<User>("key_user_detail")
        initialPosition = intent.getIntExtra("key_user_detail_position", 0)
        // Registration is paired with the unregister call in onDestroy; onEvent receives posts
        // from here on.
        EventBus.getDefault().register(this)
        user?.let {
            // A null or blank full name falls back to the username, so the first line is never
            // left empty while a username exists.
            tvUserDetailFullName.text = if (it.full_name.isNullOrBlank()) {
                it.username
            } else it.full_name
            tvUserDetailUserName.text = it.username
            // Memory cache is skipped and only the transformed result is cached on disk, after a
            // circular crop.
            Glide.with(this)
                .load(it.profile_pic_url).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(ivUserDetailAvatar)
            // A non-empty path becomes a one-item list of type "image"; the viewer is opened
            // directly only when showPlayInterstitial returns false, and nothing more happens here
            // when it returns true.
            viewModel.imagePath.observe(this, Observer {
                if (!TextUtils.isEmpty(it)) {
                    var list = arrayListOf<VideoFileData>()
                    val videoFileData = WrapVideoFileData()
                    videoFileData.type = "image"
                    videoFileData.path = it
                    list.add(videoFileData)
                    if (!InterstitialAdHelper.showPlayInterstitial(this@UserDetailActivity,null,list,DownloadSource.IMAGE)) {
                        VideoPhotoActivity.start(this@UserDetailActivity,list,DownloadSource.IMAGE)
                    }
                }
            })
            // Only two exception types matter: UnknownException shows the cancelable loading
            // dialog, creating it on first use, and ServerException dismisses it; any other value
            // is ignored.
            viewModel.dataLiveData.observe(this, Observer {
                if (it is AppException.UnknownException) {
                    if (loadingDialog == null) {
                        loadingDialog =
                            Dialog(this, R.style.loading_dialog_style)
                        loadingDialog!!.setContentView(R.layout.dialog_loading)
                        loadingDialog!!.setCancelable(true)
                        loadingDialog!!.show()
                    } else {
                        loadingDialog!!.show()
                    }
                } else if (it is AppException.ServerException) {
                    loadingDialog?.let {
                        it.dismiss()
                    }
                }
            })
            // isLoading is read through the UserDetailViewModel class rather than this instance,
            // so its value is shared state. true selects every item on the visible page; false
            // clears them, but only when that page reports isAllSelected.
            UserDetailViewModel.isLoading.observe(this, Observer {
                ibUserDetailChoose.isSelected = it
                ibUserDetailChoose.text = when (it) {
                    true -> {
                        getString(R.string.str_unselect_all)
                    }
                    else -> {
                        getString(R.string.str_select_all)
                    }
                }
                if (it) {
                    when (viewPagerUserDetailActivity.currentItem) {
                        0 -> {
                            // Each node is turned into a media bean and beans already in
                            // selectedItems are skipped; for example, with 5 nodes of which 2 are
                            // selected, 3 are added and the set ends with 5. When buildMediaBean
                            // yields null (e.g. a null adapter), the node stays unselected.
                            val fragment = fragments[0] as UserFeedFragment
                            for (node in fragment.items) {
                                val downloadMediaBean =
                                    fragment.adapter?.buildMediaBean(node)
                                if (fragment.selectedItems == null) {
                                    fragment.selectedItems = HashSet()
                                }
                                if (fragment.selectedItems!!.contains(downloadMediaBean)) {
                                    continue
                                }
                                downloadMediaBean?.let {
                                    //处于选中状态
                                    node.isSelected = true

                                    //加入下载列表
                                    if (fragment.selectedItems == null) {
                                        fragment.selectedItems = HashSet()
                                    }
                                    fragment.selectedItems?.add(it)
                                }
                            }
                            // A full refresh makes the adapter redraw every node's new isSelected
                            // flag.
                            fragment.adapter?.notifyDataSetChanged()
                        }
                        1 -> {
                            // Same scheme as the feed page, on mediaItems and selectedMedia;
                            // return@forEach skips to the next item just as continue does in a for
                            // loop.
                            val fragment = fragments[1] as UserStoryFragment
                            fragment.mediaItems.forEach { item ->
                                val mediaBean =
                                    fragment.adapter?.buildMediaBean(item)
                                if (fragment.selectedMedia == null) {
                                    fragment.selectedMedia = HashSet()
                                }
                                if (fragment.selectedMedia!!.contains(mediaBean)) {
                                    return@forEach
                                }
                                mediaBean?.let {
                                    //处于选中状态
                                    item.isSelected = true

                                    //加入下载列表
                                    if (fragment.selectedMedia == null) {
                                        fragment.selectedMedia = HashSet()
                                    }
                                    fragment.selectedMedia?.add(it)
                                }
                            }
                            fragment.adapter?.notifyDataSetChanged()

                        }
                        2 -> {
                            // IGTV selection is keyed by shortcode strings and goes through
                            // fragment.selectItem instead of a direct set add; an edge whose
                            // shortcode is null is never selected.
                            val fragment = fragments[2] as UserIGTVFragment
                            for (edge in fragment.edges) {
                                val code = edge.node.shortcode
                                if (fragment.selectedIds == null) {
                                    fragment.selectedIds = HashSet()
                                }
                                if (fragment.selectedIds!!.contains(code)) {
                                    continue
                                }

                                code?.let {
                                    //处于选中状态
                                    edge.isSelected = true
                                    fragment.selectItem(it)
                                }
                            }
                            fragment.adapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Deselection runs only if the page reports isAllSelected; if the user has
                    // already unticked one item by hand, toggling off leaves the remaining
                    // selections untouched.
                    when (viewPagerUserDetailActivity.currentItem) {
                        0 -> {
                            val fragment = fragments[0] as UserFeedFragment
                            if (fragment.isAllSelected()) {
                                for (node in fragment.items) {
                                    val downloadMediaBean =
                                        fragment.adapter?.buildMediaBean(node)
                                    // "== true" makes a null selectedItems set count as not
                                    // containing the bean, so nothing is removed.
                                    if (fragment.selectedItems?.contains(downloadMediaBean) == true) {
                                        downloadMediaBean?.let {
                                            //取消选中状态
                                            node.isSelected = false
                                            fragment.selectedItems?.remove(it)
                                        }
                                    }
                                }
                                fragment.adapter?.notifyDataSetChanged()
                            }
                        }
                        1 -> {
                            val fragment = fragments[1] as UserStoryFragment
                            if (fragment.isAllSelected()) {
                                for (node in fragment.mediaItems) {
                                    val downloadMediaBean =
                                        fragment.adapter?.buildMediaBean(node)
                                    if (fragment.selectedMedia?.contains(downloadMediaBean) == true) {
                                        downloadMediaBean?.let {
                                            //取消选中状态
                                            node.isSelected = false
                                            fragment.selectedMedia?.remove(it)
                                        }
                                    }
                                }
                                fragment.adapter?.notifyDataSetChanged()
                            }
                        }
                        2 -> {
                            val fragment = fragments[2] as UserIGTVFragment
                            if (fragment.isAllSelected()) {
                                for (edge in fragment.edges) {
                                    val code = edge.node.shortcode
                                    // A null selectedIds or null shortcode skips the edge;
                                    // deselectItem is given only codes that are already in the
                                    // set.
                                    if (fragment.selectedIds?.contains(code) == true) {
                                        code?.let {
                                            //取消选中状态
                                            edge.isSelected = false
                                            fragment.deselectItem(it)
                                        }
                                    }
                                }
                                fragment.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })

            //点击封面
            ivUserDetailAvatar.setOnClickListener(ProfileImageClickListener(this, it))
            //点击返回
            ibUserDetailBack.setOnClickListener(UserDetailClickListener(0, this))
            //点击下载
            ibUserDetailDownload.setOnClickListener(UserDetailClickListener(1, this))
            // Choose begins unselected; its label is set only when isLoading emits.
            ibUserDetailChoose.setOnClickListener(ToggleSelectedClickListener.INSTANCE)
            ibUserDetailChoose.isSelected = false
            // Lets the user swipe between the pages as well as tap the tabs.
            viewPagerUserDetailActivity.setCanScroll(true)
            // All three fragments receive the same User under the "user" argument key.
            val fragmentUserFeed = UserFeedFragment()
            val bundleUserFeed = Bundle()
            bundleUserFeed.putParcelable("user", it)
            fragmentUserFeed.arguments = bundleUserFeed
            fragments.add(fragmentUserFeed)

            val fragmentStory = UserStoryFragment()
            val bundleStory = Bundle()
            bundleStory.putParcelable("user", it)
            fragmentStory.arguments = bundleStory
            fragments.add(fragmentStory)
            //igtv
            val fragmentIGTV = UserIGTVFragment()
            val bundleIGTV = Bundle()
            bundleIGTV.putParcelable("user", it)
            fragmentIGTV.arguments = bundleIGTV
            fragments.add(fragmentIGTV)
            pagerAdapter = MainPagerAdapter(
                supportFragmentManager,
                fragments
            )
            viewPagerUserDetailActivity.adapter = pagerAdapter
            // With three pages, a limit of 2 keeps every fragment created once the pager has
            // populated, so the select-all loops act on live fragments whichever page is shown.
            viewPagerUserDetailActivity.offscreenPageLimit = 2
            val tabDynamic = tabLayoutUserDetailActivity.newTab()
            tabDynamic.setText(R.string.str_dynamic)
            val tabStory = tabLayoutUserDetailActivity.newTab()
            tabStory.setText(R.string.str_tray)
            val tabIGTV = tabLayoutUserDetailActivity.newTab()
            tabIGTV.setText(R.string.str_igtv)
            tabLayoutUserDetailActivity.addTab(tabDynamic)
            tabLayoutUserDetailActivity.addTab(tabStory)
            tabLayoutUserDetailActivity.addTab(tabIGTV)
            // Two listeners keep the views in step: pager swipes move the tab indicator, and tab
            // taps move the pager through UserDetailTabListener; the tabs are added in the same
            // order as fragments.
            viewPagerUserDetailActivity.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    tabLayoutUserDetailActivity
                )
            )
            tabLayoutUserDetailActivity.addOnTabSelectedListener(
                UserDetailTabListener(this, viewPagerUserDetailActivity)
            )
            // Runs last, after the adapter and tabs exist; ViewPager clamps an index outside 0..2
            // to the nearest page.
            viewPagerUserDetailActivity.setCurrentItem(initialPosition, true)
        }
    }


    /**
     * Dismissing here keeps the dialog from outliving its window, and unregistering stops EventBus
     * from delivering to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler changes views. Only tag 10022 is handled:
     * it reads the current page's batch mode and makes the header match it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        when (event.tag) {
            10022 -> {
                when (viewPagerUserDetailActivity.currentItem) {
                    0 -> {
                        val storyFragment = fragments[0] as UserFeedFragment
                        setSelectionMode(storyFragment.isBatchMode())
                    }
                    1 -> {
                        val storyFragment = fragments[1] as UserStoryFragment
                        setSelectionMode(storyFragment.isBatchMode())
                    }
                    2 -> {
                        val storyFragment = fragments[2] as UserIGTVFragment
                        setSelectionMode(storyFragment.isBatchMode())
                    }
                }
            }
        }
    }

    /**
     * Returns false when the current page was in batch mode and has just been switched out of it,
     * telling onBackPressed the press is consumed; otherwise true. takeIf maps an index of
     * fragments.size or more (e.g. an empty list) to null, which matches no branch.
     */
    fun resetSelectionMode(): Boolean {
        var handle = true
        when (viewPagerUserDetailActivity.currentItem.takeIf { it < fragments.size }) {
            0 -> {
                val storyFragment = fragments[0] as UserFeedFragment
                // The header is reset and the fragment leaves batch mode before isLoading is set
                // to false; that assignment notifies the observer above, which clears the
                // selections only if the page reports isAllSelected.
                if (storyFragment.isBatchMode()) {
                    setSelectionMode(false)
                    storyFragment.setBatchMode(false)
                    handle = false
                    UserDetailViewModel.isLoading.value = false
                }
            }
            1 -> {
                val storyFragment = fragments[1] as UserStoryFragment
                if (storyFragment.isBatchMode()) {
                    setSelectionMode(false)
                    storyFragment.setBatchMode(false)
                    handle = false
                    UserDetailViewModel.isLoading.value = false
                }
            }
            2 -> {
                val storyFragment = fragments[2] as UserIGTVFragment
                if (storyFragment.isBatchMode()) {
                    setSelectionMode(false)
                    storyFragment.setBatchMode(false)
                    handle = false
                    UserDetailViewModel.isLoading.value = false
                }
            }
        }
        // These two visibility changes run on every call, whether or not batch mode was active.
        ibUserDetailDownload.visibility = View.VISIBLE
        ibUserDetailChoose.visibility = View.GONE
        return handle
    }

    /**
     * In batch mode the back icon becomes a close icon and the avatar, names and download button
     * are hidden so that only the select-all control remains; false restores the normal header.
     */
    fun setSelectionMode(isBatchMode: Boolean) {
        when (isBatchMode) {
            true -> {
                ibUserDetailBack.setImageResource(R.drawable.ic_story_close)
                ibUserDetailDownload.visibility = View.GONE
                ibUserDetailChoose.visibility = View.VISIBLE
                ivUserDetailAvatar.visibility = View.GONE
                tvUserDetailFullName.visibility = View.GONE
                tvUserDetailUserName.visibility = View.GONE
            }
            else -> {
                ibUserDetailBack.setImageResource(R.drawable.ic_tab_back)
                ibUserDetailDownload.visibility = View.VISIBLE
                ibUserDetailChoose.visibility = View.GONE
                ivUserDetailAvatar.visibility = View.VISIBLE
                tvUserDetailFullName.visibility = View.VISIBLE
                tvUserDetailUserName.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The first back press in batch mode only leaves selection mode; a press outside batch mode
     * follows the default behaviour and closes the screen.
     */
    override fun onBackPressed() {
        val has = resetSelectionMode()
        if (has) {
            super.onBackPressed()
        }
    }
}
