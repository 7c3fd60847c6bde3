/*
 * Hosts the mobile Facebook site in a WebView and turns taps on its inline videos into queued
 * downloads. injectPrepareScript rewrites each inline video so that a tap sends Base64 JSON to
 * JsBridge.processVideo. The bridge shows the shared loadingDialog and starts
 * FacebookAnalysisCoroutine on FacebookViewModel. The observer set in onActivityCreated passes
 * each facebookLiveData result to showDownloadDialog and keeps it in videoInfo. onDownloadUrl then
 * reads videoInfo for the caption, queues the file through DownloadTaskFactory and starts
 * DownloadObserveService. The observer and bridge depend on the view existing, so they are wired
 * only after onCreateView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;
import com.obsavel.videodownload.mvvm.viewmodel.FacebookViewModel;

import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import kotlin.Lazy;

import app.resource.ids.ViewIds;
import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.network.ViewModelExtensions;
import app.download.DownloadLimiter;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.ads.loader.FacebookAnalysisCoroutine;
import app.ui.dialog.DialogManager;
import app.ui.listeners.FacebookItemListener;
import app.ui.listeners.FacebookRefreshListener;
import app.ui.listeners.FacebookWebViewClient;
import app.bean.FacebookUrlBean;
import app.media.file.DebugConfig;
import app.player.source.DownloadSource;
import kotlin.collections.CollectionsKt;
import app.util.LogUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class FacebookFragment extends BaseStoragePermissionFragment {
    public final String logTag = FacebookFragment.class.getSimpleName();
    public final String baseUrl = "https://m.facebook.com/";
    /**
     * Single loading dialog, created on first use by the bridge and shown again on later taps.
     * showDownloadDialog dismisses it on success and on failure, and onDestroyView dismisses it
     * too.
     */
    public Dialog loadingDialog;
    /**
     * Last result posted by facebookLiveData. onDownloadUrl takes storyText from it as the
     * caption, so the caption is null until a first result has arrived.
     */
    public FacebookUrlBean videoInfo;
    /**
     * Chooses "mp3" over the default format in onDownloadUrl; this class only reads it.
     */
    public boolean audioOnly;
    /**
     * View models scoped to this fragment through FragmentProvider ids 0 and 1, created on the
     * first getValue call.
     */
    public final Lazy facebookViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FacebookViewModel.class), new ViewModelStoreProducer(new FragmentProvider(0, this)), null);
    public final Lazy downloadDialogViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadDialogViewModel.class), new ViewModelStoreProducer(new FragmentProvider(1, this)), null);
    /**
     * Cache for _$_findCachedViewById, keyed by view id. onDestroyView and releaseResources clear
     * it, so views from a destroyed layout are not handed out again.
     */
    public HashMap viewCache;

    /**
     * Registered under the name FBDownloader in onActivityCreated, which is the name the injected
     * script calls.
     */
    public final class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public final void processVideo(final String base64VideoInfoStr) {
            // JavascriptInterface methods are not called on the UI thread, so the work is posted
            // to it because dialogs and view model calls need it. With no attached activity the
            // tap is dropped.
            Activity activity = FacebookFragment.this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // Undoes the script's encoding in reverse order: Base64, then URL
                            // decoding (the script used encodeURI before btoa), then JSON parsing.
                            // Malformed input throws and ends up in the catch below, so nothing
                            // happens.
                            byte[] decode = Base64.decode(base64VideoInfoStr, 0);
                            JSONObject jSONObject = new JSONObject(URLDecoder.decode(new String(decode, kotlin.text.Charsets.UTF_8), "utf-8"));
                            String optString = jSONObject.optString("src");
                            // A src containing "live-dash" gets a toast instead of analysis. An
                            // empty src still goes on to analysis.
                            if (TextUtils.isEmpty(optString) || !StringsKt.contains((CharSequence) optString, (CharSequence) "live-dash", false)) {
                                FragmentActivity fragmentActivity = FacebookFragment.this.getActivity();
                                String loadingText = FacebookFragment.this.getResources().getString(R.string.str_loading);
                                Dialog dialog = FacebookFragment.this.loadingDialog;
                                // Without an activity the stored dialog reference is set to null.
                                // Otherwise the existing dialog is reused, so repeated taps do not
                                // stack dialogs.
                                if (fragmentActivity == null) {
                                    dialog = null;
                                } else if (dialog == null) {
                                    dialog = new Dialog(fragmentActivity, R.style.loading_dialog_style);
                                    dialog.setContentView(R.layout.dialog_loading);
                                    TextView loadingView = (TextView) dialog.findViewById(ViewIds.tv_loading_des);
                                    loadingView.setText(loadingText);
                                    dialog.setCancelable(true);
                                    dialog.show();
                                } else {
                                    dialog.show();
                                }
                                FacebookFragment.this.loadingDialog = dialog;
                                FacebookViewModel fb = (FacebookViewModel) FacebookFragment.this.facebookViewModel.getValue();
                                // The analysis runs asynchronously. Its result comes back through
                                // the facebookLiveData observer, which dismisses this dialog.
                                ViewModelExtensions.safeLaunch(fb, new FacebookAnalysisCoroutine(fb, jSONObject));
                            } else {
                                String liveDashText = null;
                                Activity activity2 = FacebookFragment.this.getActivity();
                                if (activity2 != null) {
                                    Resources resources = activity2.getResources();
                                    if (resources != null) {
                                        liveDashText = resources.getString(R.string.str_video_live_dash);
                                    }
                                }
                                // The toast needs both the application instance and a non-empty
                                // message; if either is missing the tap does nothing.
                                if (VideoDownApplication.instance != null && liveDashText != null && !TextUtils.isEmpty(liveDashText)) {
                                    Toast.makeText(VideoDownApplication.instance, liveDashText, 0).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    // Rewrites the page's inline videos so that tapping one passes its info to FBDownloader.processVideo.
    public static final void injectPrepareScript(FacebookFragment facebookFragment, WebView webView, String str) {
        if (webView != null) {
            // The script first removes every video element and shows the play buttons. For each
            // story or story-viewer container that holds a div whose data-sigil is inlineVideo, it
            // gathers the header image, name, post text and thumbnail. From the div's data-store
            // JSON it takes videoID, src and an optional dashManifest. It packs these into an
            // object and sets an onClick that calls FBDownloader.processVideo with the Base64
            // form. Finally it deletes the inlineVideo and playInlineVideo sigils, so a tap
            // reaches only the new onClick handler.
            webView.loadUrl("javascript: (function prepareVideo(e) {\n    var videoDoc=document.querySelectorAll('video');\n    for(var h=0;h<videoDoc.length;h++){\n        videoDoc[h].remove();\n    }\n    var playBtns = document.getElementsByClassName('_1o0y');\n    for(var g=0;g<playBtns.length;g++){\n       playBtns[g].style.display = \"inline\";\n    }\n    var el = document.querySelectorAll('.story_body_container,#story_bucket_viewer_content');\n    for (var i = 0; i < el.length; i++) {\n        var videoContentDoc = el[i].querySelector(\"div[data-sigil='inlineVideo']\");\n        if(videoContentDoc!=null){\n            var headThumbText = '';\n            var headNameText = '';\n            var text = '';\n            var videoThumbText = '';\n            if(el[i].id=='story_bucket_viewer_content'){\n               var headDoc = el[i].querySelector('#m-stories-card-header');\n               if(headDoc!=null){\n                   var headThumbDoc = headDoc.querySelector('i');\n                   if(headThumbDoc!=null){\n                       headThumbText = headThumbDoc.style.backgroundImage;\n                   }\n                   var headNameDoc = headDoc.querySelector('.overflowText');\n                   if(headNameDoc!=null){\n                       headNameText = headNameDoc.innerHTML;\n                   }\n               }\n               var videoThumbDoc = videoContentDoc.querySelector('img');\n               if(videoThumbText!=null){\n                   videoThumbText = videoThumbDoc.getAttribute('src');               }\n            }\n            else{\n               var headDoc = el[i].querySelector('header');\n               if(headDoc!=null){\n                   var headThumbDoc = headDoc.querySelector('i');\n                   if(headThumbDoc!=null){\n                       headThumbText = headThumbDoc.style.backgroundImage;\n                   }\n                   var headNameDoc = headDoc.querySelector('strong');\n                   if(headNameDoc!=null){\n                       headNameText = headNameDoc.innerHTML;\n                   }\n               }\n               var textDoc = el[i].querySelector(\"div[data-ft='{\\\"tn\\\":\\\"*s\\\"}']\");\n               if(textDoc!=null){\n                   var pDoc = textDoc.querySelectorAll('p');\n                   if(pDoc!=null){\n                       var j;\n                       for(j=0;j<pDoc.length;j++){\n                           text += pDoc[j].innerHTML;\n                       }\n                   }\n               }\n               var videoThumbDoc = videoContentDoc.querySelector('i');\n               if(videoThumbText!=null){\n                   videoThumbText = videoThumbDoc.style.backgroundImage;               }\n            }\n            var jsonData = JSON.parse(videoContentDoc.dataset.store);\n            var videoID =jsonData['videoID'];\n            var src =jsonData['src'];\n            var store  ='';\n            if(jsonData.hasOwnProperty('dashManifest')){\n                store =jsonData['dashManifest'];\n            }\n            var videoInfo=new Object();\n            videoInfo.src=src;\n            videoInfo.store=store;\n            videoInfo.videoID=videoID;\n            videoInfo.text=text;\n            videoInfo.headThumbText=headThumbText;\n            videoInfo.headNameText=headNameText;\n            videoInfo.videoThumbText=videoThumbText;            var videoInfoStr=JSON.stringify(videoInfo);\n            var encode = encodeURI(videoInfoStr);\n            var base64Str = btoa(encode);\n            videoContentDoc.setAttribute('onClick', 'FBDownloader.processVideo(\\'' + base64Str + '\\')');\n            delete videoContentDoc.dataset.sigil;\n        }\n    }\n    var inlineVideoDoc=document.querySelectorAll('[data-sigil]');\n    for(var k=0;k<inlineVideoDoc.length;k++){\n        var sigil = inlineVideoDoc[k].dataset.sigil;\n        if (sigil.indexOf('inlineVideo') > -1 || sigil.indexOf('playInlineVideo') > -1) {\n           delete inlineVideoDoc[k].dataset.sigil;\n        }\n    }\n})()");
        }
    }

    public FacebookFragment() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Runs after onCreateView, so _$_findCachedViewById can find the refresh layout and the
        // WebView. The observer uses the view lifecycle, so it stops when the view is destroyed.
        super.onActivityCreated(bundle);
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.srlFacebookFragment)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.srlFacebookFragment)).setOnRefreshListener(new FacebookRefreshListener(this));
        ((FacebookViewModel) this.facebookViewModel.getValue()).facebookLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                FacebookUrlBean facebookUrlBean2 = (FacebookUrlBean) o;
                FacebookFragment.showDownloadDialog(FacebookFragment.this, facebookUrlBean2);
                FacebookFragment.this.videoInfo = facebookUrlBean2;
            }
        });
        ((WebView) _$_findCachedViewById(ViewIds.webViewFacebookFragment)).addJavascriptInterface(new JsBridge(), "FBDownloader");
        WebView webView = (WebView) _$_findCachedViewById(ViewIds.webViewFacebookFragment);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the injected script and the FBDownloader bridge to run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached pages are used even when stale.
        settings.setCacheMode(1);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        WebView webView2 = (WebView) _$_findCachedViewById(ViewIds.webViewFacebookFragment);
        // The client is set before loadUrl so the first page load already goes through it.
        webView2.setWebViewClient(new FacebookWebViewClient(this));
        ((WebView) _$_findCachedViewById(ViewIds.webViewFacebookFragment)).loadUrl(this.baseUrl);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_facebook, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while the activity still exists, before super tears the view
        // down.
        if (this.loadingDialog != null && getActivity() != null) {
            Dialog dialog = this.loadingDialog;
            dialog.dismiss();
        }
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void releaseResources() {
        // Only the view cache is released here; the dialog is handled in onDestroyView.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDownloadUrl(String downloadUrl) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A true result from the limit check ends the call with nothing queued and no service
            // started.
            if (DownloadLimiter.checkDownloadLimit(activity)) {
                return;
            }
            DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
            FacebookUrlBean facebookUrlBean = this.videoInfo;
            downloadMediaBean.setCaptionText(facebookUrlBean != null ? facebookUrlBean.storyText : null);
            CharSequence captionText = downloadMediaBean.getCaptionText();
            // Hashtags become the label. For the caption "Nice #sun #sea", the appended space
            // gives "Nice #sun #sea ". The lazy pattern then matches "#sun " and "#sea ", so the
            // label is "#sun #sea ". Without the extra space the final tag would not match. A null
            // or empty caption leaves the label unset.
            if (captionText != null && captionText.length() != 0) {
                String labStr = downloadMediaBean.getCaptionText();
                String text = TextUtils.concat(labStr, " ").toString();
                // Collect every "#tag " from the caption as the label.
                Matcher matcher = Pattern.compile("#.*? ").matcher(text);
                String label = "";
                while (matcher.find()) {
                    label = LogUtils.builder(label).append(matcher.group()).toString();
                }
                downloadMediaBean.setLabel(label);
            }
            WrapVideoFileData wrapVideoFileData = new WrapVideoFileData();
            wrapVideoFileData.path = downloadUrl;
            // The bean holds exactly one file entry, whose path is the chosen URL.
            downloadMediaBean.setMediaBeanList(CollectionsKt.arrayListOf(new WrapVideoFileData[]{wrapVideoFileData}));
            if (this.audioOnly) {
                DownloadTaskFactory.instance.createTasks(CollectionsKt.arrayListOf(new DownloadMediaBean[]{downloadMediaBean}), StoragePaths.INSTANCE.getSavePath(), new DownloadLogListener(DownloadSource.FB, null, 2), "mp3");
            } else {
                DownloadTaskFactory.instance.createTasks(CollectionsKt.arrayListOf(new DownloadMediaBean[]{downloadMediaBean}), StoragePaths.INSTANCE.getSavePath(), new DownloadLogListener(DownloadSource.FB, null, 2), null);
            }
            // The service is started only after the task is created, so it has something to
            // observe.
            ContextCompat.startForegroundService(activity, new Intent(activity, DownloadObserveService.class));
            // When no interstitial is shown, the download screen opens at once.
            if (!InterstitialAdHelper.showDownloadInterstitial(activity)) {
                DownloadInfoActivity.start(activity);
            }
            String str2 = this.logTag;
            String sb = LogUtils.concat("-------------download:", downloadUrl);
            if (DebugConfig.debugEnabled && sb != null) {
                LogUtils.log("Thread.currentThread()");
                if (str2 != null) {
                    str2.length();
                }
            }
        }
    }

    /**
     * Looks up views lazily and stores each lookup. Before the view exists (getView is null) it
     * returns null and stores nothing, so a later call can still find the view.
     */
    public View _$_findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    public static final void showDownloadDialog(FacebookFragment facebookFragment, FacebookUrlBean facebookUrlBean) {
        // A null result or one without a video closes the loading dialog, logs a failure event and
        // shows no download dialog.
        if (facebookUrlBean == null || !facebookUrlBean.hasVideo()) {
            Dialog dialog = facebookFragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            AnalyticsTracker.getInstance(facebookFragment.getActivity()).logEvent("LOADING_FAIL_FB", "FB获取链接失败");
            return;
        }
        try {
            // The loading dialog is closed first, so it never sits over the download dialog.
            Dialog dialog2 = facebookFragment.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            // The dialog receives the video src together with the whole bean. Choices in it go to
            // FacebookItemListener, which holds this fragment.
            DialogManager.INSTANCE.showFacebookDownloadDialog(facebookFragment.getContext(), (DownloadDialogViewModel) facebookFragment.downloadDialogViewModel.getValue(), facebookUrlBean.src, facebookUrlBean, new FacebookItemListener(facebookFragment));
            AnalyticsTracker.getInstance(facebookFragment.getActivity()).logEvent("FACEBOOK_DOWNlOAD_SHOW", "FB下载弹窗展示");
        } catch (Exception e) {
            // Any failure while showing the dialog is caught here and only logged when debug
            // output is on; the loading dialog has already been closed by then.
            String str2 = facebookFragment.logTag;
            String sb = e.toString();
            if (DebugConfig.debugEnabled && sb != null) {
                LogUtils.log("Thread.currentThread()");
                if (str2 != null) {
                    str2.length();
                }
            }
        }
    }
}
