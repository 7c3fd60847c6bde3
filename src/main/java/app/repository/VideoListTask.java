package app.repository;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.file.MediaFileHelper;
import kotlin.ResultKt;

@d0.o.j.a.e(c = "com.obsavel.videodownload.mvvm.model.PlayerRepository$getVideoList$2", f = "PlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class VideoListTask extends d0.o.j.a.h implements d0.q.b.p {
    public b0.a.y scope;
    public final Context $context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VideoListTask videoListTask = new VideoListTask(this.$context, (d0.o.d) obj2);
        videoListTask.scope = (b0.a.y) obj;
        return videoListTask.invokeSuspend(d0.k.a);
    }

    // Reads external video with a null selection, so every row is eligible. queryVideoList gets 1
    // here, while the image and audio tasks pass 2 and 3 to the same helper.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MediaFileHelper mediaFileHelper = MediaFileHelper.INSTANCE;
        Context context = this.$context;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return mediaFileHelper.queryVideoList(context, uri, null, 1);
    }

    public VideoListTask(Context context, d0.o.d dVar) {
        super(2, dVar);
        this.$context = context;
    }

    @Override
    public final d0.o.d<d0.k> create(Object obj, d0.o.d<?> completion) {
        VideoListTask videoListTask = new VideoListTask(this.$context, completion);
        videoListTask.scope = (b0.a.y) obj;
        return (d0.o.d<d0.k>) (d0.o.d) videoListTask;
    }
}
