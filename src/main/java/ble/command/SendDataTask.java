/*
 * Coroutine body run when the watch reports status 1: it loads the whole watch-face file named by
 * the transfer into memory and launches SendBytesTask on the main dispatcher to send it. When the
 * path is null or the file does not exist, it ends the transfer as failed through
 * finishTransfer(false). Exceptions leave invokeSuspend unwrapped through rethrow.
 */
package ble.command;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;

import app.chart.ChartStyler;
import app.logging.Logger2;
import app.util2.CommonUtils;
import helper.DialHelper;
import helper.FileHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Objects;

@DebugMetadata(c = "caldabex.reflex.easytech.WSWatchFaceTransferCommand$sendData$1", f = "WSWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class SendDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies filePath, callback, uuid and finishTransfer; it is the same command object whose
    // packet callback launched this task.
    public final WatchFaceTransferCommand transfer;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SendDataTask(transfer, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendDataTask) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(obj);
            // A null filePath yields a null file, so both a missing path and a missing file take
            // the failure branch.
            File file = transfer.filePath != null ? new File(transfer.filePath) : null;
            if (file != null && file.exists()) {
                DialHelper dialHelper = DialHelper.getInstance();
                DialHelper.DialType type = DialHelper.DialType.RegularDial;
                Objects.requireNonNull(dialHelper);
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // Registers the transfer's packet callback under its uuid before any bytes are
                // sent, so later status events reach it.
                manager.registerPacketCallback(transfer.getUuid(), transfer.callback);
                FileHelper fileHelper = FileHelper.getInstance();
                Context context2 = transfer.context;
                String absolutePath = file.getAbsolutePath();
                Objects.requireNonNull(fileHelper);
                byte[] fileToBytes;
                InputStream stream = null;
                try {
                    // Reads in 1024-byte chunks until read returns -1; a 2500-byte file takes
                    // reads of 1024, 1024 and 452 bytes.
                    stream = new FileInputStream(new File(absolutePath));
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    fileToBytes = output.toByteArray();
                } finally {
                    // Closes the input even when a read throws; if opening the file threw, stream
                    // is still null and nothing is closed.
                    if (stream != null) {
                        stream.close();
                    }
                }
                // Sending runs in a new coroutine on the main dispatcher, so this task returns
                // without waiting for the bytes to go out.
                CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null,
                        new SendBytesTask(fileToBytes, null), 3);
                Logger2.log("WSWatchFaceTransferCommand.class: Watch Transfer Command " + fileToBytes, null, 6);
            } else {
                transfer.finishTransfer(false);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public SendDataTask(WatchFaceTransferCommand watchFaceTransferCommand, Continuation<? super SendDataTask> continuation) {
        super(2, (Continuation) continuation);
        this.transfer = watchFaceTransferCommand;
    }

    // rethrows checked I/O errors unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the Throwable is thrown as it is; the method never
        // returns, and the caller's throw only lets the compiler treat the branch as ended.
        throw (T) thrown;
    }

}
