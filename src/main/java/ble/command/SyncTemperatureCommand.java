/*
 * Reads body-surface temperatures for each date in syncDates once the device signals status 110,
 * building one TemperatureDaily per date. execute() calls the inherited start(), registers the
 * callback under uuid and sends a two-byte request. On status 110 the callback stops, unregisters,
 * reads temperature_table and delivers the list. On status 112 it calls onTimeout(), which
 * overrides the TimedCommand method and stops, unregisters, delivers false and removes the
 * request. Both paths end with removeRequest under the same uuid.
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

import app.core.model.TemperatureDaily;
import app.core.model.TemperatureRecord;
import app.dispatch.TimedCommand;
import app.logging.LogLevel;
import app.logging.Logger2;
import protocol.CommandStatus;
import app.sample.TemperatureSample;
import app.util2.CommonUtils;
import session.ActiveRequest;
import ble.BleHelper;
import ble.CommandCallback;

public final class SyncTemperatureCommand extends TimedCommand implements Command {

    /**
     * Same key for registering, unregistering and removing the request.
     */
    public final UUID uuid = UUID.randomUUID();

    public final CommandCallback callback = new CommandCallback() {
        @Override
        public final void onStarted() {
            // No Use
        }

        @Override
        public final void onStopped() {
            // No Use
        }

        @Override
        public final void onTimeout() {
            // No Use
        }

        @Override
        public final void onStatusChange(boolean result, int status) {
            Logger2.log("ETTemperatureCommand.class: , Result =" + result + ", Status= " + status);
            // Completion path: stop() runs first, pairing with start() in execute(). Any status
            // other than 110 and 112 is only logged.
            if (status == 110) {
                Logger2.log("ETTemperatureCommand.class: " + status);
                SyncTemperatureCommand self = SyncTemperatureCommand.this;
                self.stop();
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.unregisterCallbacks(self.getUuid());
                ArrayList<TemperatureRecord> dailies = new ArrayList<>();
                // A null syncDates delivers success with an empty list.
                List<? extends Date> list = self.syncDates;
                if (list != null) {
                    for (final Date date : list) {
                        BleCommandManager helperManager = BleCommandManager.instance;
                        Objects.requireNonNull(helperManager, "Communication manager is not initialized.");
                        BleHelper helper = helperManager.bleHelper;
                        // With a helper present, a TemperatureDaily is added for the date even
                        // when no valid samples are found. Without a helper, the date is skipped.
                        if (helper != null) {
                            String format = CommonUtils.dateFormat().format(date);
                            ArrayList<TemperatureSample> temperatureSampleArrayList;
                            // The read holds the helper's monitor, so it excludes any other code
                            // synchronized on the same helper during the query and cursor walk.
                            synchronized (helper) {
                                temperatureSampleArrayList = new ArrayList<>();
                                Cursor cursor = null;
                                boolean hasData = true;
                                try {
                                    // Rows for the date are grouped by time and sorted ascending,
                                    // so at most one row per time value comes back.
                                    cursor = helper.database.query("temperature_table", null, "calendar=?", new String[]{String.valueOf(format)}, "time", null, "time asc");
                                    // A zero count and a thrown query both leave hasData false and
                                    // the sample list empty.
                                    if (cursor.getCount() <= 0) {
                                        hasData = false;
                                    }
                                } catch (Exception unused) {
                                    hasData = false;
                                }
                                if (hasData) {
                                    int count = cursor.getCount();
                                    if (cursor.moveToFirst()) {
                                        for (int i = 0; i < count; i++) {
                                            String startDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                                            int time = cursor.getInt(cursor.getColumnIndex("time"));
                                            int type = cursor.getInt(cursor.getColumnIndex("type"));
                                            float bodySurfaceTemperature = cursor.getFloat(cursor.getColumnIndex("body_surface_temperature"));
                                            float bodyTemperature = cursor.getFloat(cursor.getColumnIndex("body_temperature"));
                                            float ambientTemperature = cursor.getFloat(cursor.getColumnIndex("ambient_temperature"));
                                            temperatureSampleArrayList.add(new TemperatureSample(type, format, startDate, time, bodySurfaceTemperature, bodyTemperature, ambientTemperature));
                                            cursor.moveToNext();
                                        }
                                    }
                                }
                                // Closed whether or not rows were read, including when getCount
                                // threw after the query returned.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            // Maps epoch milliseconds to body-surface temperature in time order.
                            // Body and ambient temperatures are read into the samples but not
                            // carried into this map.
                            TreeMap<Long, Float> temperaturePtr = new TreeMap<>();
                            Calendar instance = CommonUtils.newEnglishCalendar();
                            instance.setTime(CommonUtils.startOfDay(date));
                            for (final TemperatureSample next : temperatureSampleArrayList) {
                                // time is read as seconds since midnight. For example, 45300 s is
                                // 755 minutes, giving hour 12 and minute 35; leftover seconds are
                                // dropped.
                                instance.set(11, (next.time / 60) / 60);
                                instance.set(12, (next.time / 60) % 60);
                                int value = (int) next.bodySurfaceTemperature;
                                // Only readings whose whole-number part lies in 1..254 are kept:
                                // 36.6 stays, while 0.4 and 255.0 are dropped. Samples falling in
                                // the same minute overwrite each other, and the last one wins.
                                if (1 <= value && value < 255) {
                                    temperaturePtr.put(instance.getTimeInMillis(), next.bodySurfaceTemperature);
                                }
                            }
                            TemperatureDaily temperatureDaily = new TemperatureDaily(date, temperaturePtr);
                            dailies.add(temperatureDaily);
                        }
                    }
                }
                // The whole list is delivered as one success, then the request is removed.
                self.dataCallback.onResult(new CommandResult.Success<>(dailies));
                BleCommandManager endManager = BleCommandManager.instance;
                Objects.requireNonNull(endManager, "Communication manager is not initialized.");
                endManager.removeRequest(self.getUuid());
            } else if (status == 112) {
                Logger2.log("ETTemperatureCommand.class: , SDK Time out= Result =" + result + ", Status= " + status, LogLevel.ERROR);
                SyncTemperatureCommand.this.onTimeout();
            }
        }


        @Override
        public final void onDataChanged(int syncTotal, int syncStart, int syncEnd, CommandStatus commandStatus) {
            // No Use
        }

        @Override
        public final void onPaused() {
            // No Use
        }

        @Override
        public final void onResumed() {
            // No Use
        }

        @Override
        public final void onWriteStatus(int progress) {
            // No Use
        }

        @Override
        public final void onDataResult(boolean success, int status, byte[] data) {
            // No Use
        }

        @Override
        public final void onCompleted() {
            // No Use
        }
    };

    /**
     * Receives the list of TemperatureDaily records on status 110, or false via Callbacks on
     * failure.
     */
    public DataCallback<ArrayList<TemperatureRecord>> dataCallback;

    public List<? extends Date> syncDates;

    public SyncTemperatureCommand(DataCallback<ArrayList<TemperatureRecord>> dataCallback) {
        // The two values go to TimedCommand, whose start() and stop() bracket each exchange:
        // start() in execute(), and stop() on status 110 or in onTimeout().
        super(15000L, 1);
        this.dataCallback = dataCallback;
    }

    @Override
    public final void execute() {
        // start() runs before the callback is registered and before the request is sent.
        start();
        Logger2.log("ETTemperatureCommand.class: , SyncDates =" + new Gson().toJson(syncDates));
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.registerCallback(getUuid(), callback);
        BleCommandManager requestManager = BleCommandManager.instance;
        Objects.requireNonNull(requestManager, "Communication manager is not initialized.");
        ActiveRequest request = requestManager.sessionHelper;
        if (request != null) {
            // Two raw bytes are sent as they are, without a packet builder. If there is no session
            // helper, nothing is sent, but the callback stays registered.
            request.send(new byte[]{36, -6});
        }
    }

    @Override
    public final void onTimeout() {
        Logger2.log("ETTemperatureCommand.class: , SDK time out");
        // stop() runs first, as on the success path. The callback is then unregistered before
        // false is delivered and the request removed.
        stop();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(getUuid());
        Callbacks.deliver(false, dataCallback);
        BleCommandManager endManager = BleCommandManager.instance;
        Objects.requireNonNull(endManager, "Communication manager is not initialized.");
        endManager.removeRequest(getUuid());
    }

    public final UUID getUuid() {
        return uuid;
    }
}
