/*
 * Collects heart-rate readings for the dates in syncDates once the band says its heart-rate sync
 * is done. execute registers the callback with BleCommandManager under this command's uuid, then
 * asks the ActiveRequest to fetch heart-rate data. The manager forwards band statuses to that
 * callback only while this uuid is the active request. On status 13 the callback unregisters
 * itself, builds one RETHeartRate per date, delivers a Success list and removes the request so the
 * next queued command can start.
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

import titan.commons.CoreHeartRate;
import titan.commons.RETHeartRate;

import session.ActiveRequest;
import ble.BleHelper;
import ble.CommandCallback;
import protocol.CommandStatus;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger2;
import text.StringFormatter;
import app.util2.CommonUtils;

/**
 * Reads the stored heart-rate readings, one RETHeartRate per date in syncDates, from the band
 * SDK's heart_rate_table once the band reports that the heart-rate sync is complete.
 */
public final class HeartRateReadCommand implements Command {
    /** The status with which the band reports the heart-rate sync complete. */
    public static final int SYNC_COMPLETE = 13;
    /**
     * Not final, so it may be replaced before completion. Whatever is here when status 13 arrives
     * gets the list.
     */
    public DataCallback<ArrayList<CoreHeartRate>> dataCallback;
    /**
     * It only hears statuses that the manager's watch callback has no case for, and only while
     * this uuid is active.
     */
    public final CommandCallback callback;
    /** Must be set before execute. If it is null, completion reports success with an empty list. */
    public List<? extends Date> syncDates;
    /**
     * A random uuid made once per command. It keys both the callback maps and the queue entries in
     * BleCommandManager.
     */
    public final UUID uuid;

    public final UUID getUuid() {
        UUID uid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uid, "uuid");
        return uid;
    }

    public HeartRateReadCommand(DataCallback<ArrayList<CoreHeartRate>> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        this.callback = new CommandCallback() {
            @Override
            public void onStatusChange(boolean success, int status) {
                Logger2.log(StringFormatter.concat("ETHeartRateCommand.class: , Result =", success, ", Status= ", status), null, 6);
                // Other statuses are only logged. The request stays active and blocks the queue
                // until status 13 arrives.
                if (status != SYNC_COMPLETE) {
                    return;
                }
                HeartRateReadCommand self = HeartRateReadCommand.this;
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // Unregistering before the reads means later statuses no longer reach this
                // callback.
                manager.unregisterCallbacks(self.getUuid());
                ArrayList heartRateList = new ArrayList();
                List<? extends Date> dates = self.syncDates;
                if (dates != null) {
                    for (Date date : dates) {
                        BleHelper bleHelper = manager.bleHelper;
                        // A null helper skips the date entirely, so the list can be shorter than
                        // syncDates: three dates give an empty list.
                        if (bleHelper == null) {
                            continue;
                        }
                        // The formatted date is matched against the table's calendar column, one
                        // query per date.
                        String calendar = CommonUtils.dateFormat().format(date);
                        TreeMap<Long, Integer> rateByTime = new TreeMap<>();
                        Calendar cal = CommonUtils.newEnglishCalendar();
                        // Each row then overrides only the hour and minute of this day. For
                        // example, time 75 becomes 01:15 on that date.
                        cal.setTime(CommonUtils.startOfDay(date));
                        // Locking the helper keeps other code that locks it out while the cursor
                        // is read.
                        synchronized (bleHelper) {
                            Cursor cursor = null;
                            try {
                                cursor = bleHelper.database.query("heart_rate_table", null, "calendar=?", new String[]{calendar}, null, null, "time ASC");
                                while (cursor.moveToNext()) {
                                    // time is minutes of the day: fields 11 and 12 are HOUR_OF_DAY and MINUTE.
                                    int time = cursor.getInt(cursor.getColumnIndex("time"));
                                    int rate = cursor.getInt(cursor.getColumnIndex("rate"));
                                    cal.set(11, time / 60);
                                    cal.set(12, time % 60);
                                    // Readings of zero or less are dropped. Rows with equal time
                                    // overwrite each other, and the TreeMap keeps the times in
                                    // ascending order.
                                    if (rate > 0) {
                                        rateByTime.put(cal.getTimeInMillis(), rate);
                                    }
                                }
                            } catch (Exception unused) {
                                // A failed query leaves the date with an empty map.
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        heartRateList.add(new RETHeartRate(date, 0, rateByTime));
                    }
                }
                // The caller gets the list before removeRequest starts the next queued command.
                self.dataCallback.onResult(new CommandResult.Success<>(heartRateList));
                manager.removeRequest(self.getUuid());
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
        Logger2.log("ETHeartRateCommand.class: , SyncDates =" + new Gson().toJson(this.syncDates), null, 6);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        // Registering before the request means the completion status already has a receiver when
        // it arrives.
        manager.registerCallback(getUuid(), this.callback);
        ActiveRequest activeRequest = manager.sessionHelper;
        // With no session helper the same cleanup order runs at once, and an empty list is
        // reported as success.
        if (activeRequest == null) {
            manager.unregisterCallbacks(getUuid());
            this.dataCallback.onResult(new CommandResult.Success<>(new ArrayList<CoreHeartRate>()));
            manager.removeRequest(getUuid());
            return;
        }
        // The result comes back later through onStatusChange, not from this call.
        activeRequest.requestHeartRateData();
    }
}
