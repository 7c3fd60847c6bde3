/*
 * Sizes grid cells for the player fragment by looking up the entry at the same position in its
 * videoList.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;

import kotlin.text.StringsKt;

/** Items without a path span two columns. */
public final class PlayerSpanSizeLookup implements GridSpanSizeLookup {
    public final PlayerFragment playerFragment;

    public PlayerSpanSizeLookup(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public int getSpanSize(
            GridLayoutManager gridLayoutManager,
            int viewType,
            int position
    ) {
        // videoList must hold an entry at every adapter position. A path of "" or only spaces
        // counts the same as null here.
        String path = playerFragment.videoList.get(position).path;
        if (path == null || StringsKt.isBlank(path)) {
            return 2;
        } else {
            return 1;
        }
    }

}
