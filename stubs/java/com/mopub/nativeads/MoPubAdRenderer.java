// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// a renderer makes a native ad's view from its layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, NativeAd ad);
}
