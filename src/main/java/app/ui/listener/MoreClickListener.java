/*
 * Opens a small popup menu when the "more" view of a safe-box list row is tapped. Taps on any
 * other view of the row are ignored. The popup offers unlock and delete for the row's entry and
 * hands its clicks to a MenuActionListener built with the activity and that entry.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.obsavel.videodownload.mvvm.ui.activity.SafeListActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter;

import app.download2.ExpandParams;
import donwloader.fb.storysaver.fbdownloader.R;
import kotlin.jvm.internal.Intrinsics;

public final class MoreClickListener implements BaseAdapter.OnItemClickListener {
    public final SafeListActivity activity;

    public MoreClickListener(SafeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the "more" view reacts; all other view ids fall through with no effect.
        if (view.getId() == R.id.tvItemSafeListMore) {
            SafeListActivity activity = this.activity;
            // The adapter position indexes the activity's dataList directly, so the list must
            // match what the adapter shows.
            Object obj = activity.dataList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "dataList[position]");
            ExpandParams dataEntity = (ExpandParams) obj;
            if (activity == null) {
                throw null;
            }
            // The popup is anchored to the tapped view and aligned to its bottom end.
            PopupMenu popupMenu = new PopupMenu(activity, view, Gravity.BOTTOM | Gravity.END);
            Menu menu = popupMenu.getMenu();
            // Unlock is added first and delete second. MenuActionListener tells them apart by
            // these same title strings.
            menu.add(R.string.str_unlock);
            menu.add(R.string.str_del);
            popupMenu.setOnMenuItemClickListener(new MenuActionListener(activity, dataEntity));
            popupMenu.show();
        }
    }
}
