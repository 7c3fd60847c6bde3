/*
 * Dispatches the history list's popup menu by comparing the clicked item's title with string
 * resources for delete, rename, extract audio, copy text, copy label and share. Delete and rename
 * open ChooseDialog layouts whose buttons get listeners carrying the file, the view model and the
 * dialog, so the real work runs only after the user confirms. Extract audio launches another
 * installed app or falls back to its store page. The copy items put the stored strings on the
 * clipboard, and share passes the file to ShareHelper.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import app.resource.ids.ViewIds;
import app.analytics.AnalyticsTracker;
import app.download.ShareHelper;
import app.res.ResourceIds;
import app.media.file.MarketUtils;
import app.media.file.MediaFileUtils;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.CloseDialogClickListener;
import app.ui.dialog.DismissDialogOnClickListener;
import app.ui.dialog.RenameFileClickListener;
import app.ui.dialog.StartDownloadClickListener;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.Objects;

public final class HistoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadRecordFragment fragment;
    /**
     * The history entry the popup was opened for; the delete, rename and share branches act on it.
     */
    public final VideoFileData videoFileData;
    public final DownloadDialogViewModel model;
    /**
     * copyText and copyLabel are fixed at construction and are only ever placed on the clipboard.
     */
    public final String copyText;
    public final String copyLabel;

    public HistoryMenuItemClickListener(DownloadRecordFragment downloadRecordFragment, VideoFileData videoFileData, DownloadDialogViewModel downloadDialogViewModel, String copyText, String copyLabel) {
        this.fragment = downloadRecordFragment;
        this.videoFileData = videoFileData;
        this.model = downloadDialogViewModel;
        this.copyText = copyText;
        this.copyLabel = copyLabel;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent launchIntentForPackage;
        // Items are matched by title text, so a title must equal its resource string exactly. A
        // title that matches none of the branches falls through with no action.
        CharSequence title = menuItem.getTitle();
        if (Objects.equals(title, this.fragment.getResources().getString(R.string.str_del))) {
            Context context = this.fragment.getContext();
            String string = this.fragment.getResources().getString(R.string.str_del_choose);
            VideoFileData videoFileData = this.videoFileData;
            DownloadDialogViewModel downloadDialogViewModel = this.model;
            // With no context no dialog appears, yet the delete event below is still logged.
            if (context != null) {
                ChooseDialog chooseDialog = new ChooseDialog(context, R.layout.dialog_choose);
                TextView textView = (TextView) chooseDialog.findViewById(ViewIds.tvTitle);
                textView.setText(string);
                textView = (TextView) chooseDialog.findViewById(ViewIds.tvNo);
                View.OnClickListener closeDialogClickListener = new CloseDialogClickListener(context, chooseDialog);
                textView.setOnClickListener(closeDialogClickListener);
                textView = (TextView) chooseDialog.findViewById(ViewIds.tvYes);
                // The yes button receives the file and the view model, so the confirmed action
                // runs inside StartDownloadClickListener rather than here.
                View.OnClickListener startDownloadClickListener = new StartDownloadClickListener(videoFileData, downloadDialogViewModel, context, chooseDialog);
                textView.setOnClickListener(startDownloadClickListener);
                Window window = chooseDialog.getWindow();
                if (window != null) {
                    // 80 is the platform's bottom gravity.
                    window.setGravity(80);
                }
                chooseDialog.show();
            }
            AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("HISTORY_CLICK_DELETE", "历史记录点击删除");
        } else if (Objects.equals(title, this.fragment.getResources().getString(R.string.str_rename))) {
            Context context2 = this.fragment.getContext();
            VideoFileData videoFileData2 = this.videoFileData;
            DownloadDialogViewModel downloadDialogViewModel2 = this.model;
            if (context2 != null) {
                ChooseDialog chooseDialog2 = new ChooseDialog(context2, R.layout.dialog_edit);
                // The first element of the split name prefills the edit box, with select-all on
                // focus. The whole split array goes to RenameFileClickListener together with the
                // dialog, the file, the view model and the context.
                String[] splitFileName = MediaFileUtils.splitFileName(videoFileData2.name);
                ((EditText) chooseDialog2.findViewById(ViewIds.etContent)).setText(splitFileName[0]);
                ((EditText) chooseDialog2.findViewById(ViewIds.etContent)).setSelectAllOnFocus(true);
                ((TextView) chooseDialog2.findViewById(ViewIds.tvCancel)).setOnClickListener(new DismissDialogOnClickListener(context2, chooseDialog2));
                ((TextView) chooseDialog2.findViewById(ViewIds.tvOk)).setOnClickListener(new RenameFileClickListener(chooseDialog2, videoFileData2, splitFileName, downloadDialogViewModel2, context2));
                chooseDialog2.show();
            }
            AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("HISTORY_CLICK_RENAME", "历史记录点击重命名");
        } else if (Objects.equals(title, this.fragment.getResources().getString(R.string.str_extract_audio))) {
            // requireContext throws if the fragment is detached, unlike the null-checked
            // getContext used by the other branches.
            Context requireContext = this.fragment.requireContext();
            // Launch the companion app; if that fails, open its store page
            try {
                // Any exception while resolving or starting the launch intent drops into the
                // catch, which opens the store page for the same package instead.
                launchIntentForPackage = requireContext.getPackageManager().getLaunchIntentForPackage("com.obsavel.videocompress");
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.setAction("android.intent.action.MAIN");
                }
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                }
                if (launchIntentForPackage != null) {
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags the launch
                    // intent already carried.
                    launchIntentForPackage.setFlags(268435456);
                }
                requireContext.startActivity(launchIntentForPackage);
            } catch (Exception e) {
                Context context3 = this.fragment.getContext();
                // The store fallback needs a context; if the fragment has detached, requireNonNull
                // throws from inside the catch.
                Objects.requireNonNull(context3);
                MarketUtils.openMarket(context3, "com.obsavel.videocompress");
            }
        } else if (Objects.equals(title, this.fragment.getResources().getString(R.string.str_copy_text))) {
            AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("工作室点击复制文本", "工作室点击复制文本");
            Context activity = this.fragment.getActivity();
            String str = this.copyText;
            Object systemService = activity != null ? activity.getSystemService("clipboard") : null;
            // The clip is written only when an activity and its clipboard service exist, under the
            // label "label", followed by a success toast. Otherwise the copy is skipped, although
            // the event has already been logged.
            if (!(activity == null || systemService == null)) {
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("label", str));
                Toast.makeText(activity, ResourceIds.str_copy_success, Toast.LENGTH_SHORT).show();
            }
        } else if (Objects.equals(title, this.fragment.getResources().getString(R.string.str_copy_label))) {
            AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("工作室点击复制标签", "工作室点击复制标签");
            Context activity2 = this.fragment.getActivity();
            String str2 = this.copyLabel;
            Object systemService = activity2 != null ? activity2.getSystemService("clipboard") : null;
            // Same clipboard path as the copy-text branch, but with the stored label string.
            if (!(activity2 == null || systemService == null)) {
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("label", str2));
                Toast.makeText(activity2, ResourceIds.str_copy_success, Toast.LENGTH_SHORT).show();
            }
        } else if (Objects.equals(title, this.fragment.getResources().getString(R.string.share))) {
            AnalyticsTracker.getInstance(this.fragment.getActivity()).logEvent("HISTORY_CLICK_SHARE", "历史记录点击分享");
            // The fragment context is passed as is, without the null check the dialog branches
            // use.
            ShareHelper.shareVideoData(this.fragment.getContext(), this.videoFileData);
        }
        // Returns false for every title, so PopupMenu sees the click as not consumed.
        return false;
    }
}
