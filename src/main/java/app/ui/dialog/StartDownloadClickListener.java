/*
 * Click handler that reads the video's database file path and launches a DeleteFileCoroutine with
 * that path, the context and the dialog through the view model's safeLaunch. It does not dismiss
 * the dialog itself; the dialog is handed to the coroutine instead.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.ads.loader.DeleteFileCoroutine;
import app.network.ViewModelExtensions;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;

public final class StartDownloadClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;
    public final VideoFileData videoData;
    public final DownloadDialogViewModel viewModel;

    public StartDownloadClickListener(VideoFileData videoFileData, DownloadDialogViewModel downloadDialogViewModel, Context context, ChooseDialog chooseDialog) {
        this.videoData = videoFileData;
        this.viewModel = downloadDialogViewModel;
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        String path = this.videoData.getFilePathSaveInDb();
        DownloadDialogViewModel downloadDialogViewModel = this.viewModel;
        // Without a view model, the click does nothing.
        if (downloadDialogViewModel != null) {
            ViewModelExtensions.safeLaunch(downloadDialogViewModel, new DeleteFileCoroutine(path, this.context, this.dialog));
        }
    }
}
