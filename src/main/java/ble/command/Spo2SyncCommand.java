/*
 * Syncs blood-oxygen readings for a list of days, bounded by the timer inherited from
 * TimedCommand. execute starts the timer, registers the inner callback under this command's UUID
 * and sends a built packet through the active session. On status 124 the callback stops the timer
 * and unregisters. It then reads each date's rows from the oxygen table and turns their
 * minute-of-day times into timestamps. The result is delivered as one Success list. If the timer
 * fires first, onTimeout stops it, unregisters, passes false to Callbacks.deliver and removes the
 * request.
 */
package ble.command;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreSp02;
import titan.commons.RETSpo2;

import session.ActiveRequest;
import ble.BleHelper;
import ble.CommandCallback;
import ble.PacketBuilder;
import protocol.CommandStatus;
import devicedata.OxygenRecord;
import kotlin.jvm.internal.Intrinsics;
import app.logging.LogLevel;
import app.logging.Logger2;
import text.StringFormatter;
import app.dispatch.TimedCommand;
import app.util2.CommonUtils;

public final class Spo2SyncCommand extends TimedCommand implements Command {
    /**
     * Receives the Success list from the status callback, or the false delivery from onTimeout.
     */
    public DataCallback<ArrayList<CoreSp02>> dataCallback;
    public final CommandCallback callback;
    /**
     * The days to read back on status 124; when null, an empty Success list is delivered.
     */
    public List<? extends Date> syncDates;
    public final UUID uuid;

    public final UUID getUuid() {
        UUID uid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uid, "uuid");
        return uid;
    }

    public Spo2SyncCommand(DataCallback<ArrayList<CoreSp02>> dataCallback) {
        // Passes 50000L and 1 to TimedCommand; onTimeout below is the override invoked on the
        // inherited timer's expiry.
        super(50000L, 1);
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        this.callback = new CommandCallback() {
            @Override
            public void onStatusChange(boolean success, int status) {
                String message = StringFormatter.concat("ETSpo2Command.class: , Result =", success, ", Status= ", status);
                Logger2.log(message, null, 6);
                // Status 124 is the only status acted on; other statuses leave the timer running
                // and the callback registered.
                if (status == 124) {
                    Spo2SyncCommand spo2SyncCommand = Spo2SyncCommand.this;
                    // The timer is stopped before any other step of the success path.
                    spo2SyncCommand.stop();
                    BleCommandManager bleCommandManager = BleCommandManager.instance;
                    Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
                    bleCommandManager.unregisterCallbacks(spo2SyncCommand.getUuid());
                    Spo2SyncCommand spo2SyncCommand2 = Spo2SyncCommand.this;
                    Objects.requireNonNull(spo2SyncCommand2);
                    ArrayList oxygenList = new ArrayList();
                    List<? extends Date> dates = spo2SyncCommand2.syncDates;
                    if (dates != null) {
                        for (Date date : dates) {
                            BleCommandManager bleCommandManager2 = BleCommandManager.instance;
                            Objects.requireNonNull(bleCommandManager2, "Communication manager is not initialized.");
                            BleHelper bleHelper = bleCommandManager2.bleHelper;
                            // Without a BleHelper the date gets no entry; with one, every date
                            // gets an entry, even when no readings survive.
                            if (bleHelper != null) {
                                String calendar = CommonUtils.dateFormat().format(date);
                                ArrayList<OxygenRecord> records;
                                // The query and the cursor walk run while holding the BleHelper's
                                // monitor, so they do not interleave with other code that locks
                                // the same helper.
                                synchronized (bleHelper) {
                                    records = new ArrayList<>();
                                    Cursor cursor = null;
                                    boolean exists;
                                    try {
                                        // Ordered ascending by StartDate, giving every row for
                                        // the date.
                                        cursor = bleHelper.database.query("oxygen_table", null, "calendar=?", new String[]{String.valueOf(calendar)}, null, null, "StartDate ASC");
                                        exists = cursor.getCount() > 0;
                                    } catch (Exception unused) {
                                        exists = false;
                                    }
                                    if (exists) {
                                        int count = cursor.getCount();
                                        if (cursor.moveToFirst()) {
                                            // The loop runs for the row count read before
                                            // iteration and advances with moveToNext after each
                                            // row.
                                            for (int index = 0; index < count; index++) {
                                                records.add(new OxygenRecord(calendar, cursor.getString(cursor.getColumnIndex("StartDate")), cursor.getInt(cursor.getColumnIndex("time")), cursor.getInt(cursor.getColumnIndex("oxygen_value"))));
                                                cursor.moveToNext();
                                            }
                                        }
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                TreeMap<Long, Integer> oxygenByTime = new TreeMap<>();
                                Calendar cal = CommonUtils.newEnglishCalendar();
                                cal.setTime(CommonUtils.startOfDay(date));
                                for (OxygenRecord oxygenRecord : records) {
                                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; the
                                    // time column is minutes of the day, so 445 becomes 07:25 on
                                    // the sync date.
                                    cal.set(11, oxygenRecord.time / 60);
                                    cal.set(12, oxygenRecord.time % 60);
                                    int oxygenValue = oxygenRecord.oxygenValue;
                                    // Only values from 1 to 254 are kept; readings at two rows
                                    // sharing the same minute collapse into one key, and the later
                                    // row wins.
                                    if (1 <= oxygenValue && oxygenValue < 255) {
                                        oxygenByTime.put(cal.getTimeInMillis(), oxygenRecord.oxygenValue);
                                    }
                                }
                                oxygenList.add(new RETSpo2(date, 0, oxygenByTime));
                            }
                        }
                    }
                    // All dates are delivered in one Success list, and the request is removed
                    // afterwards.
                    spo2SyncCommand2.dataCallback.onResult(new CommandResult.Success<>(oxygenList));
                    BleCommandManager bleCommandManager3 = BleCommandManager.instance;
                    Objects.requireNonNull(bleCommandManager3, "Communication manager is not initialized.");
                    bleCommandManager3.removeRequest(spo2SyncCommand2.getUuid());
                }
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onResumed() {
            }

            @Override
            public void onDataChanged(int code, int current, int total, CommandStatus commandStatus) {
            }

            @Override
            public void onDataResult(boolean success, int type, byte[] data) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onWriteStatus(int progress) {
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onStarted() {
            }
        };
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        // The timer starts before anything else, so it also covers the no-session case below.
        start();
        Logger2.log("ETSpo2Command.class: , SyncDates =" + new Gson().toJson(this.syncDates), null, 6);
        BleCommandManager bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
        bleCommandManager.registerCallback(getUuid(), this.callback);
        BleCommandManager bleCommandManager2 = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager2, "Communication manager is not initialized.");
        ActiveRequest activeRequest = bleCommandManager2.sessionHelper;
        // With no session, the method returns after registering the callback and sends nothing; no
        // result is delivered here.
        if (activeRequest == null) {
            return;
        }
        activeRequest.send(PacketBuilder.forContext(activeRequest.context).build(12));
    }

    @Override
    public void onTimeout() {
        LogLevel logLevel = LogLevel.ERROR;
        // Timeout teardown: stop the timer, unregister the callback, pass false to
        // Callbacks.deliver, then remove the request.
        Logger2.log("ETSpo2Command.class: , APP Time out", logLevel, 4);
        stop();
        BleCommandManager bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
        bleCommandManager.unregisterCallbacks(getUuid());
        Callbacks.deliver(false, this.dataCallback);
        BleCommandManager bleCommandManager2 = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager2, "Communication manager is not initialized.");
        bleCommandManager2.removeRequest(getUuid());
    }
}
