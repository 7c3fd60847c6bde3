/*
 * Turns one of IjkVideoView's aspect-ratio constants into its localized display name, looked up
 * from the string resources in ResourceIds.
 */
package app.player.util;

import android.content.Context;

import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import app.res.ResourceIds;

/**
 * The name of an IjkVideoView aspect ratio, as the toast after a tap on the full-screen button shows it.
 */
public final class AspectRatioFormatter {

    /**
     * Each known constant maps to its own string resource; any other value yields an empty string,
     * so a toast built from it shows nothing rather than failing.
     */
    public static String format(Context context, int aspectRatio) {
        switch (aspectRatio) {
            case IjkVideoView.AR_ASPECT_FIT_PARENT:
                return context.getString(ResourceIds.VideoView_ar_aspect_fit_parent);
            case IjkVideoView.AR_ASPECT_FILL_PARENT:
                return context.getString(ResourceIds.VideoView_ar_aspect_fill_parent);
            case IjkVideoView.AR_ASPECT_WRAP_CONTENT:
                return context.getString(ResourceIds.VideoView_ar_aspect_wrap_content);
            case IjkVideoView.AR_MATCH_PARENT:
                return context.getString(ResourceIds.VideoView_ar_match_parent);
            case IjkVideoView.AR_16_9_FIT_PARENT:
                return context.getString(ResourceIds.VideoView_ar_16_9_fit_parent);
            case IjkVideoView.AR_4_3_FIT_PARENT:
                return context.getString(ResourceIds.VideoView_ar_4_3_fit_parent);
            default:
                return "";
        }
    }
}
