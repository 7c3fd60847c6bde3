// Stand-in for the MoPub AdMob mediation adapter (com.mopub.mobileads:mopub-android-mediation admob), which no
// registry here serves: inflates the binder's layout and writes "Ad" into its title and text views.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    private final GooglePlayServicesViewBinder viewBinder;

    public GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        for (int id : new int[]{viewBinder.titleId, viewBinder.textId}) {
            View text = id == 0 ? null : view.findViewById(id);
            if (text instanceof TextView) {
                ((TextView) text).setText("Ad");
            }
        }
    }
}
