// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// the activity lifecycle calls; it keeps the resumed activity, on which rewarded videos are shown.
package com.mopub.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MoPub {
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    /** The stand-in needs no set-up, so it is always ready. */
    public static boolean isSdkInitialized() {
        return true;
    }

    /** The activity rewarded videos are shown on: the last one created or resumed. */
    public static Activity getActivity() {
        return activity.get();
    }

    public static void onCreate(Activity a) {
        activity = new WeakReference<>(a);
    }

    public static void onStart(Activity a) {
    }

    public static void onResume(Activity a) {
        activity = new WeakReference<>(a);
    }

    public static void onPause(Activity a) {
    }

    public static void onStop(Activity a) {
    }

    public static void onDestroy(Activity a) {
        if (activity.get() == a) {
            activity = new WeakReference<>(null);
        }
    }
}
