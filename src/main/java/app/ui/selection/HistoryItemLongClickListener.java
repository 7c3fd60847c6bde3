/*
 * Holds the row position and file data captured when the listener is created. It passes them,
 * together with the long-pressed view, to the adapter's action listener.
 */
package app.ui.selection;

import android.view.View;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;

/** Long-click delegates to {@link HistoryAdapter#actionListener} if present. */
public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter adapter;
    public final int position;
    public final VideoFileData videoFileData;

    public HistoryItemLongClickListener(HistoryAdapter adapter, int position, VideoFileData videoFileData) {
        this.adapter = adapter;
        this.position = position;
        this.videoFileData = videoFileData;
    }

    @Override
    public boolean onLongClick(View v) {
        HistoryAdapter.OnItemActionListener actionListener = adapter.actionListener;
        if (actionListener != null) {
            actionListener.onItemAction(v, position, videoFileData);
        }
        // Returns true even when no action listener is set, so the long click is always reported
        // as consumed and no regular click follows from it.
        return true;
    }
}
