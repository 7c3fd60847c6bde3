/*
 * Acts as a delayed loading-timeout action: if the stored dialog is still showing, it dismisses it
 * and shows a long toast with the loading-timeout message. The mode given at construction picks
 * one of two variants, which differ only in how the toast's context is checked. Any other mode
 * throws a NullPointerException from run. The dialog and context are held as plain Objects and
 * cast to Dialog and Context each time run executes, so callers must pass objects of those types.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import kotlin.jvm.internal.Intrinsics;

    public final class LoadingTimeoutRunnable implements Runnable {
        public LoadingTimeoutRunnable(int mode,Object obj,Object context) {
            this.mode = mode;
            this.dialog = obj;
            this.context = context;
        }

        @Override
        public final void run() {
            switch (mode) {
                case 0:
                    // The dialog must be non-null, because isShowing is called on it before the
                    // null check below. A dialog that has already closed skips both the dismissal
                    // and the toast.
                    Dialog currentDialog = (Dialog) this.dialog;
                    if (currentDialog.isShowing()) {
                        Dialog dialog = (Dialog) this.dialog;
                        Context context = (Context) this.context;
                        // Dismissal runs only when the context is an Activity that is not
                        // finishing and the dialog is still showing. Otherwise the dialog is left
                        // alone, but the toast below still appears.
                        if (context != null && (context instanceof Activity) && !((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                // Any failure from dismiss is swallowed so that the timeout toast
                                // is still shown. The exception text is only touched when debug
                                // mode is on.
                                String obj = e.toString();
                                if (DebugConfig.debugEnabled && obj != null) {
                                    Thread currentThread = Thread.currentThread();
                                    Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                                    currentThread.getName();
                                    "a".length();
                                }
                            }
                        }
                        Context context2 = (Context) this.context;
                        Toast.makeText(context2 != null ? context2.getApplicationContext() : null, R.string.str_loading_timeout, Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;

                case 1:
                    Dialog currentDialog2 = (Dialog) this.dialog;
                    if (currentDialog2.isShowing()) {
                        Dialog dialog2 = (Dialog) this.dialog;
                        Context context3 = (Context) this.context;
                        if (context3 != null && (context3 instanceof Activity) && !((Activity) context3).isFinishing() && dialog2 != null && dialog2.isShowing()) {
                            try {
                                dialog2.dismiss();
                            } catch (Exception e2) {
                                String obj2 = e2.toString();
                                if (DebugConfig.debugEnabled && obj2 != null) {
                                    Thread currentThread2 = Thread.currentThread();
                                    Intrinsics.checkNotNullExpressionValue(currentThread2, "Thread.currentThread()");
                                    currentThread2.getName();
                                    "a".length();
                                }
                            }
                        }
                        Context context5 = (Context) this.context;
                        // Unlike mode 0, this variant shows the toast only when an application
                        // context can be obtained, so a null context ends run without a toast.
                        Context applicationContext = context5 != null ? context5.getApplicationContext() : null;
                        boolean canShow = true;
                        if (applicationContext != null) {
                            // If the application context is itself an Activity, the toast is
                            // skipped once that activity is finishing or destroyed. Any other
                            // context keeps canShow true.
                            if (applicationContext instanceof Activity) {
                                Activity activity = (Activity) applicationContext;
                                canShow = !activity.isFinishing() && !activity.isDestroyed();
                            }
                            if (canShow) {
                                Toast.makeText(applicationContext, R.string.str_loading_timeout, Toast.LENGTH_LONG).show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    // Throwing null raises a NullPointerException, so a mode other than 0 or 1
                    // fails when run executes rather than at construction.
                    throw null;
            }


        }

        public final   int mode;
        final public Object dialog;
        final public Object context;
    }
