/*
 * Shows the result of a finished download. The path from the intent's "filePath" extra goes to the
 * view model, whose video-file data fills in the file name, a click target that plays the file,
 * and a preview image. The view model is built lazily through viewModelLazy and reached only
 * through getViewModel. Two LiveData observers tied to this activity's lifecycle update the views
 * as loads finish. A Timer task runs once per second from onCreate until onDestroy cancels it,
 * with remainingSeconds set to 10 for it.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadSuccessViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.network.ViewModelExtensions;
import app.ads.loader.DownloadSuccessThumbnailHandler;
import app.ads.loader.DownloadSuccessVideoThumbnailHandler;
import app.ads.loader.ThumbnailLoader;
import app.ads.loader.VideoFileLoader;
import app.ui.listener.CountdownCloseTask;
import app.ui.listener.PlayDownloadClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.Timer;

/**
 * 下载成功界面
 */
public final class DownloadSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate from the intent extra; a null or blank value finishes the screen.
     */
    public String filePath;
    public final Lazy viewModelLazy;
    public Timer timer;
    public int remainingSeconds;
    public HashMap viewCache;

    public DownloadSuccessActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // ViewModelLazy builds the view model on the first getValue and returns that same instance
        // on every later call.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadSuccessViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        remainingSeconds = 10;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so only the back button closes the
        // screen here.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.ibInstructionsBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_download_success);
        filePath = getIntent().getStringExtra("filePath");
        boolean z = false;
        // isBlank treats empty and whitespace-only paths alike, so "  " finishes the screen just
        // as null does.
        if (filePath == null || StringsKt.isBlank(filePath)) {
            z = true;
        }
        if (z) {
            finish();
        }
        if (filePath != null) {
            DownloadSuccessViewModel viewModel = getViewModel();
            String str = filePath;
            if (viewModel == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(str, "path");
            // Starts loading this path's file data through safeLaunch, with a loader and a handler
            // that are both bound to the view model, the path and this activity.
            ViewModelExtensions.safeLaunch(viewModel, new VideoFileLoader(viewModel, str, this), new DownloadSuccessThumbnailHandler(viewModel, str, this));
        }
        findCachedViewById(R.id.ibInstructionsBack).setOnClickListener(this);
        findCachedViewById(ViewIds.viewItemDownloadSuccessEmpty).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DownloadSuccessActivity.this.finish();
            }
        });
        getViewModel().videoFileLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                VideoFileData videoFileData = (VideoFileData) obj;
                // Null data, a null path or a blank path all skip to the default icon at the end
                // of this method.
                if (!(videoFileData == null || videoFileData.path == null || StringsKt.isBlank(videoFileData.path))) {
                    TextView textView = (TextView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.tvItemName);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvItemName");
                    textView.setText(videoFileData.name);
                    ((CardView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.cvItemDownloadSuccess)).setOnClickListener(new PlayDownloadClickListener(new Holder(DownloadSuccessActivity.this), videoFileData));
                    boolean z = true;
                    if (videoFileData.type == null || StringsKt.isBlank(videoFileData.type)) {
                        z = false;
                    }
                    if (z) {
                        String str = videoFileData.type;
                        Intrinsics.checkNotNullExpressionValue(str, "videoFileData.type");
                        // The match is case-sensitive and may occur anywhere in the type.
                        // "video/mp4" starts the thumbnail load and returns, while "image/jpeg" or
                        // "VIDEO" falls through to the Glide load of the path.
                        if (StringsKt.contains((CharSequence) str, (CharSequence) "video", false)) { //视频情况下,去请求缩略图
                            DownloadSuccessViewModel viewModel = DownloadSuccessActivity.this.getViewModel();
                            DownloadSuccessActivity downloadSuccessActivity = DownloadSuccessActivity.this;
                            if (viewModel == null) {
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(videoFileData, "videoFileData");
                            if (downloadSuccessActivity != null) {
                                ViewModelExtensions.safeLaunch(viewModel, new ThumbnailLoader(viewModel, videoFileData, downloadSuccessActivity), new DownloadSuccessVideoThumbnailHandler(viewModel, videoFileData, downloadSuccessActivity));
                            }
                            return;
                        }
                    }
                    // For untyped or non-video files, Glide loads the file path itself and shows
                    // the default play icon both while loading and if the load fails.
                    Intrinsics.checkNotNullExpressionValue(((RequestBuilder) ((RequestBuilder) Glide.with(DownloadSuccessActivity.this).load(videoFileData.path).placeholder(R.drawable.icon_videos_play_default)).error(R.drawable.icon_videos_play_default)).into((ImageView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.ivItemDownloadSuccess)), "Glide.with(this).load(vi\u2026to(ivItemDownloadSuccess)");
                    return;
                }
                // Reached only when there is no usable path, so the default icon is shown
                // directly.
                Intrinsics.checkNotNullExpressionValue(Glide.with(DownloadSuccessActivity.this).load(Integer.valueOf(R.drawable.icon_videos_play_default)).into((ImageView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.ivItemDownloadSuccess)), "Glide.with(this).load(R.\u2026to(ivItemDownloadSuccess)");
            }
        });
        // Shares ivItemDownloadSuccess with the Glide loads above; each bitmap posted here
        // replaces whatever image that view holds.
        getViewModel().bitmapLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                ((ImageView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.ivItemDownloadSuccess)).setImageBitmap((Bitmap) obj);
            }
        });
        // A new Timer is created on each create. Its task first runs one second after scheduling
        // and then every second, until onDestroy cancels it.
        this.timer = new Timer();
        this.remainingSeconds = 10;
        CountdownCloseTask countdownCloseTask = new CountdownCloseTask(this);
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.schedule(countdownCloseTask, 1000, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further runs of the countdown task once the screen is destroyed.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * What PlayDownloadClickListener needs of this screen.
     */
    public static final class Holder {
        public final DownloadSuccessActivity activity;

        public Holder(DownloadSuccessActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Looks each id up once and then returns the cached view. A lookup that finds nothing stores
     * null, which the check treats as a miss, so that id is searched again on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Every call goes through the same Lazy, so all callers share one view model.
     */
    public final DownloadSuccessViewModel getViewModel() {
        return (DownloadSuccessViewModel) this.viewModelLazy.getValue();
    }
}
