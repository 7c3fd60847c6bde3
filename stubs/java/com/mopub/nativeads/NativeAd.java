// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// a loaded native ad, drawn by the first renderer registered on its MoPubNative.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final MoPubAdRenderer renderer;

    NativeAd(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, this);
    }

    public void destroy() {
    }
}
