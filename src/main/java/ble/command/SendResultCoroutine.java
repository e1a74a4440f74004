/*
 * Sends the wallpaper package that WallpaperTransferCommand has already built and left in the
 * WatchFacePackager singleton. The shared BleCommandManager instance provides the session helper.
 * A two-byte write goes out through that helper first. A CallbackDispatcher bound to the owning
 * command then becomes the helper's callback. Last, the packager's pendingData goes out through
 * the ActiveRequest for the command's context and is cleared.
 */
package ble.command;

import kotlin.ResultKt;

import android.content.Context;

import app.dispatch.CallbackDispatcher;
import java.util.Objects;
import session.ActiveRequest;
import app.image.ImageDecoder;
import app.watchface.WatchFacePackager;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.easytech.WSWallpaperWatchFaceTransferCommand$processCommand$1$1", f = "WSWallpaperWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class SendResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Owning transfer command. Its context selects the ActiveRequest used for the send, and it is
    // bound into the CallbackDispatcher.
    public final WallpaperTransferCommand command;

    public SendResultCoroutine(WallpaperTransferCommand command, kotlin.coroutines.Continuation<? super SendResultCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.command = command;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new SendResultCoroutine(command, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        SendResultCoroutine coroutine = new SendResultCoroutine(command, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        ActiveRequest sh = manager.sessionHelper;
        // Without a session helper the write and the callback setup are skipped, but the pending
        // data below is still sent.
        if (sh != null) {
            final byte[] data = new byte[]{38, 0x2};
            sh.write(data);
        }
        BleCommandManager manager2 = BleCommandManager.instance;
        Objects.requireNonNull(manager2, "Communication manager is not initialized.");
        ActiveRequest sh2 = manager2.sessionHelper;
        if (sh2 != null) {
            sh2.callback = new CallbackDispatcher(command, 5);
        }
        WatchFacePackager packager = WatchFacePackager.getInstance();
        Context context2 = command.context;
        byte[] bArr = packager.pendingData;
        // Only a non-empty buffer is sent. A null or empty pendingData ends the coroutine without
        // sending anything.
        if (bArr != null && bArr.length > 0) {
            ActiveRequest.getInstance(context2).send(packager.pendingData);
            ImageDecoder.log("最终发送的2 =" + packager.pendingData.length);
            // Swapping in an empty array means a second run of this coroutine sends nothing.
            packager.pendingData = new byte[0];
        }
        return kotlin.Unit.INSTANCE;
    }
}
