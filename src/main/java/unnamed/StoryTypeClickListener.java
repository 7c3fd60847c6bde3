/*
 * Switches the main container between story views when a story-type control is tapped, with the
 * target cast to MainContainerFragment. Mode 0 stores story_type 2 in the "video_download_info"
 * preferences and shows tab 2. Mode 1 stores story_type 1, reads the saved user cookie from the
 * same preferences into the fragment's userCookie, and then shows tab 1 if that cookie is
 * non-blank or tab 3 if it is blank. Preference errors are caught, so the tab switch happens even
 * when saving or reading fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.obsavel.videodownload.mvvm.ui.fragment.MainContainerFragment;

import app.media.file.DebugConfig;

public final class StoryTypeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public StoryTypeClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences sharedPreferences;
        int i = this.mode;
        // Any mode other than 0 and 1 reaches throw null and raises a NullPointerException.
        if (i != 0) {
            SharedPreferences cookiePreferences = null;
            if (i != 1) {
                throw null;
            }
            Context context = ((MainContainerFragment) this.target).getContext();
            if (context != null) {
                try {
                    // A null context skips the save, but the tab still changes below.
                    sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNull((Object) sharedPreferences);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    kotlin.jvm.internal.Intrinsics.checkNotNull((Object) edit);
                    edit.putInt("story_type", 1);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the new value is visible immediately.
                    edit.apply();
                } catch (Exception e) {
                    String exc = e.toString();
                    if (DebugConfig.debugEnabled && exc != null) {
                        Thread currentThread = Thread.currentThread();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                        currentThread.getName();
                    }
                }
            }
            MainContainerFragment mainContainerFragment = (MainContainerFragment) this.target;
            Context cookieContext = mainContainerFragment.getContext();
            // The cookie stays "" when the context is null, the key is absent or the read throws,
            // so userCookie is never null after the assignment below.
            String cookie = "";
            try {
                if (cookieContext != null) {
                    cookiePreferences = cookieContext.getSharedPreferences("video_download_info", 0);
                }
                if (cookiePreferences != null) {
                    String string = cookiePreferences.getString("current_user_cookie", "");
                    if (string != null) {
                        cookie = string;
                    }
                }
            } catch (Exception e2) {
                String exc2 = e2.toString();
                if (DebugConfig.debugEnabled && exc2 != null) {
                    Thread currentThread2 = Thread.currentThread();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread2, "Thread.currentThread()");
                    currentThread2.getName();
                }
            }
            mainContainerFragment.userCookie = cookie;
            // The value is read back from the fragment just after it was set, so it equals cookie.
            String userCookie = ((MainContainerFragment) this.target).userCookie;
            // A blank cookie, such as the "" default, selects tab 3; any non-blank cookie selects
            // tab 1.
            if (userCookie == null || kotlin.text.StringsKt.isBlank(userCookie)) {
                MainContainerFragment.showTab((MainContainerFragment) this.target, 3, false, 2);
            } else {
                MainContainerFragment.showTab((MainContainerFragment) this.target, 1, false, 2);
            }
        } else {
            Context context2 = ((MainContainerFragment) this.target).getContext();
            if (context2 != null) {
                try {
                    sharedPreferences = context2.getSharedPreferences("video_download_info", 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNull((Object) sharedPreferences);
                    SharedPreferences.Editor edit2 = sharedPreferences.edit();
                    kotlin.jvm.internal.Intrinsics.checkNotNull((Object) edit2);
                    edit2.putInt("story_type", 2);
                    edit2.apply();
                } catch (Exception e3) {
                    String exc3 = e3.toString();
                    if (DebugConfig.debugEnabled && exc3 != null) {
                        Thread currentThread3 = Thread.currentThread();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread3, "Thread.currentThread()");
                        currentThread3.getName();
                    }
                }
            }
            // Mode 0 shows tab 2 without checking the cookie.
            MainContainerFragment.showTab((MainContainerFragment) this.target, 2, false, 2);
        }
    }
}
