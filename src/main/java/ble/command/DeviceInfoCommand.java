/*
 * Requests device info over a BLE session as a timed command. execute calls start, registers
 * commandListener with the shared BleCommandManager under this command's random UUID, and writes a
 * one-byte request through the session. The command ends either in onStatusChange with status 7 or
 * in onTimeout. Both paths stop, unregister the callbacks and remove the request under that same
 * UUID. BleCommandManager.instance must be set before any of these run, or requireNonNull throws a
 * NullPointerException with the given message.
 */
package ble.command;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.core.model.RcDeviceInfo;
import app.dispatch.DispatchRunnable;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import protocol.CommandStatus;
import session.ActiveRequest;
import ble.CommandCallback;

public final class DeviceInfoCommand extends TimedCommand implements Command {
    public final DataCallback<RcDeviceInfo> dataCallback;
    /**
     * Starts as the same object as dataCallback. onTimeout delivers through this field while a
     * failed status uses dataCallback, so reassigning it redirects only the timeout result.
     */
    public DataCallback<RcDeviceInfo> callback;
    /**
     * Only onStatusChange acts; every other callback ignores its event.
     */
    public final CommandCallback commandListener;

    @Override
    public final void execute()
    {
        start();
        Logger2.d("WSGetDeviceInfoCommand.class Curv Get Device info get Command", null, 6);

        BleCommandManager bleCommandManager;

        bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");

        // Registered before the write below, so the listener is already in place when the device
        // answers.
        bleCommandManager.registerCallback(getUuid(), this.commandListener);

        // Reads the static instance again rather than reusing the local value.
        bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");

        ActiveRequest request = bleCommandManager.sessionHelper;
        // With no session, nothing is written, and the command can still end through onTimeout
        // because the listener stays registered.
        if (request != null) {
            // 0xA1 requests the device info
            byte[] payload = new byte[]{(byte)161};
            request.write(payload);
        }

    }

    /**
     * Random per instance; it keys both the callback registration and the request removal.
     */
    public final UUID uuid;

    public final UUID getUuid() {
        return this.uuid;
    }

    @Override
    public final void onTimeout()
    {
        Logger2.d("WSGetDeviceInfoCommand.class , App Time out triggered", null, 6);
        this.stop();

        BleCommandManager bleCommandManager;

        bleCommandManager = BleCommandManager.instance;

        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");

        bleCommandManager.unregisterCallbacks(getUuid());

        // Failure is reported as false through the mutable callback before the request is removed.
        Callbacks.deliver(false, callback);

        bleCommandManager = BleCommandManager.instance;

        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");

        bleCommandManager.removeRequest(getUuid());
    }

    public DeviceInfoCommand(DataCallback<RcDeviceInfo> dataCallback)
    {
        super(20000L, 1);
        this.dataCallback = dataCallback;
        callback = dataCallback;

        commandListener = new CommandCallback() {
            @Override
            public final void onStarted() {
            }

            @Override
            public final void onStopped() {
            }

            @Override
            public final void onDataChanged(int command, int value, int type, CommandStatus status) {
            }

            @Override
            public final void onWriteStatus(int progress) {
            }

            @Override
            public final void onPaused() {
            }

            @Override
            public final void onResumed() {
            }

            @Override
            public final void onDataResult(boolean success, int status, byte[] data) {
            }

            @Override
            public final void onStatusChange(boolean success, int status)
            {
                // Any status other than 7 is only logged and leaves the command registered.
                Logger2.d("WSGetDeviceInfoCommand.class , Result =" + success + ", Status= " + status, null, 6);

                BleCommandManager bleCommandManager;

                // Status 7 completes the command
                if (status == 7)
                {
                    // Cleanup follows the same order as onTimeout: stop, unregister, then remove
                    // the request.
                    stop();
                    bleCommandManager = BleCommandManager.instance;
                    Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");

                    bleCommandManager.unregisterCallbacks(getUuid());
                    bleCommandManager = BleCommandManager.instance;
                    Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");

                    bleCommandManager.removeRequest(getUuid());

                    if (success)
                    {
                        // On success no data is delivered here; a DispatchRunnable holding this
                        // command is posted to the main thread after 2000 ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(DeviceInfoCommand.this, 4), 2000L);
                    }
                    else {
                        // A failed status is delivered at once as false through dataCallback
                        // rather than the callback field.
                        Callbacks.deliver(success, dataCallback);
                    }
                }
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onTimeout() {
            }
        };

        // Assigned after the listener is built, which works because the listener reads getUuid
        // only when an event arrives.
        this.uuid = UUID.randomUUID();
    }
}
