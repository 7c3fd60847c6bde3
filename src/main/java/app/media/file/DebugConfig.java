/*
 * Global switch that the other classes check before running their debug-only branches.
 */
package app.media.file;

public final class DebugConfig {
    public static boolean debugEnabled = false;
}
