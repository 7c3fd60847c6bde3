/*
 * Dispatches taps inside a download history row by the id of the tapped view. The more button
 * builds a popup menu from the fragment's task at that position and hands the task's file data,
 * caption, label and the dialog view model to HistoryMenuItemClickListener. The share button logs
 * an event and shares the row's file. The image logs an event and, for video, audio or image
 * files, opens the player screen unless an interstitial takes over first. The fragment's tasks
 * list must hold an entry at the given position for the more and image branches.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.download.ShareHelper;
import app.player.source.DownloadSource;

public final class DownloadRecordItemClickListener implements HistoryAdapter.OnItemClickListener {
    public final DownloadRecordFragment downloadRecordFragment;

    public DownloadRecordItemClickListener(DownloadRecordFragment downloadRecordFragment) {
        this.downloadRecordFragment = downloadRecordFragment;
    }

    @Override
    public void onItemClick(View view, int position, VideoFileData videoFileData) {
        int id = view.getId();
        if (id == R.id.llItemMore) {
            // Caption and label decide which copy entries the menu gets, and both are also passed
            // to the menu listener.
            String caption = downloadRecordFragment.tasks.get(position).getPostCaption();
            String label = downloadRecordFragment.tasks.get(position).getPostLabel();
            // requireNonNull throws NullPointerException when the task has no file data, before
            // any menu is built.
            VideoFileData taskVideoFileData =
                    Objects.requireNonNull(downloadRecordFragment.tasks.get(position).getVideoFileData());
            // The view model is taken from the fragment's dialogViewModel holder through getValue
            // and cast, then handed to the menu listener as is.
            DownloadDialogViewModel dialogViewModel = (DownloadDialogViewModel) downloadRecordFragment.dialogViewModel.getValue();
            // The menu is anchored to the tapped view and aligned to its bottom right.
            PopupMenu popupMenu = new PopupMenu(downloadRecordFragment.getContext(), view, Gravity.BOTTOM | Gravity.RIGHT);
            Menu menu = popupMenu.getMenu();
            // Share, rename, delete and extract audio are added for every row, each with only a
            // title resource.
            menu.add(R.string.share);
            menu.add(R.string.str_rename);
            menu.add(R.string.str_del);
            menu.add(R.string.str_extract_audio);
            // TextUtils.isEmpty treats null and "" alike. A row with neither caption nor label
            // therefore shows just the four fixed entries, and one with both shows six.
            if (!TextUtils.isEmpty(caption)) {
                menu.add(R.string.str_copy_text);
            }
            if (!TextUtils.isEmpty(label)) {
                menu.add(R.string.str_copy_label);
            }
            popupMenu.setOnMenuItemClickListener(
                    new HistoryMenuItemClickListener(
                            downloadRecordFragment,
                            taskVideoFileData,
                            dialogViewModel,
                            caption,
                            label
                    ));
            popupMenu.show();
        } else if (id == R.id.llItemShare) {
            AnalyticsTracker.getInstance(downloadRecordFragment.getActivity())
                    .logEvent("HISTORY_CLICK_SHARE", "历史记录点击分享");
            // Sharing uses the videoFileData argument from the adapter, not the file data of the
            // task at this position.
            ShareHelper.shareVideoData(downloadRecordFragment.getContext(), videoFileData);
        } else if (id == R.id.rlItemHistoryImage) {
            AnalyticsTracker.getInstance(downloadRecordFragment.getActivity())
                    .logEvent("HISTORY_CLICK_PALY", "历史记录点击播放");
            // The file's type string picks the branch. A null type, or one containing none of
            // video, audio or image, shows the cannot-play toast.
            String videoFileType = videoFileData.type;
            if (videoFileType == null) {
                Toast.makeText(
                        downloadRecordFragment.getActivity(),
                        downloadRecordFragment.getResources().getString(R.string.str_prompt_file_cannot_play),
                        Toast.LENGTH_SHORT
                ).show();
            } else if (videoFileType.contains("video") || videoFileType.contains("audio")) {
                // Only tasks with download type 1 are opened; any other value falls through with
                // no launch and no toast.
                if (downloadRecordFragment.tasks.get(position).getDownloadType() == 1) {
                    ArrayList<VideoFileData> list = new ArrayList<>();
                    list.add(videoFileData);
                    // A false return means no interstitial took over, so the player is started
                    // here with the same one-item list. On true, this method starts nothing
                    // itself.
                    if (!InterstitialAdHelper.showPlayInterstitial(
                            downloadRecordFragment.getActivity(),
                            null,
                            list,
                            DownloadSource.DEFAULT
                    )) {
                        VideoPhotoActivity.start(
                                downloadRecordFragment.getActivity(), list,
                                DownloadSource.DEFAULT
                        );
                    }
                }
            } else if (videoFileType.contains("image")) {
                if (downloadRecordFragment.tasks.get(position).getDownloadType() == 1) {
                    ArrayList<VideoFileData> list1 = new ArrayList<>();
                    list1.add(videoFileData);
                    if (!InterstitialAdHelper.showPlayInterstitial(
                            downloadRecordFragment.getActivity(),
                            null,
                            list1,
                            DownloadSource.DEFAULT
                    )) {
                        VideoPhotoActivity.start(
                                downloadRecordFragment.getActivity(), list1,
                                DownloadSource.DEFAULT
                        );
                    }
                }
            } else {
                Toast.makeText(
                        downloadRecordFragment.getActivity(),
                        downloadRecordFragment.getResources().getString(R.string.str_prompt_file_cannot_play),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

}
