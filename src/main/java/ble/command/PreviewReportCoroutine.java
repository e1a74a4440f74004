/*
 * Finishes a wallpaper preview request on the main scope. It removes the command's request from
 * the shared BleCommandManager by its UUID, then gives the command's previewBitmap to its data
 * callback as a success result. The command's previewBitmap field must be written before this
 * coroutine starts, because this is the only place it is read.
 */
package ble.command;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

@DebugMetadata(c = "caldabex.reflex.easytech.WSWallpaperWatchFacePreview$processCommand$1$2", f = "WSWallpaperWatchFacePreview.kt", l = {}, m = "invokeSuspend")
public final class PreviewReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperPreviewCommand command;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BleCommandManager bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
        // Removal comes before delivery. If the manager is missing, requireNonNull throws before
        // this point, so no result reaches the callback.
        bleCommandManager.removeRequest(this.command.getUuid());
        this.command.dataCallback.onResult(new CommandResult.Success<>(this.command.previewBitmap));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy bound to the same command, runs its body at once with Unit, and
        // returns Unit instead of a suspension marker.
        PreviewReportCoroutine coroutine = new PreviewReportCoroutine(this.command, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public PreviewReportCoroutine(WallpaperPreviewCommand wallpaperPreviewCommand, Continuation<? super PreviewReportCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.command = wallpaperPreviewCommand;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PreviewReportCoroutine(this.command, (Continuation) completion);
    }
}
