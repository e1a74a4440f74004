package ble.command;

import android.content.Context;

import app.dispatch.CallbackDispatcher;
import java.util.Objects;
import session.ActiveRequest;
import watchface.ImageDecoder;
import watchface.WatchFacePackager;

@vm.e_2(c = "caldabex.reflex.easytech.WSWallpaperWatchFaceTransferCommand$processCommand$1$1", f = "WSWallpaperWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class SendResultCoroutine extends vm.h_2 implements an.p_2 {
    public final WallpaperTransferCommand command;

    public SendResultCoroutine(WallpaperTransferCommand command, tm.d_2<? super SendResultCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.command = command;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> continuation) {
        return (tm.d_2) new SendResultCoroutine(command, (tm.d_2) continuation);
    }

    @Override
    public final Object t(Object scope, Object continuation) {
        tm.d_2 completion = (tm.d_2) continuation;
        SendResultCoroutine coroutine = new SendResultCoroutine(command, completion);
        qm.n_2 unit = qm.n_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        um.a_2 coroutineSuspended = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(result);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        ActiveRequest sh = manager.sessionHelper;
        if (sh != null) {
            // Without a session helper, neither the two bytes nor the dispatcher are set, but the
            // package is still sent below.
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
        if (bArr != null && bArr.length > 0) {
            ActiveRequest.getInstance(context2).send(packager.pendingData);
            ImageDecoder.log("最终发送的2 =" + packager.pendingData.length);
            // Emptied after sending so that a repeated run sends nothing.
            packager.pendingData = new byte[0];
        }
        return qm.n_2.a;
    }
}
