/*
 * Handles the delete action in the download history list. When the fragment is shown and its
 * adapter has selected positions, it gathers the VideoFileData of each selected task and opens a
 * confirmation dialog. The dialog's no button gets a DismissDialogClickListener. The yes button
 * hands the gathered list to DeleteVideosClickListener, so nothing is deleted until the user
 * confirms.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.resource.ids.ViewIds;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.DeleteVideosClickListener;
import app.ui.dialog.DismissDialogClickListener;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;
import java.util.Objects;

public final class DeleteSelectedClickListener implements View.OnClickListener {
    /**
     * Supplies the isShown flag, the historyAdapter selection and the tasks list that every click
     * reads.
     */
    public final DownloadRecordFragment fragment;

    public DeleteSelectedClickListener(DownloadRecordFragment downloadRecordFragment) {
        this.fragment = downloadRecordFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isShown) {
            HistoryAdapter historyAdapter = this.fragment.historyAdapter;
            Objects.requireNonNull(historyAdapter);
            // An empty selection does nothing, so the dialog never opens with an empty delete
            // list.
            if (historyAdapter.selectedPositions.size() > 0) {
                ArrayList arrayList = new ArrayList();
                historyAdapter = this.fragment.historyAdapter;
                Objects.requireNonNull(historyAdapter);
                // Each selected position indexes the fragment's tasks list, so the positions must
                // stay in step with tasks. A task whose VideoFileData is null makes requireNonNull
                // throw before any dialog appears.
                for (Integer num : historyAdapter.selectedPositions) {
                    ArrayList<TaskEntity> tasks = this.fragment.tasks;
                    VideoFileData videoFileData = tasks.get(num.intValue()).getVideoFileData();
                    Objects.requireNonNull(videoFileData);
                    arrayList.add(videoFileData);
                }
                Context context = this.fragment.getContext();
                // With no context, the collected list is dropped and the click ends without a
                // dialog.
                if (context != null) {
                    // Confirmation dialog before deleting the selected records
                    ChooseDialog chooseDialog = new ChooseDialog(context, R.layout.dialog_choose);
                    ((TextView) chooseDialog.findViewById(ViewIds.tvTitle)).setText(R.string.str_del_choose);
                    TextView textView = (TextView) chooseDialog.findViewById(ViewIds.tvNo);
                    View.OnClickListener dismissDialogClickListener = new DismissDialogClickListener(context, chooseDialog);
                    textView.setOnClickListener(dismissDialogClickListener);
                    textView = (TextView) chooseDialog.findViewById(ViewIds.tvYes);
                    dismissDialogClickListener = new DeleteVideosClickListener(context, chooseDialog, arrayList);
                    textView.setOnClickListener(dismissDialogClickListener);
                    Window window = chooseDialog.getWindow();
                    if (window != null) {
                        // Gravity 80 is the platform's bottom gravity, which pins the dialog to
                        // the bottom of the screen.
                        window.setGravity(80);
                    }
                    chooseDialog.show();
                }
            }
        }
    }
}
