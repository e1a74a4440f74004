/*
 * Sends a wallpaper bitmap to the watch as a coroutine body. It does nothing unless the owning
 * BitmapSender has a context, the Bluetooth manager reports a connection and the connected device
 * passes the special category check. It then builds a wallpaper watch face command and attaches
 * the bitmap as the preview of its transfer command. It registers that transfer command with the
 * BLE command manager and hands the watch face command to the watch commander, with a
 * WallpaperTransferListener that forwards results to the sender's upload callback.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;

import app.bluetooth.comm.BluetoothCommManager;
import app.commands2.WallpaperWatchFaceCommand;
import app.sync.CommonUtils;
import app.watch.WatchCommander;
import ble.command.BleCommandManager;
import ble.command.WallpaperTransferCommand;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chart.ChartStyler;

import java.util.Objects;

/* compiled from: ReflexEasyTechWatchHelper.kt */
@DebugMetadata(c = "caldabex.reflex.utils.ReflexEasyTechWatchHelper$startWallpaperWatchTransfer$1", f = "ReflexEasyTechWatchHelper.kt", l = {}, m = "invokeSuspend")
public final class WallpaperTransferJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap $bitmap;
    public final int $index;
    public final BitmapSender this$0;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((WallpaperTransferJob) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        BitmapSender bitmapSender = this.this$0;
        Bitmap bitmap = this.$bitmap;
        Context context = bitmapSender.context;
        // Without a context, the job returns without sending or reporting anything.
        if (context != null) {
            WatchCommander watchCommander = WatchCommander.instance;
            WallpaperTransferListener listener = new WallpaperTransferListener(bitmapSender);
            BluetoothCommManager commManager = BluetoothCommManager.instance;
            // Each requireNonNull throws a NullPointerException with this message when the
            // singleton is missing, so an unset manager fails the job instead of skipping the
            // send.
            Objects.requireNonNull(commManager, "Communication manager is not initialized.");
            // The wallpaper is only sent to a connected, supported device.
            if (commManager.isConnected()) {
                BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                if (CommonUtils.isSpecialCategory(connectedManager.getConnectedDevice())) {
                    WallpaperWatchFaceCommand watchFaceCommand = new WallpaperWatchFaceCommand(context);
                    // The bitmap is set on the transfer command before that command is registered
                    // under its uuid and before the watch face command is executed.
                    WallpaperTransferCommand transferCommand = (WallpaperTransferCommand) watchFaceCommand.lazyCommand.getValue();
                    transferCommand.previewBitmap = bitmap;
                    BleCommandManager commandManager = BleCommandManager.instance;
                    Objects.requireNonNull(commandManager, "Communication manager is not initialized.");
                    commandManager.addRequest(transferCommand.getUuid(), transferCommand);
                    // The subscriber is set before execute, so the listener is in place for any
                    // result the command reports.
                    watchFaceCommand.subscriber = listener;
                    watchCommander.execute(watchFaceCommand);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public WallpaperTransferJob(BitmapSender bitmapSender, Bitmap bitmap, int i, Continuation<? super WallpaperTransferJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bitmapSender;
        this.$bitmap = bitmap;
        this.$index = i;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WallpaperTransferJob(this.this$0, this.$bitmap, this.$index, (Continuation) continuation);
    }
}
