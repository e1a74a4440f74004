/*
 * Runs one file upload to the watch as a coroutine body. It passes the file's absolute path to the
 * watch commander with an UploadProgressListener tied to the owning BitmapSender, and calls the
 * sender's upload callback onStart only when the send call returns true. create makes a fresh job
 * holding the same file and sender, and invoke runs that job's body right away.
 */
package app.media;

import app.chart.ChartStyler;
import app.core.model.DeviceStateListener;
import app.watch.WatchCommander;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

/* compiled from: ReflexEasyTechWatchHelper.kt */
@DebugMetadata(c = "caldabex.reflex.utils.ReflexEasyTechWatchHelper$sendFileToBand$1", f = "ReflexEasyTechWatchHelper.kt", l = {}, m = "invokeSuspend")
public final class SendFileToBandJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final File $file;
    public final BitmapSender this$0;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SendFileToBandJob) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        // A false return from sendFileToDevice skips onStart, and nothing else reports that
        // outcome here.
        if (WatchCommander.instance.sendFileToDevice(this.this$0.context, this.$file.getAbsolutePath(), new UploadProgressListener(this.this$0))) {
            DeviceStateListener callback = this.this$0.uploadCallback;
            if (callback != null) {
                callback.onStart();
            }
        }
        return Unit.INSTANCE;
    }

    public SendFileToBandJob(File file, BitmapSender bitmapSender, Continuation<? super SendFileToBandJob> continuation) {
        // The arity 2 matches the two arguments of Function2, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.$file = file;
        this.this$0 = bitmapSender;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendFileToBandJob(this.$file, this.this$0, (Continuation) continuation);
    }
}
