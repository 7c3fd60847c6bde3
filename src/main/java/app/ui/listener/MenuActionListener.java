/*
 * Handles the two entries of a safe-box item's popup menu, telling them apart by their title text.
 * Delete logs an analytics event and shows a confirmation dialog. Its buttons are
 * ExitDialogClickListener (cancel) and DeleteHiddenFileClickListener, which gets the dialog and
 * the item. Unlock logs an event and runs a SafeListUnlockFileTask for the item through the
 * activity's SafeListViewModel. The activity and item come from MoreClickListener, which builds
 * this listener for each popup.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obsavel.videodownload.mvvm.ui.activity.SafeListActivity;
import com.obsavel.videodownload.mvvm.viewmodel.SafeListViewModel;

import app.analytics.AnalyticsTracker;
import app.download2.ExpandParams;
import app.network.ViewModelExtensions;
import app.ads.loader.SafeListUnlockFileTask;
import app.resource.ids.ViewIds;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.DeleteHiddenFileClickListener;
import app.ui.dialog.ExitDialogClickListener;
import kotlin.jvm.internal.Intrinsics;
import donwloader.fb.storysaver.fbdownloader.R;

public final class MenuActionListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The screen that owns the popup and supplies the strings, dialog context and view model.
     */
    public final SafeListActivity activity;
    /**
     * The safe-box entry the popup was opened for, handed on to the delete or unlock action.
     */
    public final ExpandParams dataEntity;

    public MenuActionListener(SafeListActivity activity, ExpandParams dataEntity) {
        this.activity = activity;
        this.dataEntity = dataEntity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "it");
        CharSequence title = menuItem.getTitle();
        // Entries are matched by comparing the title with the localized resource strings, so the
        // titles added in MoreClickListener must use these same string ids. A title that matches
        // neither does nothing.
        if (Intrinsics.areEqual((Object) title, (Object) this.activity.getResources().getString(R.string.str_del))) {
            AnalyticsTracker.getInstance(this.activity).logEvent("SAFE_BOX_CLICK_DELETE", "\u4fdd\u9669\u7bb1\u70b9\u51fb\u5220\u9664");
            String string = activity.getResources().getString(R.string.str_del_choose);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.str_del_choose)");
            ExpandParams dataEntity = this.dataEntity;
            Intrinsics.checkNotNullParameter(string, "title");
            Intrinsics.checkNotNullParameter(dataEntity, "dataEntity");
            if (activity != null) {
                // Confirmation dialog shown at the bottom of the screen
                ChooseDialog chooseDialog = new ChooseDialog(activity, R.layout.dialog_choose);
                // The dialog's title view shows the delete prompt string.
                TextView textView = (TextView) chooseDialog.findViewById(ViewIds.tvTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "dialog.tvTitle");
                textView.setText(string);
                ((TextView) chooseDialog.findViewById(ViewIds.tvNo)).setOnClickListener(new ExitDialogClickListener(activity, chooseDialog));
                ((TextView) chooseDialog.findViewById(ViewIds.tvYes)).setOnClickListener(new DeleteHiddenFileClickListener(activity, chooseDialog, dataEntity));
                // getWindow can return null, so gravity is set only when a window exists.
                Window window = chooseDialog.getWindow();
                if (window != null) {
                    window.setGravity(80);
                }
                chooseDialog.show();
            }
        } else if (Intrinsics.areEqual((Object) title, (Object) this.activity.getResources().getString(R.string.str_unlock))) {
            AnalyticsTracker.getInstance(this.activity).logEvent("SAFE_BOX_CLICK_UNLOCK", "\u4fdd\u9669\u7bb1\u70b9\u51fb\u89e3\u9501");
            // The unlock work runs as a task launched through safeLaunch on the activity's view
            // model. It gets the view model, the activity and the chosen item.
            SafeListViewModel safeListViewModel = SafeListActivity.getViewModelFor(this.activity);
            SafeListActivity activity = this.activity;
            ExpandParams dataEntity2 = this.dataEntity;
            if (safeListViewModel == null) {
                throw null;
            }
            ViewModelExtensions.safeLaunch(safeListViewModel, new SafeListUnlockFileTask(safeListViewModel, activity, dataEntity2));
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}
