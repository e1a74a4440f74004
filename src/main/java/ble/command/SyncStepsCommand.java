/*
 * Requests stored step data from the band. Once the device reports status 2, it reads each date in
 * syncDates from the helper's local database and returns one StepsDaily per date that has data.
 * start() registers the anonymous callback under uuid and sends the request packet. onStatusChange
 * then either builds the result on status 2 or reports failure on status 92; in both cases it
 * unregisters the callback and removes the request under the same uuid. syncDates is read when the
 * completion status arrives. Daily totals come from step_total_table and are then increased by the
 * helper's sports records for the same day.
 */
package ble.command;

import kotlin.math.MathKt;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yc.pedometer.sdk.BluetoothLeService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import titan.commons.CoreSteps;
import titan.commons.StepsSlotData;


import app.core.model.ActivityIntensity;
import app.core.model.StepsDaily;
import app.logging.LogLevel;
import app.logging.Logger2;
import protocol.CommandStatus;
import devicedata.DailySteps;
import devicedata.HourSteps;
import devicedata.RunHourSteps;
import devicedata.WalkHourSteps;
import app.util2.CommonUtils;
import session.ActiveRequest;
import ble.BleHelper;
import ble.CommandCallback;
import ble.PacketBuilder;
import app.vision.ImageUtils;

public final class SyncStepsCommand implements Command {

    /**
     * Key shared by registerCallback, unregisterCallbacks and removeRequest, so all three act on
     * the same entry for this command.
     */
    public final UUID uuid = UUID.randomUUID();

    /**
     * Only onStatusChange reacts. Every other event is ignored, so progress and raw data results
     * never produce output here.
     */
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
            Logger2.log("ETStepsCommand.class: , Result =" + result + ", Status= " + status);
            // Status 2 is the completion path. The result is read from the local database, not
            // from this method's arguments. The callback is unregistered before the database
            // reads, and the request is removed only after the result has been delivered.
            if (status == 2) {
                final SyncStepsCommand self = SyncStepsCommand.this;
                BleCommandManager manager = BleCommandManager.instance;
                // Each lookup of the manager singleton throws NullPointerException with this
                // message if it is unset.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.unregisterCallbacks(self.getUuid());
                ArrayList<CoreSteps> dailies = new ArrayList<>();
                // A null syncDates yields a successful result with an empty list, not a failure.
                List<? extends Date> list = self.syncDates;
                if (list != null) {
                    for (final Date date : list) {
                        BleCommandManager helperManager = BleCommandManager.instance;
                        Objects.requireNonNull(helperManager, "Communication manager is not initialized.");
                        final BleHelper helper = helperManager.bleHelper;
                        StepsDaily daily;
                        // With no helper, neither the step table nor the sports query below is
                        // read, and the date is left out of the result.
                        if (helper != null) {
                            // The formatted date is the key for both the step_total_table query
                            // and querySports, so both sources are matched on the same dateFormat
                            // string.
                            String format = CommonUtils.dateFormat().format(date);
                            Cursor cursor = null;
                            boolean hasData;
                            try {
                                cursor = helper.database.query("step_total_table", null, "date=?", new String[]{String.valueOf(format)}, null, null, null);
                                // A thrown query and a zero count both mean no data. If the query
                                // itself threw, cursor stays null.
                                hasData = cursor.getCount() > 0;
                            } catch (Exception unused) {
                                hasData = false;
                            }
                            DailySteps dailySteps = null;
                            if (hasData) {
                                ArrayList<HourSteps> hourSteps = new ArrayList<>();
                                ArrayList<RunHourSteps> runHourSteps = new ArrayList<>();
                                ArrayList<WalkHourSteps> walkHourSteps = new ArrayList<>();
                                if (cursor.moveToFirst()) {
                                    // Every row is parsed, but dailySteps is reassigned per row.
                                    // When several rows share the date, only the last one reaches
                                    // the totals below.
                                    for (int row = 0; row < cursor.getCount(); row++) {
                                        int steps = cursor.getInt(cursor.getColumnIndex("step"));
                                        float calories = cursor.getFloat(cursor.getColumnIndex("calories"));
                                        float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                        String hourDetails = cursor.getString(cursor.getColumnIndex("hour_details_array"));
                                        // hour_details_array holds a JSON array of two-element
                                        // arrays of numeric strings, [time, steps]. An empty
                                        // column or unparsable JSON leaves hourSteps null, while a
                                        // single bad entry is only skipped.
                                        if (!TextUtils.isEmpty(hourDetails)) {
                                            // A fresh list per row stops one row's hours from
                                            // being appended to the previous row's list.
                                            hourSteps = new ArrayList<>();
                                            JSONArray hourArray = null;
                                            try {
                                                hourArray = new JSONArray(hourDetails);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            if (hourArray != null) {
                                                for (int index = 0; index < hourArray.length(); index++) {
                                                    try {
                                                        hourSteps.add(new HourSteps(Integer.valueOf((String) hourArray.getJSONArray(index).get(0)), Integer.valueOf((String) hourArray.getJSONArray(index).get(1))));
                                                    } catch (NumberFormatException | JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                hourSteps = null;
                                            }
                                        } else {
                                            hourSteps = null;
                                        }
                                        int runSteps = cursor.getInt(cursor.getColumnIndex("run_steps"));
                                        float runCalories = cursor.getFloat(cursor.getColumnIndex("run_calories"));
                                        float runDistance = cursor.getFloat(cursor.getColumnIndex("run_distance"));
                                        int runDuration = cursor.getInt(cursor.getColumnIndex("run_duration"));
                                        String runDetails = cursor.getString(cursor.getColumnIndex("run_hour_details_array"));
                                        // Run details follow the same scheme with five
                                        // numeric-string fields per entry, passed to RunHourSteps
                                        // in order. The list is null on an empty column or
                                        // unparsable JSON.
                                        if (!TextUtils.isEmpty(runDetails)) {
                                            runHourSteps = new ArrayList<>();
                                            JSONArray runArray = null;
                                            try {
                                                runArray = new JSONArray(runDetails);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            if (runArray != null) {
                                                for (int index = 0; index < runArray.length(); index++) {
                                                    try {
                                                        runHourSteps.add(new RunHourSteps(Integer.valueOf((String) runArray.getJSONArray(index).get(0)), Integer.valueOf((String) runArray.getJSONArray(index).get(1)), Integer.valueOf((String) runArray.getJSONArray(index).get(2)), Integer.valueOf((String) runArray.getJSONArray(index).get(3)), Integer.valueOf((String) runArray.getJSONArray(index).get(4))));
                                                    } catch (NumberFormatException | JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                runHourSteps = null;
                                            }
                                        } else {
                                            runHourSteps = null;
                                        }
                                        int walkSteps = cursor.getInt(cursor.getColumnIndex("walk_steps"));
                                        float walkCalories = cursor.getFloat(cursor.getColumnIndex("walk_calories"));
                                        float walkDistance = cursor.getFloat(cursor.getColumnIndex("walk_distance"));
                                        int walkDuration = cursor.getInt(cursor.getColumnIndex("walk_duration"));
                                        String walkDetails = cursor.getString(cursor.getColumnIndex("walk_hour_details_array"));
                                        // Walk details also carry five fields per entry, read by
                                        // position and passed to WalkHourSteps in the same order.
                                        // Each parsed entry is logged together with the whole
                                        // source string.
                                        if (!TextUtils.isEmpty(walkDetails)) {
                                            walkHourSteps = new ArrayList<>();
                                            JSONArray walkArray = null;
                                            try {
                                                walkArray = new JSONArray(walkDetails);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            if (walkArray != null) {
                                                for (int index = 0; index < walkArray.length(); index++) {
                                                    try {
                                                        int time = Integer.valueOf((String) walkArray.getJSONArray(index).get(0));
                                                        int startWalkTime = Integer.valueOf((String) walkArray.getJSONArray(index).get(1));
                                                        int endWalkTime = Integer.valueOf((String) walkArray.getJSONArray(index).get(2));
                                                        int fourthValue = Integer.valueOf((String) walkArray.getJSONArray(index).get(3));
                                                        int slotWalkSteps = Integer.valueOf((String) walkArray.getJSONArray(index).get(4));
                                                        ImageUtils.logInfoTagged("JsonObjectUntil", "time =" + time + ",walkSteps =" + slotWalkSteps + ",startWalkTime =" + startWalkTime + ",endWalkTime =" + endWalkTime + ",jsonString =" + walkDetails);
                                                        walkHourSteps.add(new WalkHourSteps(time, startWalkTime, endWalkTime, fourthValue, slotWalkSteps));
                                                    } catch (NumberFormatException | JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                walkHourSteps = null;
                                            }
                                        } else {
                                            walkHourSteps = null;
                                        }
                                        ImageUtils.logInfoTagged("UTESQLOperate", "queryRunWalkInfo stepCalendar =" + format + ",walkSteps =" + walkSteps + ",walkHourDetails =" + walkDetails);
                                        ImageUtils.logInfoTagged("UTESQLOperate", "queryRunWalkInfo stepCalendar =" + format + ",runSteps =" + runSteps + ",runHourDetails =" + runDetails);
                                        dailySteps = new DailySteps(format, steps, calories, distance, runSteps, runCalories, runDistance, runDuration, walkSteps, walkCalories, walkDistance, walkDuration, hourSteps, runHourSteps, walkHourSteps);
                                        cursor.moveToNext();
                                    }
                                }
                            }
                            // The cursor is closed whether or not rows were read, including when
                            // getCount threw after the query returned.
                            if (cursor != null) {
                                cursor.close();
                            }
                            // Only hourly step slots feed the map. Run and walk hour lists are
                            // parsed into DailySteps but contribute here only through the summed
                            // run and walk durations.
                            if (dailySteps != null) {
                                long totalSteps = dailySteps.steps;
                                // Calories are rounded to the nearest whole number. Distance is
                                // scaled by 1000 before rounding, e.g. 2.3456 becomes 2346.
                                long totalCalories = MathKt.roundToLong(dailySteps.calories);
                                long totalDistance = MathKt.roundToLong(dailySteps.distance * 1000);
                                // Duration is the plain sum of run and walk durations, e.g. 20 +
                                // 35 = 55.
                                long duration = dailySteps.runDuration + dailySteps.walkDuration;
                                List<HourSteps> hourList = dailySteps.stepOneHourArrayInfo;
                                TreeMap<Long, StepsSlotData> slots = new TreeMap<>();
                                // The calendar starts at midnight of the synced date, and its hour
                                // and minute are overwritten for each slot. Fields 11 and 12 are
                                // Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                                Calendar instance = CommonUtils.newEnglishCalendar();
                                instance.setTime(CommonUtils.startOfDay(date));
                                for (HourSteps next : hourList != null ? hourList : new ArrayList<HourSteps>()) {
                                    // next.time is read as minutes since midnight, so 540 sets
                                    // 09:00 and 90 sets 01:30.
                                    instance.set(11, next.time / 60);
                                    instance.set(12, next.time % 60);
                                    int time = next.time;
                                    // Times of 100 minutes or more are moved back one hour. For
                                    // example, 540 ends at 08:00, while 90 stays at 01:30.
                                    if (time != 0 && time >= 100) {
                                        instance.add(11, -1);
                                    }
                                    long slotSteps = next.steps;
                                    // Slots are keyed by epoch milliseconds in a TreeMap, so they
                                    // iterate in time order. Two entries landing on the same
                                    // minute keep only the later one. Intensity is NONE and the
                                    // other counters are zero.
                                    slots.put(instance.getTimeInMillis(), new StepsSlotData(ActivityIntensity.NONE, slotSteps, 0L, 0L, 0L, false));
                                }
                                daily = new StepsDaily(date, 60, totalSteps, totalCalories, totalDistance, duration, slots);
                            } else {
                                daily = null;
                            }
                        } else {
                            daily = null;
                        }
                        BleCommandManager statusManager = BleCommandManager.instance;
                        Objects.requireNonNull(statusManager, "Communication manager is not initialized.");
                        BleHelper helper2 = statusManager.bleHelper;
                        if (helper2 != null) {
                            // Sports records for the date are added on top of the database totals.
                            // If the day had no step row, an empty StepsDaily is created on the
                            // first record, so a day with only sports data still appears.
                            for (CommandStatus commandStatus : helper2.querySports(CommonUtils.dateFormat().format(date))) {
                                if (daily == null) {
                                    daily = new StepsDaily(date, 60, 0L, 0L, 0L, 0L, new TreeMap<>());
                                }
                                daily.totalSteps += (long) commandStatus.steps;
                                daily.totalCalories += (long) commandStatus.calories;
                                float previousDistance = daily.totalDistance;
                                // Sports distance is scaled by 1000 and truncated rather than
                                // rounded. For example, a previous 2346 plus a distance of 1.2
                                // gives 3546.
                                daily.totalDistance = (long) (commandStatus.distance * 1000 + previousDistance);
                            }
                        }
                        // Dates with neither a step row nor sports records are left out, so the
                        // list can be shorter than syncDates.
                        if (daily != null) {
                            dailies.add(daily);
                        }
                    }
                }
                // The whole list is delivered as one success, possibly empty. The request is
                // removed only after onResult returns.
                self.dataCallback.onResult(new CommandResult.Success<>(dailies));
                BleCommandManager endManager = BleCommandManager.instance;
                Objects.requireNonNull(endManager, "Communication manager is not initialized.");
                endManager.removeRequest(self.getUuid());
            } else if (status == 92) {
                Logger2.log("ETStepsCommand.class: , SDK Time out= Result =" + result + ", Status= " + status, LogLevel.ERROR);
                SyncStepsCommand self1 = SyncStepsCommand.this;
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.unregisterCallbacks(self1.getUuid());
                Callbacks.deliver(false, self1.dataCallback);
                BleCommandManager endManager = BleCommandManager.instance;
                Objects.requireNonNull(endManager, "Communication manager is not initialized.");
                endManager.removeRequest(self1.getUuid());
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
     * Receives the list of daily step records on status 2, or the failure delivered on status 92.
     */
    public DataCallback<ArrayList<CoreSteps>> dataCallback;

    /**
     * Dates to read back, assigned by the caller. They are logged in start() and read again when
     * status 2 arrives; null gives an empty result.
     */
    public List<? extends Date> syncDates;

    public SyncStepsCommand(DataCallback<ArrayList<CoreSteps>> dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public final void start() {
        // Registration comes before the send, so the callback is in place before any status the
        // request leads to. When sessionHelper is null, nothing is sent, yet the callback remains
        // registered.
        Logger2.log("ETStepsCommand.class: , SyncDates =" + new Gson().toJson(syncDates));
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.registerCallback(getUuid(), callback);
        BleCommandManager requestManager = BleCommandManager.instance;
        Objects.requireNonNull(requestManager, "Communication manager is not initialized.");
        final ActiveRequest request = requestManager.sessionHelper;
        if (request != null) {
            BluetoothLeService service = request.getService();
            if (service != null) {
                // The 92 passed here is the same status that onStatusChange handles as its failure
                // branch.
                service.S(20000, 92);
            }
            // The packet is built for the request's context with argument 1 and sent once.
            request.send(PacketBuilder.forContext(request.context).build(1));
        }
    }

    public final UUID getUuid() {
        return uuid;
    }
}
