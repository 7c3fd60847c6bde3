// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// the assets a native request asks for.
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
    final EnumSet<NativeAdAsset> desiredAssets;

    RequestParameters(Builder builder) {
        desiredAssets = builder.desiredAssets;
    }

    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT
    }

    public static final class Builder {
        EnumSet<NativeAdAsset> desiredAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            desiredAssets = assets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
