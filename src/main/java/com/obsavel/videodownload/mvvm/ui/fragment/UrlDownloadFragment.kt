/*
 * The paste tab's fragment. checkUrlInput reads the field, picks the site by a substring test,
 * clears what the last link left and starts that site's parse through the view models. The
 * LiveData observers bound in onViewCreated take the parse results, and onDownloadUrls turns
 * mediaBean into download tasks. The @JvmField fields are the state these steps and the listener
 * classes share. Found views are kept in viewCache until releaseResources clears it.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import app.ads.display.NativeAdLayoutManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ads.display.InterstitialAdHelper
import app.ads.loader.DownloadAnalysisLoader
import app.ads.loader.ReelsMediaLoader
import app.bean.DlTasksData
import app.download.DownloadLimiter
import app.download.DownloadLogListener
import app.download.DownloadTaskFactory
import app.download.StoragePaths
import app.media.file.ToastUtil
import app.network.ViewModelExtensions
import app.player.source.DownloadSource
import app.repository.DownloadRepository
import app.ui.listeners.FbAppLauncher
import app.ui.listeners.InsAppLauncher
import app.ui.listeners.PageParseObserver
import app.ui.listeners.ReelsMediaObserver
import app.ui.listeners.ScriptResultCallback
import app.ui.listeners.UrlDownloadObserver
import app.ui.listeners.UrlDownloadResultObserver
import app.ui.listeners.UrlTextWatcher
import app.ui.listeners.ClipboardUrlChecker
import com.obsavel.videodownload.base.BaseStoragePermissionFragment
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import com.obsavel.videodownload.mvvm.viewmodel.DownloadInsStoryUrlViewModel
import com.obsavel.videodownload.mvvm.viewmodel.DownloadViewModel
import donwloader.fb.storysaver.fbdownloader.R

/**
 * The paste tab: a link typed, pasted or shared into the app is parsed for its media (Instagram post or
 * story, Facebook, TikTok, Twitter), and what the user picks is downloaded into the save folder.
 */
class UrlDownloadFragment : BaseStoragePermissionFragment() {
    @JvmField val logTag: String = UrlDownloadFragment::class.java.simpleName
    /** The link being parsed. */
    @JvmField var url: String? = null
    /** The media links found in the page; the choose dialog narrows them to what is downloaded. */
    @JvmField val urls = ArrayList<String>()
    /** What is handed to DownloadTaskFactory: the media of the current link with its caption and label. */
    @JvmField var mediaBean = DownloadMediaBean()
    /**
     * Replaced by a new, empty one for every link that checkUrlInput accepts.
     */
    @JvmField var dlTasksData = DlTasksData()
    /**
     * Made once by showLoading and reused; releaseResources dismisses it and drops it.
     */
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var loginDialog: Dialog? = null
    @JvmField var cachedDialog: Dialog? = null
    /** A shared link, copied into the field and the clipboard on the next resume. */
    @JvmField var pendingCopyText: String? = null
    @JvmField var lastClipText: String? = null
    /**
     * Set by checkUrlInput to "instagram", "tiktok", "twitter" or "facebook". onDownloadUrls tests
     * it with contains and treats null as "".
     */
    @JvmField var platform: String? = null
    /**
     * "ins" for Instagram, "fb" for Facebook, otherwise the same as platform.
     */
    @JvmField var platformName: String = ""
    @JvmField var downloadQuality: String = ""
    /**
     * When true, the tasks get "mp3" as their format. refreshChooseView sets it back to false.
     */
    @JvmField var downloadAudio = false
    @JvmField var singleMedia = false
    @JvmField var permissionPending = false
    /** 1 video, 2 cover, 3 cover and video (the choose dialog's tag). */
    @JvmField var chooseType = 1
    @JvmField var pendingRequest: Any? = null
    /**
     * Views looked up by id under the fragment's view, kept until releaseResources.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Scoped to this fragment and made on first use, so observers and loaders share one instance
     * per fragment.
     */
    val viewModel: DownloadViewModel by lazy { ViewModelProvider(this).get(DownloadViewModel::class.java) }
    val downloadDialogViewModel: DownloadDialogViewModel by lazy { ViewModelProvider(this).get(DownloadDialogViewModel::class.java) }
    val storyViewModel: DownloadInsStoryUrlViewModel by lazy { ViewModelProvider(this).get(DownloadInsStoryUrlViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Text shared into the app arrives as the "shareText" argument; it is held until a resume
        // handles it.
        pendingCopyText = arguments?.getString("shareText")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_url_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etUrlDownload = findCachedView(R.id.etUrlDownload) as EditText
        // The listeners get the fragment itself and work through its public fields and methods.
        etUrlDownload.addTextChangedListener(UrlTextWatcher(this))
        findCachedView(R.id.ibUrlDel)?.setOnClickListener { etUrlDownload.setText("") }
        findCachedView(R.id.ivDownload)?.setOnClickListener { checkUrlInput(this) }
        findCachedView(R.id.ivIns)?.setOnClickListener(InsAppLauncher(this))
        findCachedView(R.id.ivFb)?.setOnClickListener(FbAppLauncher(this))
        // Bound to viewLifecycleOwner, so a recreated view gets fresh observers and the old ones
        // stop with the old view.
        viewModel.responseLiveData.observe(viewLifecycleOwner, PageParseObserver(this))
        viewModel.infoLiveData.observe(viewLifecycleOwner, UrlDownloadObserver<Any>(this))
        viewModel.statusLiveData.observe(viewLifecycleOwner, UrlDownloadResultObserver<Any>(this))
        storyViewModel.storyLiveData.observe(viewLifecycleOwner, ReelsMediaObserver<Any>(this))
    }

    override fun onResume() {
        super.onResume()
        // The clipboard can be read only once the window has focus, so the check waits for the view.
        view?.post(ClipboardUrlChecker(this))
        // Runs on every resume, so the home native ad is shown again in the tab's ad slot each
        // time.
        NativeAdLayoutManager.getInstance().showHomeAd(requireContext(), findCachedView(R.id.rlItemUrlDownloadAds) as RelativeLayout)
    }

    /**
     * Finds a view once and keeps it. With no fragment view or no view of that id, it returns null
     * and caches nothing.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /** Whichever box the cover dialog left checked decides the listener's mode (chooseType). */
    fun refreshChooseView() {
        // Clears the audio and quality picks, so the next tasks carry no "mp3" format unless audio
        // is picked again.
        downloadAudio = false
        downloadQuality = ""
    }

    /** Clears what the last parse left, so the next link starts afresh. */
    fun resetState() {
        chooseType = 1
        pendingRequest = null
    }

    override fun onDownloadUrls(downloadUrls: List<String>) {
        super.onDownloadUrls(downloadUrls)
        val activity = activity ?: return
        // A true result means the download limit is reached, so no task is made.
        if (DownloadLimiter.checkDownloadLimit(activity)) {
            return
        }
        val p = platform ?: ""
        // The first match wins. For "instagram" the log source is URL_INS with chooseType; TikTok
        // and Twitter pass null and 2. Anything else, Facebook and null included, goes to URL_FB.
        val listener = when {
            p.contains("instagram") -> DownloadLogListener(DownloadSource.URL_INS, chooseType)
            p.contains("tiktok") -> DownloadLogListener(DownloadSource.URL_TIKTOK, null, 2)
            p.contains("twitter") -> DownloadLogListener(DownloadSource.URL_TWITTER, null, 2)
            else -> DownloadLogListener(DownloadSource.URL_FB, null, 2)
        }
        // Makes the tasks from the single current mediaBean in the save folder.
        DownloadTaskFactory.instance.createTasks(arrayListOf(mediaBean), StoragePaths.INSTANCE.savePath, listener,
            if (downloadAudio) "mp3" else null)
        ContextCompat.startForegroundService(activity, Intent(activity, DownloadObserveService::class.java))
        // When no download interstitial is shown (false), the download list opens at once.
        if (!InterstitialAdHelper.showDownloadInterstitial(activity)) {
            DownloadInfoActivity.start(activity)
        }
    }

    override fun releaseResources() {
        // Cached views belong to the view being torn down, so they must not be reused by the next
        // one.
        viewCache.clear()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    companion object {
        /**
         * Reads the link in the field and starts the parse its site needs; an empty field or a link of no
         * supported site only shows a message.
         */
        @JvmStatic
        fun checkUrlInput(f: UrlDownloadFragment) {
            // A detached fragment has no context, and nothing happens.
            val context = f.context ?: return
            val text = (f.findCachedView(R.id.etUrlDownload) as EditText?)?.text?.toString()?.trim() ?: ""
            if (text.isEmpty()) {
                ToastUtil.showToast(context, R.string.str_url_empty)
                return
            }
            // Tests run in order, so a link naming two sites takes the first in this list. Any
            // link with "fb." in it also counts as Facebook.
            val platform = when {
                text.contains("instagram") -> "instagram"
                text.contains("tiktok") -> "tiktok"
                text.contains("twitter") -> "twitter"
                text.contains("facebook") || text.contains("fb.") -> "facebook"
                else -> null
            }
            if (platform == null) {
                ToastUtil.showToast(context, R.string.str_url_not_support)
                return
            }
            f.url = text
            f.platform = platform
            f.platformName = if (platform == "instagram") "ins" else if (platform == "facebook") "fb" else platform
            // The old link's media list, task data and choices are cleared before the new parse,
            // so its results don't mix with the old ones.
            f.urls.clear()
            f.dlTasksData = DlTasksData()
            f.resetState()
            // Twitter skips the loading dialog and the view models; the callback takes over at
            // once.
            if (platform == "twitter") {
                // The pre-download request carries the time of the ask as its speed value.
                ScriptResultCallback<Any>(f).onReceiveValue(System.currentTimeMillis().toString())
                return
            }
            // Shown before any request starts; the observers of the results are the ones to
            // dismiss it.
            f.showLoading()
            val model = f.viewModel
            // Instagram posts and TikTok links go to connectUrl, with true only for Instagram.
            when {
                platform == "instagram" && text.contains("/stories/") -> {
                    // For example, ".../stories/name/123/" gives "name/123/" after "/stories/" and
                    // then "name" before the next "/".
                    val userName = text.substringAfter("/stories/").substringBefore("/")
                    val storyModel = f.storyViewModel
                    ViewModelExtensions.safeLaunch(storyModel, { ReelsMediaLoader(storyModel, userName).load() })
                }
                // Facebook pages are fetched inside the view model's coroutine. A null page is
                // posted to infoLiveData as null, so the observer still gets an answer.
                platform == "facebook" -> ViewModelExtensions.safeLaunch(model, {
                    val document = DownloadRepository.connectUrl(context, text, false)
                    if (document == null) model.infoLiveData.value = null
                    else DownloadAnalysisLoader(model, document).load()
                })
                else -> model.connectUrl(context, text, platform == "instagram")
            }
        }
    }

    private fun showLoading() {
        // With no activity there is nothing to show the dialog on.
        val activity = activity ?: return
        var dialog = loadingDialog
        if (dialog == null) {
            dialog = Dialog(activity, R.style.loading_dialog_style)
            dialog.setContentView(R.layout.dialog_loading)
            dialog.findViewById<TextView>(R.id.tv_loading_des)!!.setText(R.string.str_loading)
            // Back closes the dialog; the request it stands for keeps running.
            dialog.setCancelable(true)
            loadingDialog = dialog
        }
        dialog.show()
    }
}
