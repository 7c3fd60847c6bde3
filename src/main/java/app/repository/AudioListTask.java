package app.repository;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.file.MediaFileHelper;
import kotlin.ResultKt;

@d0.o.j.a.e(c = "com.obsavel.videodownload.mvvm.model.PlayerRepository$getAudioList$2", f = "PlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class AudioListTask extends d0.o.j.a.h implements d0.q.b.p {
    public b0.a.y scope;
    public final Context $context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AudioListTask audioListTask = new AudioListTask(this.$context, (d0.o.d) obj2);
        audioListTask.scope = (b0.a.y) obj;
        return audioListTask.invokeSuspend(d0.k.a);
    }

    // Reads external audio. The selection keeps rows whose mime_type begins with "audio", e.g.
    // "audio/mpeg". queryVideoList gets 3 here, while the video and image tasks pass 1 and 2.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MediaFileHelper mediaFileHelper = MediaFileHelper.INSTANCE;
        Context context = this.$context;
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return mediaFileHelper.queryVideoList(context, uri, "mime_type like 'audio%'", 3);
    }

    public AudioListTask(Context context, d0.o.d dVar) {
        super(2, dVar);
        this.$context = context;
    }

    @Override
    public final d0.o.d<d0.k> create(Object obj, d0.o.d<?> completion) {
        AudioListTask audioListTask = new AudioListTask(this.$context, completion);
        audioListTask.scope = (b0.a.y) obj;
        return (d0.o.d<d0.k>) (d0.o.d) audioListTask;
    }
}
