package ble;

import java.util.Objects;
import java.util.UUID;

import app.dispatch.TimedCommand;
import app.logging.Logger2;
import ble.command.BleCommandManager;
import ble.command.Command;
import ble.command.CommandResult;
import ble.command.DataCallback;
import protocol.CommandStatus;
import session.ActiveRequest;
import session.ResponseListener;

/**
 * A command of the BleCommandManager family (Curv, Talk S) that sends one message through the band
 * SDK's session: the band's answer ends it with that answer, the 5 s timeout with false; with
 * nothing set to send it ends at once with false and sends nothing. Subclasses name the message.
 */
public abstract class SessionCommand extends TimedCommand implements Command {
    public final DataCallback<Boolean> callback;
    /** The class name the logs give ("WS" + name) and what the send log calls the message. */
    private final String logName;
    private final String what;

    public final ResponseListener listener = new ResponseListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onProgress(int status) {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onSent() {
        }

        @Override
        public void onData(boolean result, int status, byte[] data) {
        }

        @Override
        public void onResult(boolean result, int status) {
            Logger2.log("WS" + logName + ".class: , Result =" + result + ", Status= " + status, null, 6);
            finish(result);
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStatus(int code, int arg1, int arg2, CommandStatus status) {
        }
    };

    protected SessionCommand(String logName, String what, DataCallback<Boolean> callback) {
        super(5000L, 1);
        this.logName = logName;
        this.what = what;
        this.callback = callback;
    }

    /** The id the manager keeps this command's callback and queue place under. */
    protected abstract UUID id();

    /** What is to be sent; null when nothing is set. */
    protected abstract Object message();

    protected abstract void send(ActiveRequest session);

    @Override
    public void execute() {
        start();
        BleCommandManager manager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
        Object message = message();
        if (message == null) {
            finish(false);
            return;
        }
        manager.registerCallback(id(), listener);
        ActiveRequest session = manager.sessionHelper;
        Logger2.log("Watch " + what + " command " + message, null, 6);
        if (session != null) {
            send(session);
        }
    }

    @Override
    public void onTimeout() {
        Logger2.log("WS" + logName + ".class: , App Time out triggered", null, 6);
        finish(false);
    }

    /** Stops the timer, tells the callback and leaves the manager's queue. */
    private void finish(boolean result) {
        stop();
        BleCommandManager manager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
        manager.unregisterCallbacks(id());
        callback.deliver(new CommandResult.Success<>(result));
        manager.removeRequest(id());
    }
}
