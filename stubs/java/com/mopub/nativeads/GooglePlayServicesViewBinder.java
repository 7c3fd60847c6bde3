// Stand-in for the MoPub AdMob mediation adapter (com.mopub.mobileads:mopub-android-mediation admob), which no
// registry here serves: the layout of an AdMob native ad and the ids of its asset views.
package com.mopub.nativeads;

/**
 * The call-to-action, media and icon ids are kept, but the renderer here reads only the layout,
 * title and text ids, whereas the AdMob adapter also binds those views.
 */
public class GooglePlayServicesViewBinder {
    final int layoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int mediaLayoutId;
    final int iconImageId;

    GooglePlayServicesViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        mediaLayoutId = builder.mediaLayoutId;
        iconImageId = builder.iconImageId;
    }

    public static final class Builder {
        final int layoutId;
        int titleId;
        int textId;
        int callToActionId;
        int mediaLayoutId;
        int iconImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder mediaLayoutId(int id) {
            mediaLayoutId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public GooglePlayServicesViewBinder build() {
            return new GooglePlayServicesViewBinder(this);
        }
    }
}
