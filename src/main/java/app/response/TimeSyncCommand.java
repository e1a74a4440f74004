/*
 * Holds an optional CoreSteps listener and a random key, and sends a date to the
 * BluetoothCommManager. setTime encodes a Date's year, month and day into a 10-byte payload and
 * queues a TimeSyncTask carrying this command's key. execute reports false to the listener through
 * TextUtils2.postResult.
 */
package app.response;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import app.watch.TaskPackage;
import titan.commons.CoreSteps;

import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

public final class TimeSyncCommand implements KeyedCommand {
    public ResultListener<CoreSteps> listener;
    public final UUID key;
    public TreeMap<Integer, byte[]> pending;
    public int sequence;

    public TimeSyncCommand() {
        this.pending = new TreeMap<>();
        this.key = UUID.randomUUID();
    }

    public final TimeSyncCommand setTime(Date time) {
        // The shift and casts split the year: 0x07E8 gives 0x07 and 0xE8, which is stored as the
        // signed byte -24. Month and day are each cast straight to one byte.
        int year = CommonUtils.yearOf(time);
        // The year is sent high byte first, followed by month and day.
        byte[] byteArray = {-66, 2, 1, -2, (byte) (year >> 8), (byte) year, (byte) CommonUtils.monthOfYear(time), (byte) CommonUtils.dayOfMonth(time), (byte) 0, (byte) 0};
        BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
        // Throws NullPointerException with this message when the manager was never initialized,
        // and nothing is queued in that case.
        Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
        bluetoothCommManager.handleCharacteristicRequest(new TimeSyncTask(byteArray, this));
        // Returns this, so the caller keeps the command whose key matches the queued task and can
        // set its listener.
        return this;
    }

    // setTime under the name Reflex3SyncHelper calls (a DatedStepsRequest).
    public final TimeSyncCommand setDate(Date date) {
        return setTime(date);
    }

    @Override
    public final void execute() {
        ResultListener<CoreSteps> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    /**
     * A zero-argument Kotlin function that, when invoked, packages the date payload with the
     * owning command's key.
     */
    public static final class TimeSyncTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final byte[] payload;

        public final TimeSyncCommand owner;

        public TimeSyncTask(byte[] payload, TimeSyncCommand owner) {
            super(0);
            this.payload = payload;
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            return new TaskPackage(new kotlin.Pair<>("", ""), true, this.payload, owner.getKey());
        }
    }
}
