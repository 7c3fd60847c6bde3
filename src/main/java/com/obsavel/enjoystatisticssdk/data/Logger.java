/*
 * Holds process-wide log settings and builds a description of the caller from the current thread's
 * stack. log and logMessage add that description to their argument only while enabled is true.
 */
package com.obsavel.enjoystatisticssdk.data;

public final class Logger {
    public static boolean enabled;
    public static boolean showTrace = true;
    public static String tag = "EnjoyStatistics";

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String info) {
        if (enabled) {
            info += getCallerInfo();
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void logMessage(String info) {
        if (enabled) {
            info += getCallerInfo();
        }
    }

    /**
     * Returns "" when showTrace is false. Frame 4 assumes a fixed number of frames between the
     * stack capture and the code that called log or logMessage. Calling this method from elsewhere
     * reports a different frame.
     */
    public static String getCallerInfo() {
        if (showTrace == false) return "";
        StackTraceElement log = Thread.currentThread().getStackTrace()[4];
        String threadName = Thread.currentThread().getName();
        String callerFileName = log.getFileName();
        String callerLineNumber = String.valueOf(log.getLineNumber());
        String callerClassName = getSimpleName(log.getClassName());
        String callerMethodName = log.getMethodName();
        String threadInfo = "thread：" + threadName + " [" + Thread.currentThread().getId() + "]  ";
        return threadInfo + callerClassName + "." + callerMethodName + " (" + callerFileName + ":" + callerLineNumber + ")  ";
    }

    /**
     * "com.a.B" becomes "B"; a name without a dot is returned unchanged.
     */
    public static String getSimpleName(String str) {
        int index = str.lastIndexOf('.');
        if (index >= 0)
            str = str.substring(index + 1, str.length());
        return str;
    }
}
