/*
 * Handles three actions from the player's popup menu on a video file: share, add to favorites, and
 * show an information dialog. Each branch logs an analytics event whose label depends on whether
 * the file path lies under the downloads folder, and each closes the popup window held statically
 * in AccountPopup. Modes 0 and 2 expect a Context in target and a VideoFileData in extra, while
 * mode 1 takes them the other way round, so construction must match the mode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;

import donwloader.fb.storysaver.fbdownloader.R;

import app.download.StoragePaths;
import app.download.ShareHelper;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.DismissDialogAltClickListener;
import app.resource.ids.ViewIds;
import app.analytics.AnalyticsTracker;
import app.download.AccountPopup;
import app.media.file.DensityUtils;
import app.media.file.MediaFileUtils;
import app.media.file.ToastUtil;
import kotlin.text.StringsKt;
import app.util.ListUtils;

public final class PlayerPopupClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * A Context for modes 0 and 2 and a VideoFileData for mode 1.
     */
    public final Object target;
    /**
     * A VideoFileData for modes 0 and 2 and a Context for mode 1.
     */
    public final Object extra;

    public PlayerPopupClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The share is started before logging, so the event is recorded after the share
                // request, even if sharing shows nothing.
                ShareHelper.shareVideoData((Context) this.target, (VideoFileData) this.extra);
                String sharePath = ((VideoFileData) this.extra).path;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharePath, "videoFileData.path");
                StoragePaths storagePaths = StoragePaths.INSTANCE;
                // A path containing StoragePaths.dcimPath (case-sensitive, since ignoreCase is
                // false) counts as a downloaded file and any other path as a local one; the event
                // name is the same, only the label differs.
                if (StringsKt.contains((CharSequence) sharePath, (CharSequence) StoragePaths.dcimPath, false)) {
                    AnalyticsTracker.getInstance((Context) this.target).logEvent("PLAYER_SHARE", "play页下载文件点击分享");
                } else {
                    AnalyticsTracker.getInstance((Context) this.target).logEvent("PLAYER_SHARE", "play页本地文件点击分享");
                }
                // The popup is a static field shared through AccountPopup; it is null when no
                // popup has been shown.
                PopupWindow popupWindow = AccountPopup.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            case 1:
                // Mode 1 closes the popup before its favorite work, whereas modes 0 and 2 close it
                // last.
                PopupWindow popupWindow2 = AccountPopup.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                String favoritePath = ((VideoFileData) this.target).path;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(favoritePath, "videoFileData.path");
                StoragePaths storagePaths2 = StoragePaths.INSTANCE;
                if (StringsKt.contains((CharSequence) favoritePath, (CharSequence) StoragePaths.dcimPath, false)) {
                    AnalyticsTracker.getInstance((Context) this.extra).logEvent("PLAYER_ADD_FAVORITE", "play页下载文件点击标星");
                } else {
                    AnalyticsTracker.getInstance((Context) this.extra).logEvent("PLAYER_ADD_FAVORITE", "play页本地文件点击标星");
                }
                String favoriteFilePath = ((VideoFileData) this.target).getFilePathSaveInDb();
                // A null or blank database path ends the branch after the event, with no toast.
                if (!(favoriteFilePath == null || kotlin.text.StringsKt.isBlank(favoriteFilePath))) {
                    // A result of 0 shows the failure toast; 1 posts MyEvent(10027, null) on the
                    // default EventBus and then shows the success toast; any other value shows the
                    // already-saved toast.
                    int favoriteState = ListUtils.insertFavorite(favoriteFilePath);
                    if (favoriteState == 0) {
                        ToastUtil.showToast((Context) this.extra, R.string.str_favorite_save_fail);
                        return;
                    } else if (favoriteState == 1) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MyEvent(10027, null));
                        ToastUtil.showToast((Context) this.extra, R.string.str_favorite_save_success);
                        return;
                    } else {
                        ToastUtil.showToast((Context) this.extra, R.string.str_favorite_save_already_save);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                Context context = (Context) this.target;
                VideoFileData videoFileData = (VideoFileData) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFileData, "videoFileData");
                // A null context skips the dialog, but the event is still logged and the popup
                // still closed.
                if (context != null) {
                    ChooseDialog chooseDialog = new ChooseDialog(context, R.layout.dialog_video_information);
                    View findViewById = chooseDialog.findViewById(ViewIds.tvDialogVideoInformationName);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.tvDialogVideoInformationName");
                    ((TextView) findViewById).setText(videoFileData.name);
                    View findViewById2 = chooseDialog.findViewById(ViewIds.tvDialogVideoInformationCategory);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.tvDialogVideoInformationCategory");
                    ((TextView) findViewById2).setText(": " + MediaFileUtils.splitFileName(videoFileData.name)[1]);
                    long size = videoFileData.size;
                    String sizeText = MediaFileUtils.formatSize(size);
                    View findViewById3 = chooseDialog.findViewById(ViewIds.tvDialogVideoInformationSize);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "dialog.tvDialogVideoInformationSize");
                    ((TextView) findViewById3).setText(": " + sizeText);
                    View findViewById4 = chooseDialog.findViewById(ViewIds.tvDialogVideoInformationLocation);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "dialog.tvDialogVideoInformationLocation");
                    ((TextView) findViewById4).setText(": " + videoFileData.path);
                    View findViewById5 = chooseDialog.findViewById(ViewIds.tvDialogVideoInformationDate);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "dialog.tvDialogVideoInformationDate");
                    ((TextView) findViewById5).setText(": " + videoFileData.date);
                    View findViewById6 = chooseDialog.findViewById(ViewIds.tvDialogVideoInformationResolution);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById6, "dialog.tvDialogVideoInformationResolution");
                    ((TextView) findViewById6).setText(": " + videoFileData.width + "*" + videoFileData.height);
                    String iconFilePath = videoFileData.getFilePathSaveInDb();
                    ImageView imageView = (ImageView) chooseDialog.findViewById(ViewIds.ivDialogVideoInformationIcon);
                    int dpToPx = DensityUtils.dpToPx(context, 40.0f);
                    // Both sides use the same 40dp value, so the thumbnail is requested as a
                    // square.
                    int dpToPx2 = DensityUtils.dpToPx(context, 40.0f);
                    // The thumbnail loads only with a non-blank path and an icon view present;
                    // otherwise the view keeps whatever the layout gives it.
                    if (!(iconFilePath == null || kotlin.text.StringsKt.isBlank(iconFilePath)) && imageView != null) {
                        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
                        requestBuilder.load(iconFilePath);
                        // Caches the decoded resource on disk, shows the default video icon while
                        // loading and resizes the result to the square size above.
                        com.bumptech.glide.request.BaseRequestOptions sizedRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).placeholder(R.drawable.icon_videos_default)).override(dpToPx, dpToPx2);
                        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves
                        // the bitmap's memory at the cost of transparency.
                        com.bumptech.glide.load.DecodeFormat priority = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
                        if (sizedRequest == null) {
                            throw null;
                        }
                        java.util.Objects.requireNonNull(priority, "Argument must not be null");
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) sizedRequest.format(priority)).error(R.drawable.icon_videos_default)).into(imageView);
                    }
                    ((AppCompatButton) chooseDialog.findViewById(ViewIds.btnDialogVideoInformationOK)).setOnClickListener(new DismissDialogAltClickListener(context, chooseDialog));
                    chooseDialog.setCanceledOnTouchOutside(true);
                    chooseDialog.show();
                }
                String infoPath = ((VideoFileData) this.extra).path;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(infoPath, "videoFileData.path");
                StoragePaths storagePaths3 = StoragePaths.INSTANCE;
                if (StringsKt.contains((CharSequence) infoPath, (CharSequence) StoragePaths.dcimPath, false)) {
                    AnalyticsTracker.getInstance((Context) this.target).logEvent("PLAYER_INFORMATION", "play页下载文件点击详情");
                } else {
                    AnalyticsTracker.getInstance((Context) this.target).logEvent("PLAYER_INFORMATION", "play页本地文件点击详情");
                }
                // The popup is closed only after the dialog has been shown.
                PopupWindow popupWindow3 = AccountPopup.popupWindow;
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                    return;
                }
                return;
            default:
                // throw null raises a NullPointerException for unknown modes.
                throw null;
        }
    }
}
