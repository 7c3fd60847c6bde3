package app.media.file;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes in pixels, and a see-through status bar that screens draw under.
 */
public final class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Width of one grid item of about dp wide, so that whole items fill the screen's width. */
    public static int setItemWidth(Context context, float dp) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return screenWidth / Math.max(1, screenWidth / dpToPx(context, dp));
    }

    /** Lets the screen draw under a see-through status bar. */
    public static void adjustStatusBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Pushes the screen's content below the status bar, plus extraTop pixels. */
    public static void adjustStatusBar(Activity activity, float extraTop) {
        int statusBarHeight = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), statusBarHeight + (int) extraTop,
                    content.getPaddingRight(), content.getPaddingBottom());
        }
    }
}
