/*
 * Drives a watch-face file transfer and reports its outcome through a DataCallback<Integer>.
 * execute launches ProcessCommandTask on the IO dispatcher, which registers the packet callback
 * under this command's uuid, writes a two-byte start command and installs a CallbackDispatcher on
 * the session. Packet status 1 launches SendDataTask to read and send filePath; status 2 finishes
 * with success, 3 and 20 with failure, and other statuses are ignored. finishTransfer is the
 * common exit: it unregisters callbacks, delivers the result and removes the request.
 */
package ble.command;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;

import app.chart.ChartStyler;
import app.dispatch.CallbackDispatcher;
import app.logging.Logger2;
import app.util2.CommonUtils;
import helper.DialHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import packet.PacketCallback;
import session.ActiveRequest;

import java.util.Objects;
import java.util.UUID;

public final class WatchFaceTransferCommand implements Command {

    /**
     * Random per command; keys both the packet callback registration and the request removal in
     * BleCommandManager.
     */
    public final UUID uuid;
    public final PacketCallback callback;
    public Context context;

    /**
     * Read by SendDataTask only after status 1 arrives, so it must be set by then; null or a
     * missing file ends the transfer as failed.
     */
    public String filePath;
    public DataCallback<Integer> dataCallback;

    public WatchFaceTransferCommand(DataCallback<Integer> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        callback = new PacketCallback() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onPacketEvent(int status) {
                Logger2.log("WSWatchFaceTransferCommand.class: , Status= " + status, null, 6);
                if (status == 2) {
                    finishTransfer(true);
                } else if (status != 3) {
                    if (status == 1) {
                        // the watch is ready to receive the file
                        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null,
                                new SendDataTask(WatchFaceTransferCommand.this, null), 3);
                    } else if (status != 20) {
                        // other statuses are ignored
                    } else {
                        finishTransfer(false);
                    }
                } else {
                    finishTransfer(false);
                }
            }
        };
        uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        // Setup runs on the IO dispatcher; execute returns right after launching it and logging.
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, new ProcessCommandTask(null), 3);
        Logger2.log("WSWatchFaceTransferCommand.class: Watch Transfer Command", null, 6);
    }

    /**
     * Inner class, so each instance reaches this command's uuid and callback; create rebuilds one
     * bound to the same command.
     */
    @DebugMetadata(c = "caldabex.reflex.easytech.WSWatchFaceTransferCommand$processCommand$1", f = "WSWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
    final class ProcessCommandTask extends SuspendLambda implements Function2<Object, Object, Object> {

        ProcessCommandTask(Continuation<? super ProcessCommandTask> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation) new ProcessCommandTask((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ProcessCommandTask) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(obj);
            DialHelper dialHelper = DialHelper.getInstance();
            DialHelper.DialType type = DialHelper.DialType.RegularDial;
            Objects.requireNonNull(dialHelper);

            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            // Registered before the start command is written so the first status event has a
            // listener.
            manager.registerPacketCallback(getUuid(), callback);

            BleCommandManager manager1 = BleCommandManager.instance;
            Objects.requireNonNull(manager1, "Communication manager is not initialized.");
            ActiveRequest sessionHelper = manager1.sessionHelper;
            if (sessionHelper != null) {
                sessionHelper.write(new byte[]{38, 2});
            }

            BleCommandManager manager2 = BleCommandManager.instance;
            Objects.requireNonNull(manager2, "Communication manager is not initialized.");
            ActiveRequest sessionHelper1 = manager2.sessionHelper;
            if (sessionHelper1 != null) {
                // Replaces whatever callback the session held with a CallbackDispatcher bound to
                // this command.
                sessionHelper1.callback = new CallbackDispatcher(WatchFaceTransferCommand.this, 6);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Unregisters before delivering the result, then removes the request; the status handler,
     * SendDataTask's missing-file path and TransferFinishTask all end here, and Callbacks.deliver
     * gets the boolean outcome with the Integer callback.
     */
    public final void finishTransfer(boolean status) {
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(getUuid());
        Callbacks.deliver(status, dataCallback);
        BleCommandManager manager1 = BleCommandManager.instance;
        Objects.requireNonNull(manager1, "Communication manager is not initialized.");
        manager1.removeRequest(getUuid());
    }

    /**
     * uuid is final and set in the constructor, so this check passes on any built instance.
     */
    public final UUID getUuid() {
        UUID uuid2 = uuid;
        Intrinsics.checkNotNullExpressionValue(uuid2, "uuid");
        return uuid2;
    }
}
