/*
 * Handles four actions on the saved-stories screen, chosen by mode, with the target always cast to
 * InsStorySaveActivity: toggling select-all, entering batch mode, downloading the selection, and
 * back or exit. Selection lives in two places that these branches keep in step: the activity's
 * mListSelectCheckBox set of shortcodes and the selected flag on each SaveBeanEdge, changed
 * through addSelectedItem and removeSelectedItem. After each change the adapter is told to redraw.
 * The download branch reads the same set, so it acts only on what the select branches or other
 * code put there.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge;
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.InsStorySaveAdapter;

import java.util.HashSet;
import java.util.Iterator;

import app.resource.ids.ViewIds;
import app.download.DownloadLimiter;
import app.analytics.AnalyticsTracker;

public final class InsStorySaveClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public InsStorySaveClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Decides at the end of mode 3 whether the activity stays open; it becomes false only when
        // an adapter exists and is not in select mode.
        boolean stayOpen = true;
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                // The clicked view's selected state is the select-all toggle: if it is already on,
                // this click clears the selection, otherwise it selects everything.
                if (view.isSelected()) {
                    view.setSelected(false);
                    View cachedView = ((InsStorySaveActivity) this.target).getCachedView(ViewIds.ibStorySaveChoose);
                    ((ImageButton) cachedView).setImageLevel(0);
                    InsStorySaveActivity insStorySaveActivity = (InsStorySaveActivity) this.target;
                    Iterator it = insStorySaveActivity.mediaList.iterator();
                    while (it.hasNext()) {
                        SaveBeanEdge saveBeanEdge = (SaveBeanEdge) it.next();
                        String shortcode = saveBeanEdge.getNode().getShortcode();
                        HashSet<String> hashSet = insStorySaveActivity.mListSelectCheckBox;
                        // Only items whose shortcode is in the set are deselected, so a null set
                        // deselects nothing.
                        if (hashSet != null && hashSet.contains(shortcode)) {
                            saveBeanEdge.setSelected(false);
                            insStorySaveActivity.removeSelectedItem(shortcode);
                        }
                    }
                    // notifyDataSetChanged redraws every row because many flags may have changed;
                    // with no adapter yet, the flags change without a redraw.
                    RecyclerView.Adapter adapter = insStorySaveActivity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                view.setSelected(true);
                View cachedView2 = ((InsStorySaveActivity) this.target).getCachedView(ViewIds.ibStorySaveChoose);
                ((ImageButton) cachedView2).setImageLevel(1);
                InsStorySaveActivity insStorySaveActivity2 = (InsStorySaveActivity) this.target;
                Iterator it2 = insStorySaveActivity2.mediaList.iterator();
                while (it2.hasNext()) {
                    SaveBeanEdge saveBeanEdge2 = (SaveBeanEdge) it2.next();
                    String shortcode2 = saveBeanEdge2.getNode().getShortcode();
                    // The set is created on first use, so select-all works even before anything
                    // was picked.
                    if (insStorySaveActivity2.mListSelectCheckBox == null) {
                        insStorySaveActivity2.mListSelectCheckBox = new HashSet<>();
                    }
                    HashSet<String> hashSet2 = insStorySaveActivity2.mListSelectCheckBox;
                    // Shortcodes already in the set are skipped, so addSelectedItem runs once per
                    // item; with 3 items and 1 already chosen, it is called twice.
                    if (hashSet2 != null && !hashSet2.contains(shortcode2)) {
                        saveBeanEdge2.setSelected(true);
                        insStorySaveActivity2.addSelectedItem(shortcode2);
                    }
                }
                RecyclerView.Adapter adapter2 = insStorySaveActivity2.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                AnalyticsTracker.getInstance((InsStorySaveActivity) this.target).logEvent("收藏夹点击批量下载模式", "收藏夹点击批量下载模式");
                InsStorySaveActivity.toggleBatchMode((InsStorySaveActivity) this.target, true);
                ((InsStorySaveActivity) this.target).updateHeaderButtons(true);
                return;
            case 2:
                HashSet<String> hashSet3 = ((InsStorySaveActivity) this.target).mListSelectCheckBox;
                // Download runs only when at least one shortcode is selected and
                // checkDownloadLimit returns false; otherwise nothing happens and batch mode stays
                // on.
                if (!(hashSet3 == null || hashSet3.isEmpty()) && !DownloadLimiter.checkDownloadLimit((InsStorySaveActivity) this.target)) {
                    AnalyticsTracker.getInstance((InsStorySaveActivity) this.target).logEvent("收藏夹批量下载开始", "收藏夹批量下载开始");
                    Iterator it3 = ((InsStorySaveActivity) this.target).mListSelectCheckBox.iterator();
                    while (it3.hasNext()) {
                        ((InsStorySaveActivity) this.target).getViewModel().getMediaInfo((String) it3.next(), true);
                    }
                    ((InsStorySaveActivity) this.target).setBatchMode(false);
                    return;
                }
                return;
            case 3:
                InsStorySaveActivity insStorySaveActivity3 = (InsStorySaveActivity) this.target;
                InsStorySaveAdapter insStorySaveAdapter = insStorySaveActivity3.adapter;
                // With no adapter, stayOpen stays true and the click does nothing; in select mode
                // it leaves batch mode and restores the header; outside select mode it finishes
                // the activity.
                if (insStorySaveAdapter != null) {
                    if (insStorySaveAdapter.selectMode) {
                        insStorySaveActivity3.updateHeaderButtons(false);
                        insStorySaveActivity3.setBatchMode(false);
                    } else {
                        stayOpen = false;
                    }
                }
                if (!stayOpen) {
                    ((InsStorySaveActivity) this.target).finish();
                    return;
                }
                return;
            default:
                // throw null raises a NullPointerException for unknown modes.
                throw null;
        }
    }
}
