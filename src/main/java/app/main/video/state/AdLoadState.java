package app.main.video.state;

/**
 * Whether ad loading counts as done. Nothing in the tree sets it; MainActivity.onDestroy resets it.
 */
public class AdLoadState {
    public static boolean isLoaded;
}
