// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, ijkplayer-java), which no registry here serves: the native
// library loader type IjkMediaPlayer.loadLibrariesOnce takes (nothing native is loaded).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
