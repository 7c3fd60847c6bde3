package unnamed;

import android.view.View;

import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a row click to the onItemClickListener of the adapter (MaxDownloadTaskAdapter, DownloadingAdapter), passing the
 * position captured when this listener was created. Modes 0 and 1 behave the same. Any other mode
 * throws a NullPointerException.
 */
public final class MaxDownloadItemClickListener implements View.OnClickListener {

    public MaxDownloadItemClickListener(int mode,int position,Object maxDownloadTaskAdapter) {
        this.mode = mode;
        this.position = position;
        this.adapter= maxDownloadTaskAdapter;
    }



    @Override
    public final void onClick(View view) {

        switch (mode){
            case 0:
                BaseAdapter.OnItemClickListener onItemClickListener = ((BaseAdapter) adapter).itemClickListener;
                // When no listener is set, the click is ignored.
                if (onItemClickListener != null) {
                    int i = position;
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    onItemClickListener.onItemClick(i, view);
                }
                return;
            case 1:
            case 2: // the downloading list's retry button
                BaseAdapter.OnItemClickListener onItemClickListener2 = ((BaseAdapter) adapter).itemClickListener;
                if (onItemClickListener2 != null) {
                    int i2 = position;
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    onItemClickListener2.onItemClick(i2, view);
                }
                return;
            default:
                throw null;
        }

    }

    final public int mode;
    final public Object adapter;
    final public int position;
}
