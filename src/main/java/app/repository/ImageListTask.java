package app.repository;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.file.MediaFileHelper;
import kotlin.ResultKt;

@d0.o.j.a.e(c = "com.obsavel.videodownload.mvvm.model.PlayerRepository$getImageList$2", f = "PlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class ImageListTask extends d0.o.j.a.h implements d0.q.b.p {
    public b0.a.y scope;
    public final Context $context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageListTask imageListTask = new ImageListTask(this.$context, (d0.o.d) obj2);
        imageListTask.scope = (b0.a.y) obj;
        return imageListTask.invokeSuspend(d0.k.a);
    }

    // Reads external images with a null selection, so no mime filter applies. queryVideoList gets
    // 2 here, while the video and audio tasks pass 1 and 3 to the same helper.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MediaFileHelper mediaFileHelper = MediaFileHelper.INSTANCE;
        Context context = this.$context;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return mediaFileHelper.queryVideoList(context, uri, null, 2);
    }

    public ImageListTask(Context context, d0.o.d dVar) {
        super(2, dVar);
        this.$context = context;
    }

    @Override
    public final d0.o.d<d0.k> create(Object obj, d0.o.d<?> completion) {
        ImageListTask imageListTask = new ImageListTask(this.$context, completion);
        imageListTask.scope = (b0.a.y) obj;
        return (d0.o.d<d0.k>) (d0.o.d) imageListTask;
    }
}
