/*
 * Packs several unrelated callbacks into one class that holds two untyped references and a long,
 * and reinterprets them per entry point. As a binding-status listener it forwards the status,
 * updates the communication manager's bond record and timeout, and posts bond events. As a
 * database operation it accumulates dropped-event counts, and as a queued task it schedules a
 * device at a delay from now. Each entry point casts the fields to the types it expects, so an
 * instance must be built with arguments that match the method that will run it.
 */
package app.binding;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import app.camera2.CursorChecks;
import app.core.model.AppEventBus;
import app.dispatch.CommunicationManager;
import app.dispatch.DelayedTaskRunnable;
import app.logging.Logger2;
import app.util.Builders;
import callback.Callback;
import codec.Codec;
import device.Device;
import drop.DroppedEvent;
import event.EventDispatcher;
import status.BindingStatusListener;
import store.DbUtil;
import sync.TaskQueue;
import titan.commons.DaFitBindingTimeReceiverData;

public final class BondStatusHandler implements TaskQueue.Task, DbUtil.Operation, EventDispatcher.Handler2, BindingStatusListener {
    public final long bondTime;
    public final Object listener;
    public final Object owner;

    /**
     * The long is read as a bond time, a dropped-event count or a delay, depending on which method
     * later runs.
     */
    public BondStatusHandler(final Object listener, final Object owner, final long bondTime) {
        this.listener = listener;
        this.owner = owner;
        this.bondTime = bondTime;
    }

    @Override
    public final void onBindingStatus(final int n) {
        final long bondTime = this.bondTime;
        final BindingStatusListener statusListener = (BindingStatusListener) this.listener;
        final CommunicationManager manager = (CommunicationManager) this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
        final String message = "BINDING_STATUS " + n + " bondTime=" + bondTime;
        System.out.println(message);
        Logger2.log(message, null, 6);
        // Status 1 is handled as bonded and 0 as unbonded, while 2 is only forwarded; any other
        // value is just logged.
        switch (n) {
            default -> {}
            case 2 -> {
                if (statusListener != null) {
                    statusListener.onBindingStatus(2);
                }
            }
            case 1 -> {
                if (statusListener != null) {
                    statusListener.onBindingStatus(1);
                }
                // The timestamp is boxed from a primitive long, so the BONDED event below is
                // posted for every bonded status.
                final Long lastBondDateTimestamp = bondTime;
                manager.lastBondTime = lastBondDateTimestamp;
                if (lastBondDateTimestamp != null) {
                    final long longValue = lastBondDateTimestamp;
                    final AppEventBus bus = AppEventBus.INSTANCE;
                    final DaFitBindingTimeReceiverData message2 = new DaFitBindingTimeReceiverData(longValue, "BONDED");
                    AppEventBus.events.post(message2);
                }
                Logger2.log(Builders.newBuilder("BINDING_STATUS BONDED, lastBondTime = ").append(manager.lastBondTime).toString(), null, 6);
                // Cancelling the pending timeout before onBonded keeps the timeout from firing
                // after the bond has succeeded.
                manager.handler.removeCallbacks(manager.timeoutRunnable);
                manager.onBonded();
            }
            case 0 -> {
                if (statusListener != null) {
                    statusListener.onBindingStatus(0);
                }
                final AppEventBus bus2 = AppEventBus.INSTANCE;
                final DaFitBindingTimeReceiverData message3 = new DaFitBindingTimeReceiverData(0L, "UNBONDED");
                AppEventBus.events.post(message3);
                // The assignment inside append clears lastBondTime and logs the cleared value.
                Logger2.log(Builders.newBuilder("BINDING_STATUS UNBONDED, lastBondTime = ").append(manager.lastBondTime = null).toString(), null, 6);
                manager.handler.removeCallbacks(manager.timeoutRunnable);
                // After unbonding, a follow-up task with code 3 runs on the manager's handler two
                // seconds later, and the manager is flagged as unbonded.
                manager.handler.postDelayed(new DelayedTaskRunnable(manager, 3), 2000L);
                manager.unbonded = true;
            }
        }
    }

    public BondStatusHandler(final long bondTime, final BindingStatusListener listener, final CommunicationManager owner) {
        this.bondTime = bondTime;
        this.listener = listener;
        this.owner = owner;
    }

    // Adds to the dropped count of an existing row, or inserts a new row.
    @Override
    public final Object apply(final Object o) {
        // Here the first field is the log source name, the second is the drop reason whose number
        // keys the row, and the long is the count to add; for example, a stored count of 5 with a
        // count of 3 becomes 8.
        final String logSourceName = (String) this.listener;
        final DroppedEvent.Reason dropEventCode = (DroppedEvent.Reason) this.owner;
        final long eventCount = this.bondTime;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) o;
        final Codec codec = DbUtil.DEFAULT_CODEC;
        if (!(Boolean) DbUtil.withCursor(sqLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[] { logSourceName, Integer.toString(dropEventCode.getNumber()) }), CursorChecks.HAS_ROW)) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSourceName);
            contentValues.put("reason", dropEventCode.getNumber());
            contentValues.put("events_dropped_count", eventCount);
            sqLiteDatabase.insert("log_event_dropped", (String) null, contentValues);
        } else {
            sqLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + eventCount + " WHERE log_source = ? AND reason = ?", new String[] { logSourceName, Integer.toString(dropEventCode.getNumber()) });
        }
        return null;
    }

    @Override
    public final void accept(final Object o) {
        ((Callback) o).onReset();
    }

    @Override
    public final Object execute() {
        // In task form the first field is the service, the second is the device and the long is a
        // delay: with a clock reading of 1000 and a delay of 500, the device is scheduled at 1500.
        final BindingService owner = (BindingService) this.listener;
        final Device bondTime = (Device) this.owner;
        final long bondTime2 = this.bondTime;
        owner.store.scheduleAt(bondTime, owner.clock.now() + bondTime2);
        return null;
    }
}
