/*
 * Starts a watch face upload as a coroutine body. It looks up the cached binary file for the
 * owning BitmapSender's context and file path. Only if that file exists does it start a
 * SendFileToBandJob for it in a new scope on the main dispatcher. create makes a fresh job for the
 * same sender, and invoke runs it right away.
 */
package app.media;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;

import app.chart.ChartStyler;
import app.util2.CommonUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

/* compiled from: ReflexEasyTechWatchHelper.kt */
@DebugMetadata(c = "caldabex.reflex.utils.ReflexEasyTechWatchHelper$startWatchTransfer$1", f = "ReflexEasyTechWatchHelper.kt", l = {}, m = "invokeSuspend")
public final class WatchTransferJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BitmapSender this$0;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((WatchTransferJob) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        BitmapSender bitmapSender = this.this$0;
        Context context = bitmapSender.context;
        // A null cache file and a file missing on disk are treated alike: no upload is started and
        // nothing is reported to the sender's callback.
        File binCacheFile = WatchFaceFileHelperKt.getBinCacheFile(context, bitmapSender.filePath);
        boolean exists = false;
        if (binCacheFile != null && binCacheFile.exists()) {
            exists = true;
        }
        if (exists) {
            // The SendFileToBandJob gets the same sender and file with a null continuation, so its
            // upload reports through the same upload callback.
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            // Sends the cached watch face file on the main dispatcher.
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new SendFileToBandJob(binCacheFile, bitmapSender, null), 3);
        }
        return Unit.INSTANCE;
    }

    public WatchTransferJob(BitmapSender bitmapSender, Continuation<? super WatchTransferJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bitmapSender;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WatchTransferJob(this.this$0, (Continuation) continuation);
    }
}
