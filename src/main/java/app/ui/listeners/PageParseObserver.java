/*
 * Turns a fetched HTML page into download targets for the hosting UrlDownloadFragment, running
 * each time the observed value changes. When the platform string contains "instagram", it pulls
 * embedded post JSON from script tags. When it contains "tiktok", it reads Open Graph meta tags
 * and an ld+json video object. Either way it fills the fragment's dlTasksData (thumbnail, caption,
 * author, hashtags, video flag) and appends unique media URLs to the fragment's urls list. An
 * Instagram video with a thumbnail opens a choose-cover dialog with an optional native ad and
 * stops there; otherwise the clipboard is cleared, fragment state is reset and found URLs are
 * copied into mediaBean before a storage permission request, while no URLs lead to an optional
 * Instagram login prompt and a toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadViewModel;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import app.ads.AdKeyResolver;
import app.ads.AdMobNativeLoader;
import app.ads.MoPubVideoPopupAdLoader;
import app.ads.display.NativeAdLayoutManager;
import app.analytics.AnalyticsTracker;
import app.bean.DlTasksData;
import app.base.data.pref.VipSharePreference;
import app.media.file.DebugConfig;
import app.media.file.FacebookParser;
import app.media.file.ToastUtil;
import app.network.StoragePermissionHelper;
import app.resource.ids.ViewIds;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.DialogClickListener;
import app.ui.dialog.LoginGuideClickListener;
import app.ui.dialog.LoginGuideCloseListener;
import kotlin.text.StringsKt;
import unnamed.CoverChoiceListener;
import unnamed.ChooseCoverClickHandler;

/**
 * The type parameter is only ever cast to a jsoup Document in onChanged, so this observer must be
 * registered on a source that emits a Document or null.
 */
public final class PageParseObserver<T> implements Observer<T> {

    /**
     * The fragment is the single store of state this observer reads and writes: platform,
     * dlTasksData, urls, loadingDialog, loginDialog, cachedDialog, mediaBean and permissionPending
     * all live there, so every change made here stays visible to the fragment after onChanged
     * returns.
     */
    public final UrlDownloadFragment fragment;

    public PageParseObserver(UrlDownloadFragment urlDownloadFragment) {
        this.fragment = urlDownloadFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        // A null value means the page fetch failed and is handled in the final else branch; a
        // non-null value that is not a Document throws ClassCastException at this cast.
        Document htmlDocument = (Document) t;
        Object systemService;
        if (htmlDocument != null) {
            String platform = this.fragment.platform;
            // Platform matching is a case-sensitive substring test, and a null platform counts as
            // no match, so such a page skips both parsers and goes straight to the common tail
            // below.
            if (platform != null ? StringsKt.contains((CharSequence) platform, (CharSequence) "instagram", false) : false) {
                // The view model's channel check picks which of two page layouts to parse: one
                // where a script holds "shortcode_media", the other where a script holds a
                // "window._sharedData" assignment; both lead to the same shortcode_media object
                // and the same field handling.
                if (this.fragment.getViewModel().isChannelAvailable(this.fragment.getContext())) {
                    DlTasksData dlTasksData = this.fragment.dlTasksData;
                    ArrayList<String> urls = this.fragment.urls;
                    String mediaJson = null;
                    // Only the first script tag with a type attribute that contains the marker is
                    // used; the loop breaks at it, and with no match mediaJson stays null.
                    Iterator<Element> scripts = htmlDocument.select("script[type]").iterator();
                    while (true) {
                        if (!scripts.hasNext()) {
                            break;
                        }
                        String dataStr = scripts.next().data();
                        if (StringsKt.contains((CharSequence) dataStr, (CharSequence) "shortcode_media", false)) {
                            // For a script body shaped like abc,{...}X the slice below yields
                            // {...}; if the body had no comma, indexOf gives -1 and the slice
                            // would start at index 0.
                            int length = dataStr.length() - 1;
                            // JSON after the first comma, without the last character
                            mediaJson = dataStr.substring(StringsKt.indexOf((CharSequence) dataStr, ",", 0, false) + 1, length);
                            break;
                        }
                    }
                    // An empty or absent JSON string leaves dlTasksData untouched here and relies
                    // on the meta tag fallback further down.
                    if (!TextUtils.isEmpty(mediaJson)) {
                        try {
                            // Each missing key along this chain makes optJSONObject return null
                            // and the next call throw, and a missing is_video makes getBoolean
                            // throw; the catch below absorbs both, while URLs and fields already
                            // set before the failure are kept.
                            JSONObject media = new JSONObject(mediaJson).optJSONObject("graphql").optJSONObject("shortcode_media");
                            dlTasksData.isVideo = media.getBoolean("is_video");
                            // Three post shapes are handled: a single video adds video_url, a
                            // single image adds display_url, and a carousel adds one URL per
                            // child, chosen by that child's own is_video flag.
                            if (media.getBoolean("is_video")) {
                                String videoUrl = media.optString("video_url");
                                // Duplicates and empty strings are skipped, so parsing the same
                                // page twice adds nothing new to urls.
                                if (!urls.contains(videoUrl) && !TextUtils.isEmpty(videoUrl)) {
                                    urls.add(videoUrl);
                                }
                            } else {
                                JSONObject sidecar = media.optJSONObject("edge_sidecar_to_children");
                                if (sidecar == null) {
                                    String displayUrl = media.optString("display_url");
                                    if (!urls.contains(displayUrl) && !TextUtils.isEmpty(displayUrl)) {
                                        urls.add(displayUrl);
                                    }
                                } else {
                                    JSONArray edges = sidecar.optJSONArray("edges");
                                    int edgeCount = edges.length();
                                    // A carousel of two images and one video adds up to three URLs
                                    // in page order, one per child node.
                                    for (int i = 0; i < edgeCount; i++) {
                                        JSONObject node = edges.optJSONObject(i).optJSONObject("node");
                                        String nodeUrl = node.optBoolean("is_video") ? node.optString("video_url") : node.optString("display_url");
                                        if (!urls.contains(nodeUrl) && !TextUtils.isEmpty(nodeUrl)) {
                                            urls.add(nodeUrl);
                                        }
                                    }
                                }
                            }
                            // The post-level display_url becomes the thumbnail even for videos and
                            // carousels; this is the image the cover dialog later loads.
                            String thumbUrl = media.optString("display_url");
                            dlTasksData.setThumbUrl(thumbUrl);
                            String username = media.optJSONObject("owner").optString("username");
                            if (username != null) {
                                dlTasksData.setAuthor(Html.fromHtml(username).toString());
                            }
                            JSONArray captionEdges = media.optJSONObject("edge_media_to_caption").optJSONArray("edges");
                            // Only the first caption edge is read, and Html.fromHtml turns its
                            // markup and entities into plain text before it is stored.
                            if (captionEdges.length() > 0) {
                                String captionHtml = captionEdges.optJSONObject(0).optJSONObject("node").optString("text");
                                if (captionHtml != null) {
                                    String caption = Html.fromHtml(captionHtml).toString();
                                    dlTasksData.setCaption(caption);
                                    // Hashtags are cut from the first '#' to the end of the
                                    // caption, e.g. "nice day #sun #sea" passes "#sun #sea" to
                                    // extractHashtags.
                                    if (StringsKt.contains((CharSequence) caption, (CharSequence) "#", false)) {
                                        String tags = caption.substring(StringsKt.indexOf((CharSequence) caption, "#", 0, false));
                                        dlTasksData.setLabString(FacebookParser.extractHashtags(tags));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure is swallowed here, so the meta tag fallback below
                            // still runs for fields left empty.
                            String error = e.toString();
                            if (DebugConfig.debugEnabled && error != null) {
                                Thread currentThread = Thread.currentThread();
                                currentThread.getName();
                            }
                        }
                    }
                    // The fallback fills only fields that are still empty, from og:image and
                    // og:title; a value set by the JSON parse is never overwritten.
                    if (TextUtils.isEmpty(dlTasksData.thumbUrl) || TextUtils.isEmpty(dlTasksData.caption)) {
                        Node imageMeta = htmlDocument.select("meta[property=og:image]").first();
                        if (imageMeta != null && TextUtils.isEmpty(dlTasksData.thumbUrl)) {
                            String content = imageMeta.attr("content");
                            dlTasksData.setThumbUrl(content);
                        }
                        Node titleMeta = htmlDocument.select("meta[property=og:title]").first();
                        if (titleMeta != null && TextUtils.isEmpty(dlTasksData.caption)) {
                            String title = Html.fromHtml(titleMeta.attr("content")).toString();
                            dlTasksData.setCaption(title);
                            if (StringsKt.contains((CharSequence) title, (CharSequence) "#", false)) {
                                // This slice stops one character before the end of the title, e.g.
                                // "trip #sun #sea." (length 15) runs from index 5 to 14 and gives
                                // "#sun #sea".
                                int end = title.length() - 1;
                                String tags = title.substring(StringsKt.indexOf((CharSequence) title, "#", 0, false), end);
                                dlTasksData.setLabString(FacebookParser.extractHashtags(tags));
                            }
                        }
                    }
                } else {
                    // Same extraction as the branch above, except the post object sits under
                    // entry_data.PostPage[0].graphql.shortcode_media of the shared data JSON.
                    DlTasksData dlTasksData = this.fragment.dlTasksData;
                    ArrayList<String> urls = this.fragment.urls;
                    String sharedDataJson = null;
                    Iterator<Element> scripts = htmlDocument.select("script[type]").iterator();
                    while (true) {
                        if (!scripts.hasNext()) {
                            break;
                        }
                        String dataStr = scripts.next().data();
                        if (StringsKt.contains((CharSequence) dataStr, (CharSequence) "window._sharedData", false)) {
                            int length = dataStr.length() - 1;
                            // Skips the "window._sharedData = " prefix and the trailing character
                            sharedDataJson = dataStr.substring(21, length);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(sharedDataJson)) {
                        try {
                            // As in the other branch, a missing key anywhere on this path ends in
                            // the catch below, with URLs and fields set so far left in place.
                            JSONObject media = new JSONObject(sharedDataJson).optJSONObject("entry_data").optJSONArray("PostPage").optJSONObject(0).optJSONObject("graphql").optJSONObject("shortcode_media");
                            dlTasksData.isVideo = media.getBoolean("is_video");
                            if (media.getBoolean("is_video")) {
                                String videoUrl = media.optString("video_url");
                                if (!urls.contains(videoUrl) && !TextUtils.isEmpty(videoUrl)) {
                                    urls.add(videoUrl);
                                }
                            } else {
                                JSONObject sidecar = media.optJSONObject("edge_sidecar_to_children");
                                if (sidecar == null) {
                                    String displayUrl = media.optString("display_url");
                                    if (!urls.contains(displayUrl) && !TextUtils.isEmpty(displayUrl)) {
                                        urls.add(displayUrl);
                                    }
                                } else {
                                    JSONArray edges = sidecar.optJSONArray("edges");
                                    int edgeCount = edges.length();
                                    for (int i2 = 0; i2 < edgeCount; i2++) {
                                        JSONObject node = edges.optJSONObject(i2).optJSONObject("node");
                                        String nodeUrl = node.optBoolean("is_video") ? node.optString("video_url") : node.optString("display_url");
                                        if (!urls.contains(nodeUrl) && !TextUtils.isEmpty(nodeUrl)) {
                                            urls.add(nodeUrl);
                                        }
                                    }
                                }
                            }
                            String thumbUrl = media.optString("display_url");
                            dlTasksData.setThumbUrl(thumbUrl);
                            String username = media.optJSONObject("owner").optString("username");
                            if (username != null) {
                                dlTasksData.setAuthor(Html.fromHtml(username).toString());
                            }
                            JSONArray captionEdges = media.optJSONObject("edge_media_to_caption").optJSONArray("edges");
                            if (captionEdges.length() > 0) {
                                String captionHtml = captionEdges.optJSONObject(0).optJSONObject("node").optString("text");
                                if (captionHtml != null) {
                                    String caption = Html.fromHtml(captionHtml).toString();
                                    dlTasksData.setCaption(caption);
                                    if (StringsKt.contains((CharSequence) caption, (CharSequence) "#", false)) {
                                        String tags = caption.substring(StringsKt.indexOf((CharSequence) caption, "#", 0, false));
                                        dlTasksData.setLabString(FacebookParser.extractHashtags(tags));
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            String error = e2.toString();
                            if (DebugConfig.debugEnabled && error != null) {
                                Thread currentThread2 = Thread.currentThread();
                                currentThread2.getName();
                            }
                        }
                    }
                    // Same fallback as above: only still-empty thumbnail and caption are filled
                    // from the Open Graph tags.
                    if (TextUtils.isEmpty(dlTasksData.thumbUrl) || TextUtils.isEmpty(dlTasksData.caption)) {
                        Node imageMeta = htmlDocument.select("meta[property=og:image]").first();
                        if (imageMeta != null && TextUtils.isEmpty(dlTasksData.thumbUrl)) {
                            String content = imageMeta.attr("content");
                            dlTasksData.setThumbUrl(content);
                        }
                        Node titleMeta = htmlDocument.select("meta[property=og:title]").first();
                        if (titleMeta != null && TextUtils.isEmpty(dlTasksData.caption)) {
                            String title = Html.fromHtml(titleMeta.attr("content")).toString();
                            dlTasksData.setCaption(title);
                            if (StringsKt.contains((CharSequence) title, (CharSequence) "#", false)) {
                                int end = title.length() - 1;
                                String tags = title.substring(StringsKt.indexOf((CharSequence) title, "#", 0, false), end);
                                dlTasksData.setLabString(FacebookParser.extractHashtags(tags));
                            }
                        }
                    }
                }
                // The loading dialog is dismissed before any result dialog appears; when the code
                // falls through, the common tail dismisses it a second time.
                Dialog loadingDialog = this.fragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // With no URLs, or with URLs that are not an Instagram video with a thumbnail,
                // control falls through to the common tail below.
                if (this.fragment.urls.size() > 0) {
                    DlTasksData parsedData = this.fragment.dlTasksData;
                    // A video with a cover image: let the user choose what to download
                    if (parsedData.isVideo && parsedData.thumbUrl.length() > 0) {
                        // If the fragment is detached no dialog is built, but the method still
                        // returns below, skipping the clipboard, reset and permission steps.
                        FragmentActivity activity = this.fragment.getActivity();
                        UrlChooseClickListener chooseCoverListener = new UrlChooseClickListener(this.fragment);
                        Dialog coverDialog;
                        if (activity == null) {
                            coverDialog = null;
                        } else {
                            // Every view lookup and listener on this dialog is set up before
                            // show() is called near the end of this block.
                            ChooseDialog chooseDialog = new ChooseDialog(activity, R.layout.dialog_choose_cover);
                            NativeAdLayoutManager nativeAdLayoutManager = NativeAdLayoutManager.getInstance();
                            RelativeLayout adLayout = (RelativeLayout) chooseDialog.findViewById(ViewIds.rlChooseCoverAd);
                            if (nativeAdLayoutManager == null) {
                                throw null;
                            }
                            // VIP users never see the ad slot; others get an AdMob ad if one is
                            // cached, else a MoPub ad if cached, else the slot keeps the
                            // visibility set by its layout.
                            if (VipSharePreference.isVip(activity)) {
                                adLayout.setVisibility(View.GONE);
                            } else {
                                // This analytics event is logged whenever the slot could hold an
                                // ad, before it is known whether any ad is ready.
                                AnalyticsTracker.getInstance(activity).logEvent("视频下载弹窗广告触发", "视频下载弹窗广告触发");
                                if (AdMobNativeLoader.getInstance().loaded) {
                                    AnalyticsTracker.getInstance(activity).logEvent("视频弹窗广告展示", "视频弹窗广告展示");
                                    UnifiedNativeAd nativeAd = AdMobNativeLoader.getInstance().nativeAd;
                                    if (nativeAd != null) {
                                        String adId = AdMobNativeLoader.getInstance().adUnitId;
                                        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.item_admob_choose_cover, null);
                                        adView.setHeadlineView(adView.findViewById(R.id.tv_ad_name));
                                        adView.setBodyView(adView.findViewById(R.id.tv_ad_paper));
                                        adView.setIconView(adView.findViewById(R.id.iv_ad_cover));
                                        ((TextView) adView.getHeadlineView()).setText(AdKeyResolver.resolveKey(activity, "" + nativeAd.getHeadline(), "admob", adId));
                                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                                        // Ads without an icon get a bundled placeholder image so
                                        // the icon view is never left unset.
                                        if (nativeAd.getIcon() != null) {
                                            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                                        } else {
                                            ((ImageView) adView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                                        }
                                        adView.setCallToActionView(adView.findViewById(R.id.btn_fb_install));
                                        adView.setNativeAd(nativeAd);
                                        // The cached ad is destroyed when this dialog closes,
                                        // which is why the loader is told below that it no longer
                                        // holds a usable ad.
                                        chooseDialog.setOnDismissListener(shown -> nativeAd.destroy());
                                        adLayout.removeAllViews();
                                        adLayout.addView(adView);
                                        adLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        adLayout.setVisibility(View.GONE);
                                    }
                                    // Each cached AdMob ad is shown at most once: the loaded flag
                                    // is cleared and a new load starts at once, so the next dialog
                                    // finds an ad only if that load has finished.
                                    AdMobNativeLoader.getInstance().loaded = false;
                                    AdMobNativeLoader.getInstance().loadAd2(activity, AdMobNativeLoader.getInstance().slot, AdMobNativeLoader.getInstance().adUnitId);
                                } else if (MoPubVideoPopupAdLoader.getInstance().loaded) {
                                    AnalyticsTracker.getInstance(activity).logEvent("视频弹窗广告展示", "视频弹窗广告展示");
                                    NativeAd moPubAd = MoPubVideoPopupAdLoader.getInstance().nativeAd;
                                    if (moPubAd != null) {
                                        String moPubAdId = MoPubVideoPopupAdLoader.getInstance().placementId;
                                        // AdapterHelper builds the MoPub ad view, and the
                                        // placement id is appended to its name text after "==".
                                        View moPubAdView = new AdapterHelper(activity, 0, 2).getAdView(null, null, moPubAd, null);
                                        ((TextView) moPubAdView.findViewById(R.id.tv_ad_name)).append("==" + moPubAdId);
                                        adLayout.removeAllViews();
                                        adLayout.addView(moPubAdView);
                                        adLayout.setVisibility(View.VISIBLE);
                                    }
                                    // Same one-shot rule for the MoPub loader: the flag is cleared
                                    // and a fresh load is requested with an empty second argument.
                                    MoPubVideoPopupAdLoader.getInstance().setLoaded(false);
                                    MoPubVideoPopupAdLoader.getInstance().loadAd(activity, "");
                                }
                            }
                            ((RelativeLayout) chooseDialog.findViewById(ViewIds.rlChooseCoverThumb)).setOnClickListener(new ChooseCoverClickHandler(0, chooseCoverListener));
                            LinearLayout downloadLayout = (LinearLayout) chooseDialog.findViewById(ViewIds.llChooseCoverDownload);
                            // The download row is tagged with 1 before its click listener is
                            // attached; that listener gets the activity, this dialog and the
                            // shared UrlChooseClickListener.
                            downloadLayout.setTag(Integer.valueOf(1));
                            ((LinearLayout) chooseDialog.findViewById(ViewIds.llChooseCoverDownload)).setOnClickListener(new DialogClickListener(activity, chooseDialog, chooseCoverListener));
                            ((CheckBox) chooseDialog.findViewById(ViewIds.cbChooseVideo)).setOnCheckedChangeListener(new CoverChoiceListener(0, chooseDialog, activity));
                            ((CheckBox) chooseDialog.findViewById(ViewIds.cbChooseCover)).setOnCheckedChangeListener(new CoverChoiceListener(1, chooseDialog, activity));
                            ((LinearLayout) chooseDialog.findViewById(ViewIds.llChooseVideo)).setOnClickListener(new ChooseCoverClickHandler(1, chooseDialog));
                            ((LinearLayout) chooseDialog.findViewById(ViewIds.llChooseCover)).setOnClickListener(new ChooseCoverClickHandler(2, chooseDialog));
                            chooseDialog.show();
                            coverDialog = chooseDialog;
                        }
                        if (coverDialog != null) {
                            // After the dialog is shown, Glide loads the thumbnail into the cover
                            // image and the view model is asked to fill the video size from the
                            // first URL and the cover size from the thumbnail URL.
                            Glide.with(this.fragment).load(this.fragment.dlTasksData.thumbUrl).into((ImageView) coverDialog.findViewById(ViewIds.ivChooseCover));
                            DownloadViewModel viewModel = this.fragment.getViewModel();
                            String firstUrl = this.fragment.urls.get(0);
                            RobotoRegularTextView videoSizeView = (RobotoRegularTextView) coverDialog.findViewById(ViewIds.tvChooseVideoSize);
                            viewModel.getSizeByUrl(firstUrl, videoSizeView);
                            DownloadViewModel coverViewModel = this.fragment.getViewModel();
                            String coverUrl = this.fragment.dlTasksData.thumbUrl;
                            RobotoRegularTextView coverSizeView = (RobotoRegularTextView) coverDialog.findViewById(ViewIds.tvChooseCoverSize);
                            coverViewModel.getSizeByUrl(coverUrl, coverSizeView);
                        }
                        // Returning here leaves the clipboard, the fragment reset and the
                        // permission request to whatever the dialog's listeners do.
                        return;
                    }
                }
            } else {
                String platform2 = this.fragment.platform;
                if (platform2 != null ? StringsKt.contains((CharSequence) platform2, (CharSequence) "tiktok", false) : false) {
                    DlTasksData dlTasksData = this.fragment.dlTasksData;
                    ArrayList<String> urls = this.fragment.urls;
                    // Each Open Graph tag is optional: og:image gives the thumbnail,
                    // og:description gives the caption and tags, og:title gives the author, and an
                    // ld+json tag with id videoObject gives the single video URL.
                    Node imageMeta = htmlDocument.select("meta[property=og:image]").first();
                    if (imageMeta != null) {
                        String content = imageMeta.attr("content");
                        dlTasksData.setThumbUrl(content);
                    }
                    Node descriptionMeta = htmlDocument.select("meta[property=og:description]").first();
                    if (descriptionMeta != null) {
                        String description = Html.fromHtml(descriptionMeta.attr("content")).toString();
                        dlTasksData.setCaption(description);
                        if (StringsKt.contains((CharSequence) description, (CharSequence) "#", false)) {
                            String tagsPart = description.substring(StringsKt.indexOf((CharSequence) description, "#", 0, false));
                            // A space is appended so the last tag also ends in one; for "fun #a
                            // #b" the input becomes "#a #b ", the lazy pattern matches "#a " and
                            // "#b ", and hashtags ends as "#a #b ".
                            String input = TextUtils.concat(tagsPart, " ").toString();
                            // Collect every "#tag " token
                            Matcher matcher = Pattern.compile("#.*? ").matcher(input);
                            String hashtags = "";
                            while (matcher.find()) {
                                hashtags = new StringBuilder().append(hashtags).append(matcher.group()).toString();
                            }
                            dlTasksData.setLabString(hashtags);
                        }
                    }
                    Node titleMeta = htmlDocument.select("meta[property=og:title]").first();
                    if (titleMeta != null) {
                        String authorContent = titleMeta.attr("content");
                        // The author keeps the text from the first "on" onward, with the match
                        // case-sensitive and also found inside words, e.g. "Video by user on Site"
                        // stores "on Site".
                        if (StringsKt.contains((CharSequence) authorContent, (CharSequence) "on", false)) {
                            String author = authorContent.substring(StringsKt.indexOf((CharSequence) authorContent, "on", 0, false));
                            dlTasksData.setAuthor(Html.fromHtml(author).toString());
                        }
                    }
                    Element videoObject = htmlDocument.select("script[type=application/ld+json]#videoObject").first();
                    if (videoObject != null) {
                        String videoJson = videoObject.data();
                        // isVideo is set to true as soon as the ld+json tag exists, even when its
                        // contentUrl later turns out empty.
                        dlTasksData.isVideo = true;
                        String contentUrl;
                        try {
                            contentUrl = new JSONObject(videoJson).optString("contentUrl");
                        } catch (JSONException e4) {
                            // Malformed ld+json is treated like a missing contentUrl, as the
                            // other branches catch their parse errors too.
                            contentUrl = "";
                        }
                        // optString gives "" when contentUrl is missing, and that value is
                        // skipped.
                        if (!urls.contains(contentUrl) && !TextUtils.isEmpty(contentUrl)) {
                            urls.add(contentUrl);
                        }
                    }
                }
            }
            // Every non-null page reaches this common tail except the Instagram
            // video-with-thumbnail case, which returned above.
            Dialog dialog = this.fragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            Context context = this.fragment.getContext();
            if (context != null) {
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this returns the
                // ClipboardManager when a context is present.
                systemService = context.getSystemService("clipboard");
            } else {
                systemService = null;
            }
            // Clear the clipboard
            if (!(context == null || systemService == null)) {
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                try {
                    ((ClipboardManager) systemService).getPrimaryClip();
                    // From API 28 the primary clip can be cleared directly; below that the current
                    // clip is set back and then replaced with an empty string, and any exception
                    // from either path is swallowed.
                    if (Build.VERSION.SDK_INT >= 28) {
                        clipboardManager.clearPrimaryClip();
                    } else {
                        if (((ClipboardManager) systemService).getPrimaryClip() != null) {
                            ClipData primaryClip = ((ClipboardManager) systemService).getPrimaryClip();
                            clipboardManager.setPrimaryClip(primaryClip);
                        }
                        clipboardManager.setText("");
                    }
                } catch (Exception e3) {
                    String message = e3.getMessage();
                    if (DebugConfig.debugEnabled && message != null) {
                        Thread currentThread3 = Thread.currentThread();
                        currentThread3.getName();
                    }
                }
            }
            Dialog loginPreviewDialog = null;
            // The cached dialog is dropped and resetState runs before the URL check, so both the
            // success path and the empty-result path start from reset fragment state.
            this.fragment.cachedDialog = null;
            this.fragment.resetState();
            if (this.fragment.urls.size() > 0) {
                // The media list is rebuilt from scratch: one WrapVideoFileData per URL with its
                // path set to that URL, in urls order, so three URLs give three entries.
                this.fragment.mediaBean.getMediaBeanList().clear();
                Iterator<String> urlIterator = this.fragment.urls.iterator();
                while (urlIterator.hasNext()) {
                    String next = urlIterator.next();
                    VideoFileData wrapVideoFileData = new WrapVideoFileData();
                    wrapVideoFileData.path = next;
                    ((ArrayList) this.fragment.mediaBean.getMediaBeanList()).add(wrapVideoFileData);
                }
                this.fragment.mediaBean.setCaptionText(this.fragment.dlTasksData.caption);
                this.fragment.mediaBean.setLabel(this.fragment.dlTasksData.labString);
                // With an attached fragment, permissionPending is cleared and the permission
                // request receives the URL list; both paths return, so no toast is shown when URLs
                // were found.
                if (this.fragment.getActivity() != null) {
                    this.fragment.permissionPending = false;
                    StoragePermissionHelper.requestDownloadPermission(this.fragment, this.fragment.urls);
                    return;
                }
                return;
            }
            String platform3 = this.fragment.platform;
            // Only Instagram gets a login prompt when nothing was found; every platform still
            // reaches the "no result" toast below.
            if (platform3 != null ? StringsKt.contains((CharSequence) platform3, (CharSequence) "instagram", false) : false) {
                Context context2 = this.fragment.getContext();
                InsLoginStarter insLoginStarter = new InsLoginStarter(this.fragment);
                Dialog loginDialog = this.fragment.loginDialog;
                if (context2 != null) {
                    // A login dialog that is already showing is reused so a second one is not
                    // stacked; otherwise a new one is built at the bottom of the screen (gravity
                    // 80 is Gravity.BOTTOM), its button and blank area are wired, and a LOGIN_SHOW
                    // event is logged.
                    if (loginDialog != null && loginDialog.isShowing()) {
                        loginPreviewDialog = loginDialog;
                    } else {
                        ChooseDialog previewDialog = new ChooseDialog(context2, R.layout.dialog_ins_login_preview);
                        loginPreviewDialog = previewDialog;
                        Window window = loginPreviewDialog.getWindow();
                        if (window != null) {
                            window.setGravity(80);
                        }
                        Button button = (AppCompatButton) loginPreviewDialog.findViewById(ViewIds.btnInsLoginPreviewLogin);
                        if (button != null) {
                            button.setOnClickListener(new LoginGuideClickListener(context2, previewDialog, insLoginStarter));
                        }
                        View blankView = loginPreviewDialog.findViewById(ViewIds.viewInsLoginPreviewBlank);
                        if (blankView != null) {
                            blankView.setOnClickListener(new LoginGuideCloseListener(context2, previewDialog));
                        }
                        AnalyticsTracker.getInstance(context2).logEvent("LOGIN_SHOW", "登录引导展示");
                        loginPreviewDialog.show();
                    }
                }
                // loginDialog is overwritten even when there is no context, in which case it
                // becomes null.
                this.fragment.loginDialog = loginPreviewDialog;
            }
            // This toast appears for every platform when no URL was found, including right after
            // the login prompt.
            ToastUtil.showToast(this.fragment.getActivity(), R.string.str_analyse_no);
        } else {
            // Null page: no parsing runs, only the loading dialog, a failure event and a toast are
            // handled.
            Dialog dialog2 = this.fragment.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            String platform4 = this.fragment.platform;
            if (platform4 != null ? StringsKt.contains((CharSequence) platform4, (CharSequence) "instagram", false) : false) {
                // Failure events are logged only for the "instagram" and "tiktok" platforms; any
                // other platform only gets the toast.
                AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("LOADING_FAIL_INS", "INS获取链接失败");
            } else {
                String platform5 = this.fragment.platform;
                if (platform5 != null ? StringsKt.contains((CharSequence) platform5, (CharSequence) "tiktok", false) : false) {
                    AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("LOADING_FAIL_TIKTOK", "TIKTOK获取链接失败");
                }
            }
            Context context3 = this.fragment.getContext();
            Context appContext;
            if (context3 != null) {
                // The application context is used for the toast, and it is null when the fragment
                // is detached; that null is passed to ToastUtil as it is.
                appContext = context3.getApplicationContext();
            } else {
                appContext = null;
            }
            ToastUtil.showToast(appContext, R.string.str_loading_fail);
        }
    }
}
