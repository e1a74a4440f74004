/*
 * Coroutine body that uploads a stored .bin file to the watch. It resolves the file from the
 * request's context and file path and, if the file exists, passes its absolute path to
 * WatchCommander together with an UploadProgressListener that reports back through the same
 * request. The request's upload callback gets onTransferStarted only when sendFileToDevice returns
 * true. The body has no suspension points, so one invokeSuspend call runs it to the end.
 */
package app.media;

import kotlin.ResultKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.watch.WatchCommander;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.utils.ReflexDaFitWatchHelper$sendFileToBand$1", f = "ReflexDaFitWatchHelper.kt", l = {}, m = "invokeSuspend")
public final class SendFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared with the UploadProgressListener, which reports progress through this request's
    // uploadCallback.
    public final WallpaperTransferState request;

    public SendFileCoroutine(WallpaperTransferState wallpaperTransferState, Continuation<? super SendFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.request = wallpaperTransferState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a new instance bound to the same request, as the coroutine machinery requires for
        // each start.
        return (Continuation<Unit>) (Continuation) new SendFileCoroutine(this.request, (Continuation<? super SendFileCoroutine>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a new instance and returns Unit, because the body never
        // suspends.
        SendFileCoroutine coroutine = new SendFileCoroutine(this.request, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Holding the file in an ObjectRef lets the progress listener clear it once the upload
        // finishes or fails.
        ObjectRef objectRef = new ObjectRef();
        File file = WatchFaceFileHelperKt.getBinFile(this.request.context, this.request.filePath);
        objectRef.element = file;
        if (file != null && file.exists()) {
            WatchCommander watchCommander = WatchCommander.instance;
            String absolutePath = ((File) objectRef.element).getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
            if (watchCommander.sendFileToDevice(this.request.context, absolutePath, new UploadProgressListener(this.request, objectRef)) && this.request.uploadCallback != null) {
                this.request.uploadCallback.onTransferStarted();
            }
        }
        return Unit.INSTANCE;
    }
}
