/*
 * Handles the three buttons of a story choice dialog, selected by mode. Modes 0 and 1 mark that a
 * choice was made and log an analytics event. They then store the chosen story type (1 for mode 0,
 * 2 for mode 1) in the video_download_info preferences, post a MyEvent with id 10030 carrying that
 * type in a Bundle under storyType, and dismiss the dialog. Mode 2 only logs a close event and
 * dismisses. The context and dialog are held as Objects and cast on each click, and any other mode
 * throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.obsavel.maincomponent.event.MyEvent;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.ui.dialog.ChooseDialog;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class StoryChoiceClickListener implements View.OnClickListener {
    /**
     * obj serves as the Context for preferences, analytics and the dismiss check, and obj2 as the
     * ChooseDialog to close. A null context skips the preference writes and the dismissal, and a
     * null dialog skips the dismissal.
     */
    public StoryChoiceClickListener(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.context = obj;
        this.dialog = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Shared by all three branches; each one fetches the tracker for the stored context before
        // logging.
        AnalyticsTracker analyticsTracker;
        switch (mode){
            case 0:
                Context context = (Context) this.context;
                // The is_choose_story flag is written first. The whole write is wrapped so that a
                // preferences failure never stops the analytics, type write, event and dismissal
                // that follow.
                if (context != null) {
                    try {
                        // Mode 0 is Context.MODE_PRIVATE. apply updates the in-memory preferences
                        // immediately and writes to disk in the background.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                        Intrinsics.checkNotNull(sharedPreferences);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("is_choose_story", true);
                        edit.apply();
                    } catch (Exception e) {
                        String obj = e.toString();
                        if (DebugConfig.debugEnabled && obj != null) {
                            Thread currentThread = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                            currentThread.getName();
                        }
                    }
                }
                analyticsTracker = AnalyticsTracker.getInstance((Context) this.context);
                // The same string is passed as both event name and value. The three branches use
                // distinct strings, so each button is counted separately.
                analyticsTracker.logEvent("story\u9875\u793e\u4ea4\u5a92\u4f53\u9009\u62e9\u5f39\u7a97\u70b9\u51fbins", "story\u9875\u793e\u4ea4\u5a92\u4f53\u9009\u62e9\u5f39\u7a97\u70b9\u51fbins");

                Context context2 = (Context) this.context;
                if (context2 != null) {
                    try {
                        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("video_download_info", 0);
                        Intrinsics.checkNotNull(sharedPreferences2);
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        Intrinsics.checkNotNull(edit2);
                        // Mode 0 stores story type 1 and mode 1 stores 2, so story_type holds
                        // whichever button was chosen last, with the newer write replacing the
                        // older one.
                        edit2.putInt("story_type", 1);
                        edit2.apply();
                    } catch (Exception e2) {
                        String obj2 = e2.toString();
                        if (DebugConfig.debugEnabled && obj2 != null) {
                            Thread currentThread2 = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread2, "Thread.currentThread()");
                            currentThread2.getName();
                        }
                    }
                }
                // The type is applied to preferences before the event is posted, so a subscriber
                // that reads story_type while handling the event already sees the new value.
                Bundle bundle = new Bundle();
                bundle.putInt("storyType", 1);
                // EventBus.getDefault returns the process-wide default bus, and subscribers
                // registered for MyEvent receive id 10030 together with the bundle.
                EventBus.getDefault().post(new MyEvent(10030, bundle));

                Context context3 = (Context) this.context;
                ChooseDialog chooseDialog = (ChooseDialog) this.dialog;
                // Dismissal happens last and only when the context is an Activity that is not
                // finishing and the dialog is still showing. A dialog that is already gone is left
                // untouched.
                if (context3 != null && (context3 instanceof Activity) && !((Activity) context3).isFinishing() && chooseDialog != null && chooseDialog.isShowing()) {
                    try {
                        chooseDialog.dismiss();
                    } catch (Exception e4) {
                        String obj3 = e4.toString();
                        if (DebugConfig.debugEnabled && obj3 != null) {
                            Thread currentThread3 = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread3, "Thread.currentThread()");
                            currentThread3.getName();
                            "a".length();
                        }
                    }
                }

                return;
            case 1:
                // Same sequence as mode 0, with a different event string and story type 2. For
                // example, a click here stores story_type 2 and posts a bundle with storyType 2.
                Context context4 = (Context) this.context;
                if (context4 != null) {
                    try {
                        SharedPreferences sharedPreferences3 = context4.getSharedPreferences("video_download_info", 0);
                        Intrinsics.checkNotNull(sharedPreferences3);
                        SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                        edit3.putBoolean("is_choose_story", true);
                        edit3.apply();
                    } catch (Exception e5) {
                        String obj4 = e5.toString();
                        if (DebugConfig.debugEnabled && obj4 != null) {
                            Thread currentThread4 = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread4, "Thread.currentThread()");
                            currentThread4.getName();
                        }
                    }
                }
                analyticsTracker = AnalyticsTracker.getInstance((Context) this.context);
                analyticsTracker.logEvent("story\u9875\u793e\u4ea4\u5a92\u4f53\u9009\u62e9\u5f39\u7a97\u70b9\u51fbfb", "story\u9875\u793e\u4ea4\u5a92\u4f53\u9009\u62e9\u5f39\u7a97\u70b9\u51fbfb");

                Context context5 = (Context) this.context;
                if (context5 != null) {
                    try {
                        SharedPreferences sharedPreferences4 = context5.getSharedPreferences("video_download_info", 0);
                        Intrinsics.checkNotNull(sharedPreferences4);
                        SharedPreferences.Editor edit4 = sharedPreferences4.edit();
                        Intrinsics.checkNotNull(edit4);
                        edit4.putInt("story_type", 2);
                        edit4.apply();
                    } catch (Exception e6) {
                        String obj5 = e6.toString();
                        if (DebugConfig.debugEnabled && obj5 != null) {
                            Thread currentThread5 = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread5, "Thread.currentThread()");
                            currentThread5.getName();
                        }
                    }
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("storyType", 2);
                EventBus.getDefault().post(new MyEvent(10030, bundle2));

                Context context6 = (Context) this.context;
                ChooseDialog chooseDialog2 = (ChooseDialog) this.dialog;
                if (context6 != null && (context6 instanceof Activity) && !((Activity) context6).isFinishing() && chooseDialog2 != null && chooseDialog2.isShowing()) {
                    try {
                        chooseDialog2.dismiss();
                    } catch (Exception e8) {
                        String obj6 = e8.toString();
                        if (DebugConfig.debugEnabled && obj6 != null) {
                            Thread currentThread6 = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread6, "Thread.currentThread()");
                            currentThread6.getName();
                            "a".length();
                        }
                    }
                }
                return;
            case 2:
                // The close button saves nothing and posts no event, so story_type and
                // is_choose_story keep whatever values they had before.
                analyticsTracker = AnalyticsTracker.getInstance((Context) this.context);
                analyticsTracker.logEvent("story\u9875\u793e\u4ea4\u5a92\u4f53\u9009\u62e9\u5f39\u7a97\u5173\u95ed", "story\u9875\u793e\u4ea4\u5a92\u4f53\u9009\u62e9\u5f39\u7a97\u5173\u95ed");

                Context context7 = (Context) this.context;
                ChooseDialog chooseDialog3 = (ChooseDialog) this.dialog;
                // Same liveness guard as the selection branches, applied before closing the
                // dialog.
                if (context7 != null && (context7 instanceof Activity) && !((Activity) context7).isFinishing() && chooseDialog3 != null && chooseDialog3.isShowing()) {
                    try {
                        chooseDialog3.dismiss();
                    } catch (Exception e10) {
                        String obj7 = e10.toString();
                        if (DebugConfig.debugEnabled && obj7 != null) {
                            Thread currentThread7 = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(currentThread7, "Thread.currentThread()");
                            currentThread7.getName();
                            "a".length();
                        }
                    }
                }
                return;

            default:
                // Throwing null raises a NullPointerException for any mode other than 0, 1 or 2.
                throw null;
        }

    }

    final public int mode;
    /**
     * mode selects the branch in onClick, where context and dialog are cast to Context and
     * ChooseDialog.
     */
    final public Object context,dialog;
}
