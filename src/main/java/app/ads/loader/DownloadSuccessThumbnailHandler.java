/*
 * A Kotlin one-argument lambda that acts as a fallback. When invoked, it ignores its argument,
 * decodes the bundled default play drawable and publishes that bitmap through the view model's
 * bitmapLiveData.
 */
package app.ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.obsavel.videodownload.mvvm.viewmodel.DownloadSuccessViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Error callback of DownloadSuccessViewModel: falls back to the default video thumbnail
public final class DownloadSuccessThumbnailHandler extends Lambda implements Function1 {

    public final DownloadSuccessViewModel viewModel;
    public final Context context;

    public DownloadSuccessThumbnailHandler(DownloadSuccessViewModel viewModel, String path, Context context) {
        // Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        // LiveData.setValue must run on the main thread, and the bitmap is decoded again on every
        // call.
        viewModel.bitmapLiveData.setValue(BitmapFactory.decodeResource(context.getResources(), donwloader.fb.storysaver.fbdownloader.R.drawable.icon_videos_play_default));
        return Unit.INSTANCE;
    }
}
