/*
 * Gives the same fallback as the path-based handler, but is built from a VideoFileData. Invoking
 * it ignores the argument, decodes the default play drawable from resources and sets it on
 * bitmapLiveData.
 */
package app.ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadSuccessViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Error callback of DownloadSuccessViewModel: falls back to the default video thumbnail
public final class DownloadSuccessVideoThumbnailHandler extends Lambda implements Function1 {

    public final DownloadSuccessViewModel viewModel;
    public final Context context;

    public DownloadSuccessVideoThumbnailHandler(DownloadSuccessViewModel viewModel, VideoFileData videoFileData, Context context) {
        // Arity 1 matches Function1, which is called through invoke with one argument.
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        // setValue must be called on the main thread and notifies active observers synchronously.
        viewModel.bitmapLiveData.setValue(BitmapFactory.decodeResource(context.getResources(), donwloader.fb.storysaver.fbdownloader.R.drawable.icon_videos_play_default));
        // Unit.INSTANCE is the Kotlin result for a function that returns nothing.
        return Unit.INSTANCE;
    }
}
