package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import app.resource.ids.ViewIds;

/**
 * Clicks of the video/cover choice dialog: mode 0 forwards the thumbnail click to the listener, mode 1
 * toggles the video box and mode 2 the cover box (CoverChoiceListener then updates the download tag).
 */
public final class ChooseCoverClickHandler implements View.OnClickListener {
    private final int mode;
    private final View.OnClickListener listener;
    private final Dialog dialog;

    public ChooseCoverClickHandler(int mode, View.OnClickListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.dialog = null;
    }

    public ChooseCoverClickHandler(int mode, Dialog dialog) {
        this.mode = mode;
        this.listener = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            listener.onClick(v);
        } else {
            CheckBox box = dialog.findViewById(mode == 1 ? ViewIds.cbChooseVideo : ViewIds.cbChooseCover);
            box.setChecked(!box.isChecked());
        }
    }
}
