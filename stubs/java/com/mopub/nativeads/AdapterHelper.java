// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// gives the view of a native ad, made and filled by the ad's renderer (the view binder argument is not used, as in
// MoPub 5.x).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        View view = convertView != null ? convertView : nativeAd.createAdView(context, parent);
        nativeAd.renderAdView(view);
        return view;
    }
}
