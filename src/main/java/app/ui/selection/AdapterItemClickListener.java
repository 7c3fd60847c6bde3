/*
 * Binds one row position to a click handler that forwards to whatever item listener the adapter
 * holds at click time.
 */
package app.ui.selection;

import android.view.View;

import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter;
import com.obsavel.videodownload.mvvm.ui.adapter.SafeListAdapter;

/** Invokes the item click listener of a {@link SafeListAdapter} when the row is clicked. */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final SafeListAdapter adapter;
    /**
     * Fixed at construction, so the reported position is the one the row had when this listener
     * was created.
     */
    public final int position;

    public AdapterItemClickListener(SafeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on every click rather than stored, so one set or cleared later
        // takes effect. When none is set, the click is ignored.
        BaseAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, v);
        }
    }
}
