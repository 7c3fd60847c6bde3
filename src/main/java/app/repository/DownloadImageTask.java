package app.repository;

import android.content.Context;


import java.io.File;
import kotlin.ResultKt;

@d0.o.j.a.e(c = "com.obsavel.videodownload.mvvm.model.MainRepository$downloadImage$2", f = "MainRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadImageTask extends d0.o.j.a.h implements d0.q.b.p {
    public b0.a.y scope;
    public final Context $context;
    public final String $imageUrl;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new task carrying the same context and URL, bound to the given
        // scope and completion.
        DownloadImageTask downloadImageTask = new DownloadImageTask(this.$context, this.$imageUrl, (d0.o.d) obj2);
        downloadImageTask.scope = (b0.a.y) obj;
        return downloadImageTask.invokeSuspend(d0.k.a);
    }

    // Returns the request target itself, not a File; the caller waits on that target for the
    // result.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        f.d.a.i requestManager = f.d.a.b.c(this.$context);
        f.d.a.h request = requestManager.a(File.class).a(f.d.a.i.q);
        request.a(this.$imageUrl);
        // Future target at the original image size, filled on the direct executor
        f.d.a.r.e target = new f.d.a.r.e<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The same target object goes in as the first two arguments, and the request is passed
        // along with it.
        request.a(target, target, request, f.d.a.t.d.b);
        return target;
    }

    public DownloadImageTask(Context context, String str, d0.o.d dVar) {
        super(2, dVar);
        this.$context = context;
        this.$imageUrl = str;
    }

    @Override
    public final d0.o.d<d0.k> create(Object obj, d0.o.d<?> completion) {
        DownloadImageTask downloadImageTask = new DownloadImageTask(this.$context, this.$imageUrl, completion);
        downloadImageTask.scope = (b0.a.y) obj;
        return (d0.o.d<d0.k>) (d0.o.d) downloadImageTask;
    }
}
