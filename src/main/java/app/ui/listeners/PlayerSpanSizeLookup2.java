/*
 * Sizes the grid cells of the player fragment's list from each item's path.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;

import kotlin.text.StringsKt;

public final class PlayerSpanSizeLookup2 implements GridSpanSizeLookup {

    public final PlayerFragment owner;

    public PlayerSpanSizeLookup2(PlayerFragment lookup) {
        this.owner = lookup;
    }

    // Items without a path take two spans
    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int i, int i2) {
        // i2 is the adapter position into videoList. A null or blank path such as "  " sets blank
        // to 1 and returns 2 spans; any other path returns 1.
        byte blank;
        String str = this.owner.videoList.get(i2).path;
        if (str == null || StringsKt.isBlank(str)) {
            blank = 1;
        } else {
            blank = 0;
        }
        return blank != 0 ? 2 : 1;
    }
}
