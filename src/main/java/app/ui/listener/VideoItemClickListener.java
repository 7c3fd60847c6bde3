/*
 * Opens a tapped safe-box file according to its type string. Video and audio go to the player,
 * after a chance for an interstitial ad. Images open in the photo viewer. A null type, or any
 * other type, shows a "cannot play" toast. Matching is a case-sensitive substring test, so
 * "video/mp4" plays, "image/png" opens the photo viewer, and "Video/mp4" or "text/plain" only
 * toasts.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.SafeListActivity;
import com.obsavel.videodownload.mvvm.ui.activity.ShowPhotoActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter;

import app.ads.display.InterstitialAdHelper;
import app.player.source.DownloadSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;

public final class VideoItemClickListener implements BaseAdapter.OnItemDataClickListener {
    public final SafeListActivity activity;

    public VideoItemClickListener(SafeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDataClick(int i, Object obj, View view) {
        // The adapter's item object is cast to VideoFileData, so the items must be of that type.
        VideoFileData fileData = (VideoFileData) obj;
        Intrinsics.checkNotNullParameter(fileData, "data");
        Intrinsics.checkNotNullParameter(view, "view");
        String str = fileData.type;
        // A missing type cannot be classified, so the user gets a short toast (duration 0 is
        // Toast.LENGTH_SHORT).
        if (str == null) {
            AppCompatActivity appCompatActivity = activity;
            Toast.makeText((Context) appCompatActivity, (CharSequence) appCompatActivity.getResources().getString(R.string.str_prompt_file_cannot_play), 0).show();
            return;
        }
        Intrinsics.checkNotNullExpressionValue(str, "data.type");
        // Only a type with neither "video" nor "audio" enters this branch. Audio files therefore
        // use the same player path as video.
        if (!StringsKt.contains((CharSequence) str, (CharSequence) "video", false)) {
            String str2 = fileData.type;
            Intrinsics.checkNotNullExpressionValue(str2, "data.type");
            if (!StringsKt.contains((CharSequence) str2, (CharSequence) "audio", false)) {
                String str3 = fileData.type;
                Intrinsics.checkNotNullExpressionValue(str3, "data.type");
                // Images open in the photo viewer, other non-media types cannot be played
                if (StringsKt.contains((CharSequence) str3, (CharSequence) "image", false)) {
                    // The photo viewer takes a list of paths, here holding just this file's path.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(fileData.path);
                    Context context = activity;
                    Intrinsics.checkNotNullParameter(arrayList, "filePaths");
                    Intent intent = new Intent(context, ShowPhotoActivity.class);
                    intent.putExtra("filePaths", arrayList);
                    if (context != null) {
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                AppCompatActivity appCompatActivity2 = activity;
                Toast.makeText((Context) appCompatActivity2, (CharSequence) appCompatActivity2.getResources().getString(R.string.str_prompt_file_cannot_play), 0).show();
                return;
            }
        }
        // The player and the interstitial helper both get a one-item list with this file and the
        // DEFAULT download source.
        ArrayList<VideoFileData> arrayList2 = new ArrayList<>();
        arrayList2.add(fileData);
        // Play directly only when no interstitial ad took over
        if (!InterstitialAdHelper.showPlayInterstitial(activity, null, arrayList2, DownloadSource.DEFAULT)) {
            VideoPhotoActivity.start(activity, arrayList2, DownloadSource.DEFAULT);
        }
    }
}
