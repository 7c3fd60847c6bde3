/*
 * Confirms a rename typed into the dialog's etContent field. It rejects an empty name, builds the
 * target path from the old file's parent directory, the typed name and the suffix in parts[1], and
 * stops with a toast if file_info already holds that path. Otherwise it launches
 * RenameFileCoroutine in the view model's scope, which receives the typed name, the old path, the
 * context and the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ads.loader.RenameFileCoroutine;
import app.network.ViewModelExtensions;
import app.resource.ids.ViewIds;

import app.util.ListUtils;

import java.io.File;

/** Rename dialog confirmation handler. */
public final class RenameFileClickListener implements View.OnClickListener {
    /**
     * Source of the etContent field; the field is looked up again at each step instead of being
     * cached.
     */
    public final ChooseDialog dialog;
    public final VideoFileData file;
    /**
     * Must hold at least two elements. parts[1] is appended after a dot, and an empty parts[1]
     * adds no suffix.
     */
    public final String[] parts;
    public final DownloadDialogViewModel viewModel;
    public final Context context;

    public RenameFileClickListener(ChooseDialog dialog, VideoFileData file, String[] parts, DownloadDialogViewModel viewModel, Context context) {
        this.dialog = dialog;
        this.file = file;
        this.parts = parts;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only an empty field is rejected; whitespace-only text has a length above zero and
        // passes.
        View editText = dialog.findViewById(ViewIds.etContent);
        CharSequence text = ((EditText) editText).getText().toString();
        boolean isEmpty = (text == null || text.length() == 0);
        if (isEmpty) {
            if (VideoDownApplication.instance != null) {
                Toast.makeText(VideoDownApplication.instance, R.string.str_rename_empty_tips, 0).show();
            }
            return;
        }

        // The stored database path is the rename source. The duplicate check below runs only when
        // file.path is non-empty, so otherwise the rename launches unchecked.
        String oldPath = file.getFilePathSaveInDb();
        if (!TextUtils.isEmpty(file.path)) {
            File oldFile = new File(oldPath);
            CharSequence newName;
            // Example: oldPath /sdcard/Video/a.mp4, parts[1] mp4 and input clip give
            // /sdcard/Video/clip.mp4. With parts[1] empty the result is /sdcard/Video/clip.
            if (TextUtils.isEmpty(parts[1])) {
                CharSequence[] charSequenceArr = new CharSequence[3];
                charSequenceArr[0] = oldFile.getParent();
                charSequenceArr[1] = File.separator;
                View newNameEditText = dialog.findViewById(ViewIds.etContent);
                charSequenceArr[2] = ((EditText) newNameEditText).getText().toString();
                newName = TextUtils.concat(charSequenceArr);
            } else {
                CharSequence[] charSequenceArr = new CharSequence[5];
                charSequenceArr[0] = oldFile.getParent();
                charSequenceArr[1] = File.separator;
                View newNameEditText = dialog.findViewById(ViewIds.etContent);
                charSequenceArr[2] = ((EditText) newNameEditText).getText().toString();
                charSequenceArr[3] = ".";
                charSequenceArr[4] = parts[1];
                newName = TextUtils.concat(charSequenceArr);
            }
            // If a file_info row already has the target path, the repeat-name toast appears and
            // nothing is renamed.
            if (ListUtils.exists(
                    "select id from file_info where file_path = ?",
                    new String[]{newName.toString()})) {
                if (VideoDownApplication.instance != null) {
                    Toast.makeText(VideoDownApplication.instance, R.string.str_rename_repeat_tips, 0).show();
                }
                return;
            }
        }

        DownloadDialogViewModel model = viewModel;
        // Without a view model there is no scope to launch in, so the click ends with no message.
        if (model == null) {
            return;
        }

        // The coroutine gets the bare typed name, not the built path.
        ViewModelExtensions.safeLaunch(model,
                new RenameFileCoroutine(
                        file,
                        ((EditText) dialog.findViewById(ViewIds.etContent)).getText().toString(),
                        oldPath,
                        context,
                        dialog));
    }
}
