/*
 * Coroutine body that uploads a pending wallpaper watch face to the connected band. It reads
 * wallpaperFile from the shared WallpaperTransferState, wraps it in a watch-face command, and
 * queues that command with the Dafit communication manager. It then runs the command through the
 * watch commander, and a WallpaperUploadListener reports progress back through the same state. The
 * body finishes in one step without suspending. Nothing happens when no file is pending, no band
 * is connected, or the product code is outside the accepted category.
 */
package app.media;

import app.bluetooth.comm.BluetoothCommManager;
import app.chart.ChartStyler;
import app.commands.IntegerStateHolder;
import app.core.model.WallpaperWatchface;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DafitWatchFaceCommand;
import app.sync.CommonUtils;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/*
class of wallpaper send to band
 */

@DebugMetadata(c = "caldabex.reflex.utils.ReflexDaFitWatchHelper$sendWallpaperFileToBand$1", f = "ReflexDaFitWatchHelper.kt", l = {}, m = "invokeSuspend")
public final class WallpaperSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Shared with the upload listener, which clears wallpaperFile once the upload ends.
    public final WallpaperTransferState state;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given completion and runs its body at once with
        // Unit as the resume value. The scope argument is not used.
        return ((WallpaperSendCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    public WallpaperSendCoroutine(WallpaperTransferState state, Continuation<? super WallpaperSendCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WallpaperSendCoroutine(state, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        WallpaperWatchface wallpaperFile = state.wallpaperFile;
        // A null file means nothing is pending, so the method returns Unit without sending a
        // command.
        if (wallpaperFile != null) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander watchCommander = WatchCommander.instance;
            ResultListener<Integer> listener = new WallpaperUploadListener(state);
            Objects.requireNonNull(watchCommander);
            BluetoothCommManager commManager = BluetoothCommManager.instance;
            Objects.requireNonNull(commManager, "Communication manager is not initialized.");
            if (commManager.isConnected()) {
                BluetoothCommManager commManager1 = BluetoothCommManager.instance;
                Objects.requireNonNull(commManager1, "Communication manager is not initialized.");
                // Only Da Fit bands take the wallpaper file
                if (CommonUtils.isAnyCategory(commManager1.getProductCode())) {
                    IntegerStateHolder holder = new IntegerStateHolder();
                    DafitWatchFaceCommand command = (DafitWatchFaceCommand) holder.source.getValue();
                    command.faceConfig = wallpaperFile;
                    DafitCommunicationManager dafitManager = DafitCommunicationManager.instance;
                    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
                    // The command is queued under its uuid before the holder is executed. The
                    // listener is attached before execute so that results from this run reach it.
                    dafitManager.enqueue(command.getUuid(), command);
                    holder.subscription = listener;
                    watchCommander.execute(holder);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
