/*
 * Plays videos from a shared list of albums. playRandom, playNext and playPrevious each pick an
 * album and a file, set currentFile and currentIndex, and pass the file to playFile. playFile
 * saves the file and reports its title through the callback. It then either plays the file on
 * MediaPlayerService's static player or tells the callback to play it elsewhere. When a file
 * finishes, a mode stored in shared preferences decides what comes next: stop and save the
 * position, advance, loop, repeat or shuffle. All this state lives in the instance that
 * getInstance shares, and in the static playList.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obsavel.ijkplayer_ui.bean.VideoAlbumData;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;

import app.common.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.player.settings.PlaybackChecker;

public class PlaylistPlayer {

    public final String TAG = PlaylistPlayer.class.getSimpleName();
    /**
     * Shared by every instance. When it is null, the navigation methods show "No play list" and
     * return; playRandom does the same when it is empty.
     */
    public static List<VideoAlbumData> playList = new ArrayList<>();

    /**
     * Holds the application context weakly; the Toast paths check get() for null before use.
     */
    public WeakReference<Context> contextRef;
    public VideoFileData currentFile;
    /**
     * Index of currentFile inside its own album's videoFileDatas, not across the whole list. It is
     * -1 until a file is chosen, and next and previous step from it, so it must always match
     * currentFile.
     */
    public int currentIndex = -1;
    /**
     * Decides in playFile and in the completion handler whether playback goes through the
     * background service.
     */
    public PlaybackChecker settings;
    /**
     * Created by the first getInstance call and reused after that.
     */
    public static PlaylistPlayer instance;
    public Random random = new Random();
    /**
     * Optional, so every use checks it for null first.
     */
    public PlaybackCallback callback;

    /**
     * The application context is held, so the shared instance outlives the activity that made it
     * and its uses of get() keep a context.
     */
    public PlaylistPlayer(Context context){
        contextRef = new WeakReference<>(context.getApplicationContext());
        settings = new PlaybackChecker(context);
    }

    /**
     * Only the first caller's context builds the instance; contexts passed in later calls are
     * ignored.
     */
    public static PlaylistPlayer getInstance(Context context){
        if (instance == null){
            instance = new PlaylistPlayer(context);
        }
        new StringBuilder().append("sInstance:").append(instance).toString();
        return instance;
    }

    /**
     * 播放随机的一个视频
     */
    public void playRandom(){

        if (playList == null || playList.isEmpty()){
            if (contextRef != null && contextRef.get()!=null)
                Toast.makeText(contextRef.get(),"No play list",Toast.LENGTH_SHORT).show();
            return;
        }

        // end is the total file count across all albums; for albums of sizes 2, 0 and 3, end is 5.
        int listLength = playList.size();

        int end = 0;
        for (int i = 0 ; i < listLength ; i++){
            List<VideoFileData> videoFileDatas= playList.get(i).videoFileDatas;
            end+=videoFileDatas.size();
        }

        int random = 0;
        if (end>0){
            // 1..end, so each file, the last one included, gets exactly one number.
            random = this.random.nextInt(end) + 1;
        }

        int pos = 0;
        int startAlbumIndex = 0;
        // pos counts the files in the albums before i, so album i owns the numbers pos+1 to
        // pos+size. With sizes 2, 0, 3 and random 4, album 0 owns 1..2 and album 1 owns none.
        // Album 2 owns 3..5, which gives startAlbumIndex 2 and currentIndex 4-2-1 = 1.
        for (int i = 0 ; i < listLength ; i++){
            VideoAlbumData videoAlbumData= playList.get(i);

            int temp = pos+videoAlbumData.videoFileDatas.size();
            if ( random > pos && random <=  temp){
                startAlbumIndex = i;
                currentIndex = random - pos - 1;
                break;
            }else {
                // Only reached with no files at all (random 0), which no range above covers.
                if (pos == 0 && random == pos) {
                    startAlbumIndex = i;
                    currentIndex = 0;
                    break;
                }
            }

            pos+=videoAlbumData.videoFileDatas.size();

        }


        // With every album empty this is album 0 with index 0, and the size check below returns
        // without playing.
        VideoAlbumData currentAlbum= playList.get(startAlbumIndex);
        if (currentIndex >= currentAlbum.videoFileDatas.size()){
            return;
        }

        currentFile = currentAlbum.videoFileDatas.get(currentIndex);
        playFile(currentFile);

    }

    /**
     * At the end of the last album, shouldLoop true restarts at the first file of album 0. False
     * fires onPlaylistEnd and shows "Play end.".
     */
    public void playNext(boolean shouldLoop) {
        if (currentFile == null || playList == null) {
            if (contextRef!= null && contextRef.get()!=null){
                Toast.makeText(contextRef.get(),"No play list", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        List<VideoFileData> videoFileDatas =  null;
        int tmpMusicGroupIndex = -1;

        // The current album is found by matching currentFile.album against albumName, and the
        // first match wins. If no album matches, the method returns without a message.
        for ( int i=0 ; i<playList.size() ; i++ ){
            VideoAlbumData videoAlbumData = playList.get(i);
            String bucketPlay = videoAlbumData.albumName;
            if (bucketPlay.equals(currentFile.album)){
                videoFileDatas = videoAlbumData.videoFileDatas;
                tmpMusicGroupIndex = i;
                break;
            }
        }

        if ( videoFileDatas == null){
            return;
        }



        // Stays in the same album while another file follows the current one.
        if (currentIndex+1 < videoFileDatas.size()){


            currentFile = videoFileDatas.get(++currentIndex);

            playFile(currentFile);

        }else {

            int nextFileIndex = 0;
            // Moves to the next album's first file; if that album is empty the call ends there and
            // the album is not skipped.
            tmpMusicGroupIndex++;
            if ( tmpMusicGroupIndex < playList.size()){

                VideoAlbumData videoAlbumData = playList.get(tmpMusicGroupIndex);
                if (videoAlbumData.videoFileDatas.isEmpty()){
                    return;
                }

                currentIndex = 0;

                currentFile = videoAlbumData.videoFileDatas.get(nextFileIndex);

                playFile(currentFile);

            }else {
                if (shouldLoop) {
                    // Wraps to album 0; currentIndex is reset even when that album is empty and
                    // nothing plays.
                    if (playList.size() > 0) {
                        VideoAlbumData tmpVideoAlbumData = playList.get(0);
                        currentIndex = 0;
                        if (tmpVideoAlbumData.videoFileDatas.size() > 0) {
                            currentFile = tmpVideoAlbumData.videoFileDatas.get(0);
                            playFile(currentFile);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onPlaylistEnd();
                    }
                    if (contextRef!= null && contextRef.get()!=null){
                        Toast.makeText(contextRef.get(),"Play end.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }


    /**
     * Mirrors playNext in reverse, except that stepping back past the first album always wraps to
     * the last one, with no loop flag and no end callback.
     */
    public void playPrevious() {
        if (currentFile == null || playList == null) {
            if (contextRef != null && contextRef.get() != null) {
                Toast.makeText(contextRef.get(), "No play list", Toast.LENGTH_SHORT).show();
            }

            return;
        }

        List<VideoFileData> currMusicList =  null;
        int tmpMusicGroupIndex = -1;

        for ( int i=0 ; i<playList.size() ; i++ ){
            VideoAlbumData videoAlbumData = playList.get(i);
            String bucketPlay = videoAlbumData.albumName;
            if (bucketPlay.equals(currentFile.album)){
                currMusicList = videoAlbumData.videoFileDatas;
                tmpMusicGroupIndex = i;
                break;
            }
        }

        if (currMusicList == null){
            return;
        }



        if (currentIndex-1 >=0){

            currentIndex--;

            currentFile = currMusicList.get(currentIndex);

            playFile(currentFile);

        }else {

            // Stepping back from an album's first file lands on the last file of the album before
            // it.
            tmpMusicGroupIndex--;

            //不越界
            if ( tmpMusicGroupIndex >= 0){
                VideoAlbumData videoAlbumData = playList.get(tmpMusicGroupIndex);
                if (videoAlbumData.videoFileDatas.isEmpty()){
                    return;
                }

                currentIndex = videoAlbumData.videoFileDatas.size()-1;

                currentFile = videoAlbumData.videoFileDatas.get(currentIndex);

                playFile(currentFile);

            //上溢，游标设为尾部
            }else if (tmpMusicGroupIndex<0){

                // Before the first album, wraps to the last file of the last album.
                VideoAlbumData videoAlbumData = playList.get(playList.size()-1);
                if (videoAlbumData.videoFileDatas.isEmpty()){
                    return;
                }

                currentIndex = videoAlbumData.videoFileDatas.size()-1;

                currentFile = videoAlbumData.videoFileDatas.get(currentIndex);

                playFile(currentFile);

            }
        }
    }

    /**
     * Callers always set currentFile to the argument first, so the save below and the playback
     * refer to the same file.
     */
    public void playFile(VideoFileData videoFileData){

        ListUtils.savePlayingVideo(contextRef.get(),currentFile);

        final String filePath = videoFileData.path;

        // A null path saves the file as playing but plays nothing and fires no callback.
        if (filePath !=null ){

            // A missing name is reported as a single space rather than null.
            String title = videoFileData.name != null ? videoFileData.name : " ";
            if (callback != null){
                callback.onTitleChanged(title);
            }

            // The service plays the file only when background play is enabled and its flag reads
            // true. Otherwise the host gets the path through onFileUnavailable and must play it
            // itself.
            if (settings.isBackgroundPlayEnabled() && MediaPlayerService.isPlayingInBackground != null && MediaPlayerService.isPlayingInBackground.get()){
                if (contextRef!= null && contextRef.get()!=null){
                    Intent intent = new Intent( contextRef.get(), MediaPlayerService.class);
                    contextRef.get().startService(intent);
                }else {
                    return;
                }
            }else {
                if (callback != null){
                    callback.onFileUnavailable(filePath);
                }
                return;
            }

            // If the service has no player, nothing is played and no callback fires.
            if (MediaPlayerService.mediaPlayer != null){
                try {
                    // Resetting returns the player to its idle state so it accepts a new data
                    // source.
                    MediaPlayerService.mediaPlayer.reset();
                    MediaPlayerService.mediaPlayer.setDataSource(filePath);
                    // Preparation runs asynchronously; playback begins in the prepared listener
                    // below, not here.
                    MediaPlayerService.mediaPlayer.prepareAsync();
                    // Registered again on each playFile call. key_loop_item selects the next step:
                    // 0 stops and saves the position, 1 advances without looping, 4 advances with
                    // looping, 3 repeats the current file and 2 picks a random file. Any other
                    // value does nothing.
                    MediaPlayerService.mediaPlayer.setOnCompletionListener(mp -> {
                        Context context = contextRef.get();
                        if (context == null) {
                            return;
                        }
                        SharedPreferences sp = context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                        int cycleMode = sp.getInt("key_loop_item", 0);
                        int timer_mode = sp.getInt("key_item_timer",0) ;
                        // Timer value 5 forces the stop case for this one completion and clears
                        // the timer key. The next completion then follows the stored loop mode
                        // again.
                        if ( timer_mode == 5){
                            cycleMode = 0;
                            sp.edit().putInt("key_item_timer", 0).apply();
                        }
                        switch (cycleMode) {
                            case 0:
                                if (settings.isBackgroundPlayEnabled() && MediaPlayerService.isPlayingInBackground.get()){
                                    MediaPlayerService.stopPlayback(contextRef.get());
                                }
                                // The position is read before anything else touches the player, so
                                // the saved pause point matches where playback ended.
                                long progress = MediaPlayerService.mediaPlayer.getCurrentPosition();
                                final VideoFileData tmpMusicItem = getInstance(contextRef.get()).currentFile;

                                ListUtils.savePausePosition(contextRef.get(),tmpMusicItem,progress);

                                break;
                            case 1:
                                playNext(false);
                                break;

                            case 4:
                                playNext(true);
                                break;
                            case 3:
                                playFile(currentFile);
                                break;
                            case 2:
                                playRandom();
                                break;
                        }


                    });
                    MediaPlayerService.mediaPlayer.setOnPreparedListener( mp -> {

                        MediaPlayerService.mediaPlayer.start();

                    });

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Implemented by the host that sets callback; PlaylistPlayer calls these to report the end of
     * the list, to hand over files it does not play, and to announce title changes.
     */
    public interface PlaybackCallback {

        /* ================================
         * There are no more files to play in the MusicGroup.
         * ================================
         */
        void onPlaylistEnd();


        /* ================================
         * The file is not played by the background service; the host should play it itself.
         * ================================
         */
        void onFileUnavailable(String filePath);


        /* ================================
         * Callback to the host Activity to update it according to the title of the current file.
         * ================================
         */
        void onTitleChanged(String title);
    }
}
