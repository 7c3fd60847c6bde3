// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which no registry here serves:
// an MREC ad whose view shows the word "Ad"; rendering it fires onAdStart, finishing it fires onAdEnd.
package com.vungle.warren;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class VungleNativeAd {
    private final Context context;
    private final String placementId;
    private final PlayAdCallback callback;
    private TextView view;

    VungleNativeAd(Context context, String placementId, PlayAdCallback callback) {
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
    }

    public View renderNativeView() {
        if (view == null) {
            view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            if (callback != null) {
                callback.onAdStart(placementId);
            }
        }
        return view;
    }

    public void finishDisplayingAd() {
        if (view == null) {
            return;
        }
        view = null;
        if (callback != null) {
            callback.onAdEnd(placementId, false, false);
            callback.onAdEnd(placementId);
        }
    }
}
