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

import d0.d;
import d0.q.c.j;
import d0.q.c.t;
import d0.v.g;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.network.ViewModelExtensions;
import app.ads.loader.DownloadSuccessThumbnailHandler;
import app.ads.loader.DownloadSuccessVideoThumbnailHandler;
import app.ads.loader.ThumbnailLoader;
import app.ads.loader.VideoFileLoader;
import app.ui.listener.CountdownCloseTask;
import app.ui.listener.PlayDownloadClickListener;
import f.d.a.b;
import f.d.a.h;

import java.util.HashMap;
import java.util.Timer;

/**
 * 下载成功界面
 */
public final class DownloadSuccessActivity extends BaseActivity implements View.OnClickListener {

    public String filePath;
    public final d viewModelLazy;
    public Timer timer;
    public int countdown;
    public HashMap viewCache;

    public DownloadSuccessActivity() {
        DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(t.a(DownloadSuccessViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        countdown = 10;
    }

    @Override
    public void onClick(View view) {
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
        if (filePath == null || g.b(filePath)) {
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
            j.c(str, "path");
            ViewModelExtensions.safeLaunch(viewModel, new VideoFileLoader(viewModel, str, this), new DownloadSuccessThumbnailHandler(viewModel, str, this));
        }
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
                if (!(videoFileData == null || videoFileData.path == null || g.b(videoFileData.path))) {
                    TextView textView = (TextView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.tvItemName);
                    j.b(textView, "tvItemName");
                    textView.setText(videoFileData.name);
                    ((CardView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.cvItemDownloadSuccess)).setOnClickListener(new PlayDownloadClickListener(this, videoFileData));
                    boolean z = true;
                    if (videoFileData.type == null || g.b(videoFileData.type)) {
                        z = false;
                    }
                    if (z) {
                        String str = videoFileData.type;
                        j.b(str, "videoFileData.type");
                        if (g.a((CharSequence) str, (CharSequence) "video", false, 2)) { //视频情况下,去请求缩略图
                            DownloadSuccessViewModel viewModel = DownloadSuccessActivity.this.getViewModel();
                            DownloadSuccessActivity downloadSuccessActivity = DownloadSuccessActivity.this;
                            if (viewModel == null) {
                                throw null;
                            }
                            j.c(videoFileData, "videoFileData");
                            if (downloadSuccessActivity != null) {
                                ViewModelExtensions.safeLaunch(viewModel, new ThumbnailLoader(viewModel, videoFileData, downloadSuccessActivity), new DownloadSuccessVideoThumbnailHandler(viewModel, videoFileData, downloadSuccessActivity));
                            }
                            return;
                        }
                    }
                    j.b(((h) ((h) b.a(DownloadSuccessActivity.this).a(videoFileData.path).a(R.drawable.icon_videos_play_default)).b(R.drawable.icon_videos_play_default)).a((ImageView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.ivItemDownloadSuccess)), "Glide.with(this).load(vi\u2026to(ivItemDownloadSuccess)");
                    return;
                }
                j.b(b.a(DownloadSuccessActivity.this).a(Integer.valueOf(R.drawable.icon_videos_play_default)).a((ImageView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.ivItemDownloadSuccess)), "Glide.with(this).load(R.\u2026to(ivItemDownloadSuccess)");
            }
        });
        getViewModel().bitmapLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                ((ImageView) DownloadSuccessActivity.this.findCachedViewById(ViewIds.ivItemDownloadSuccess)).setImageBitmap((Bitmap) obj);
            }
        });
        this.timer = new Timer();
        this.countdown = 10;
        CountdownCloseTask countdownCloseTask = new CountdownCloseTask(this);
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.schedule(countdownCloseTask, 1000, 1000);
        }
    }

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

    public final DownloadSuccessViewModel getViewModel() {
        return (DownloadSuccessViewModel) this.viewModelLazy.getValue();
    }
}
