/*
 * Syncs sleep records for a list of days by asking the active session for sleep data, then reading
 * the results out of the local database once the device reports a status. execute registers the
 * inner callback under this command's UUID and calls requestSleepData. When status 5 arrives, the
 * callback does several things for each date in syncDates: it loads the stored status array,
 * merges it into sleep segments, totals the time per stage, and turns the segments into
 * timestamped SleepItem entries. It then delivers all days in one Success result. A missing
 * session or status 93 instead unregisters the callback, passes false to Callbacks.deliver and
 * removes the request.
 */
package ble.command;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import titan.commons.CoreSleep;
import titan.commons.RETSleep;

import session.ActiveRequest;
import ble.BleHelper;
import ble.CommandCallback;
import protocol.CommandStatus;
import devicedata.SleepInfo;
import devicedata.SleepStatusItem;
import devicedata.SleepTimeInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger2;
import app.core.model.SleepItem;
import app.core.model.SleepStage;
import text.StringFormatter;
import app.util2.CommonUtils;
import app.vision.ImageUtils;

public final class SleepSyncCommand implements Command {
    /**
     * Receives either one Success holding the list of RETSleep entries, or a false delivery
     * through Callbacks.deliver on the failure paths; the field is not final, so a caller can swap
     * it before execute.
     */
    public DataCallback<ArrayList<CoreSleep>> dataCallback;
    public final CommandCallback callback;
    /**
     * The days to read back once status 5 arrives; it must be set before then, and if it is still
     * null the callback delivers an empty Success list.
     */
    public List<? extends Date> syncDates;
    /**
     * Random per instance and used as the key for registering and unregistering the callback and
     * for removing the request, so every manager call in this class refers to the same entry.
     */
    public final UUID uuid;

    public final UUID getUuid() {
        UUID uid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uid, "uuid");
        return uid;
    }

    public SleepSyncCommand(DataCallback<ArrayList<CoreSleep>> dataCallback) {
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        // Only onStatusChange does any work; the other overrides below are empty, so progress,
        // data and timeout events from the manager are ignored by this command.
        this.callback = new CommandCallback() {
            @Override
            public void onStatusChange(boolean success, int status) {
                String message = StringFormatter.concat("ETSleepCommand.class: , Result =", success, ", Status= ", status);
                Logger2.log(message, null, 6);
                // Status 5 falls through to the read-back below and status 93 tears the command
                // down; any other status returns without touching anything, leaving the callback
                // registered for a later status.
                if (status != 5) {
                    if (status == 93) {
                        Logger2.log("ETSleepCommand.class: , OFFLINE_SLEEP_SYNC_TIMEOUT: SDK Time out triggered", null, 6);
                        SleepSyncCommand sleepSyncCommand = SleepSyncCommand.this;
                        Objects.requireNonNull(sleepSyncCommand);
                        BleCommandManager bleCommandManager = BleCommandManager.instance;
                        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
                        // Teardown order: the callback is unregistered first, the false result is
                        // delivered next, and the request is removed last.
                        bleCommandManager.unregisterCallbacks(sleepSyncCommand.getUuid());
                        Callbacks.deliver(false, sleepSyncCommand.dataCallback);
                        BleCommandManager bleCommandManager2 = BleCommandManager.instance;
                        Objects.requireNonNull(bleCommandManager2, "Communication manager is not initialized.");
                        bleCommandManager2.removeRequest(sleepSyncCommand.getUuid());
                        return;
                    }
                    return;
                }
                SleepSyncCommand sleepSyncCommand2 = SleepSyncCommand.this;
                Objects.requireNonNull(sleepSyncCommand2);
                BleCommandManager bleCommandManager3 = BleCommandManager.instance;
                Objects.requireNonNull(bleCommandManager3, "Communication manager is not initialized.");
                // The callback is unregistered before the database work starts, so the rest of
                // this method runs once for this registration.
                bleCommandManager3.unregisterCallbacks(sleepSyncCommand2.getUuid());
                SleepSyncCommand sleepSyncCommand3 = SleepSyncCommand.this;
                Objects.requireNonNull(sleepSyncCommand3);
                ArrayList sleepList = new ArrayList();
                List<? extends Date> dates = sleepSyncCommand3.syncDates;
                // A null date list skips the loop but still reaches the Success delivery below
                // with an empty list.
                if (dates != null) {
                    for (Date date : dates) {
                        BleCommandManager bleCommandManager4 = BleCommandManager.instance;
                        Objects.requireNonNull(bleCommandManager4, "Communication manager is not initialized.");
                        BleHelper bleHelper = bleCommandManager4.bleHelper;
                        // With no BleHelper the date is skipped silently and contributes no entry
                        // to the result.
                        if (bleHelper != null) {
                            // The date is formatted with CommonUtils.dateFormat, and that string
                            // must equal the value stored in the table's date column for the query
                            // to match.
                            String format = CommonUtils.dateFormat().format(date);
                            ImageUtils.logInfoTagged("querySleepInfoTest", "查询的日期  =" + format);
                            Cursor cursor = null;
                            boolean exists;
                            int count;
                            try {
                                exists = true;
                                // Any exception from the query is caught below and treated as zero
                                // rows; in that case cursor can stay null, which is why the later
                                // close is guarded.
                                cursor = bleHelper.database.query("sleep_total_table", null, "date=?", new String[]{String.valueOf(format)}, null, null, null);
                                count = cursor.getCount();
                                if (count <= 0) {
                                    exists = false;
                                }
                            } catch (Exception e) {
                                ImageUtils.logInfoTagged("querySleepInfoTest", "Exception =" + e);
                                count = 0;
                                exists = false;
                            }
                            ImageUtils.logInfoTagged("querySleepInfoTest", "exist =" + exists + ",count =" + count);
                            SleepTimeInfo sleepTimeInfo;
                            // The labelled block lets the unparseable-array case leave early with
                            // sleepTimeInfo set to null while still reaching the conversion check
                            // after the block.
                            query:
                            {
                                if (exists) {
                                    String statusArray = "";
                                    int totalTime = 0;
                                    // Each row overwrites the previous values, so when several
                                    // rows share the date, only the last row's total time and
                                    // status array are used.
                                    while (cursor.moveToNext()) {
                                        totalTime = cursor.getInt(cursor.getColumnIndex("time"));
                                        statusArray = cursor.getString(cursor.getColumnIndex("sleep_time_status_array"));
                                    }
                                    ImageUtils.logInfoTagged("querySleepInfoTest", "sleep_time_status_array =" + statusArray);
                                    // A null or empty status array yields no SleepTimeInfo, so the
                                    // date is left out of the result.
                                    if (statusArray != null && !statusArray.equals("")) {
                                        ArrayList<SleepInfo> sleepInfoList = new ArrayList<>();
                                        sleepTimeInfo = new SleepTimeInfo();
                                        ArrayList<SleepStatusItem> statusItems;
                                        if (!TextUtils.isEmpty(statusArray)) {
                                            statusItems = new ArrayList<>();
                                            JSONArray jsonArray;
                                            try {
                                                jsonArray = new JSONArray(statusArray);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                jsonArray = null;
                                            }
                                            if (jsonArray != null) {
                                                // Each element is read as an array of three strings:
                                                // start minute, end minute and status. An element
                                                // that fails to parse is logged and skipped, and the
                                                // remaining elements are still kept.
                                                for (int index = 0; index < jsonArray.length(); index++) {
                                                    try {
                                                        int startTime = Integer.valueOf((String) jsonArray.getJSONArray(index).get(0));
                                                        int endTime = Integer.valueOf((String) jsonArray.getJSONArray(index).get(1));
                                                        JSONArray item = jsonArray.getJSONArray(index);
                                                        int itemStatus = Integer.valueOf((String) item.get(2));
                                                        statusItems.add(new SleepStatusItem(startTime, endTime, itemStatus));
                                                    } catch (NumberFormatException | JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                statusItems = null;
                                            }
                                        } else {
                                            statusItems = null;
                                        }
                                        ImageUtils.logInfoTagged("querySleepInfoTest", "list =" + statusItems);
                                        // statusItems is null only when the whole string failed to
                                        // parse as JSON; the cursor is closed here because the
                                        // break skips the close at the end of the block.
                                        if (statusItems == null) {
                                            cursor.close();
                                            sleepTimeInfo = null;
                                            break query;
                                        }
                                        ImageUtils.logInfoTagged("querySleepInfoTest", "list.size() =" + statusItems.size());
                                        // Merge consecutive items into segments; times are minutes of the day and wrap at midnight.
                                        int previousStatus = -1;
                                        int position = 0;
                                        int previousEnd = 0;
                                        int segmentStart = 0;
                                        while (position < statusItems.size()) {
                                            int startTime = statusItems.get(position).startTime;
                                            int endTime = statusItems.get(position).endTime;
                                            int itemStatus = statusItems.get(position).status;
                                            // interrupted needs both a time gap and a status
                                            // change, so the split test below reduces to a status
                                            // change alone; consecutive items with the same status
                                            // merge even across a gap.
                                            boolean interrupted = startTime != previousEnd && itemStatus != previousStatus;
                                            ImageUtils.logInfoTagged("querySleepInfoTest", "startTime =" + startTime + ",endTime =" + endTime + ",status =" + itemStatus + ",interrupted =" + interrupted + ",duration =" + (endTime - startTime));
                                            if (position != 0) {
                                                if (interrupted || itemStatus != previousStatus) {
                                                    // Closes the open segment at the previous item's
                                                    // end, adding a day when it crossed midnight. For
                                                    // example, a segment start of 1380 and a previous
                                                    // end of 30 give 30 + 1440 - 1380 = 90 minutes.
                                                    int duration = segmentStart > previousEnd ? previousEnd + 1440 - segmentStart : previousEnd - segmentStart;
                                                    sleepInfoList.add(new SleepInfo(segmentStart, previousEnd, duration, previousStatus));
                                                    segmentStart = startTime;
                                                }
                                            } else {
                                                segmentStart = startTime;
                                            }
                                            // The last item always closes the open segment at its
                                            // own end. A single item is both first and last, so it
                                            // yields exactly one segment. Example: (1380,1400,1),
                                            // (1400,1430,1), (1430,30,0) become (1380,1430,50,1)
                                            // and (1430,30,40,0).
                                            if (position == statusItems.size() - 1) {
                                                int duration = segmentStart > endTime ? endTime + 1440 - segmentStart : endTime - segmentStart;
                                                sleepInfoList.add(new SleepInfo(segmentStart, endTime, duration, itemStatus));
                                                segmentStart = startTime;
                                            }
                                            position++;
                                            previousStatus = itemStatus;
                                            previousEnd = endTime;
                                        }
                                        // The size is zero only when the array held no usable
                                        // elements; sleepTimeInfo is then a fresh object with none
                                        // of the fields below assigned.
                                        int size = sleepInfoList.size();
                                        if (size != 0) {
                                            int[] durations = new int[size];
                                            int[] statuses = new int[size];
                                            int[] points = new int[size];
                                            int startSleepTime = 0;
                                            int remTime = 0;
                                            int deepTime = 0;
                                            int lightTime = 0;
                                            int activeCount = 0;
                                            int activeTime = 0;
                                            int endSleepTime = 0;
                                            // Status 0 adds to deep time, 1 to light time, 2 to
                                            // active time and active count, and 3 to REM time; any
                                            // other status is counted in no total but keeps its
                                            // segment.
                                            for (int k = 0; k < size; k++) {
                                                durations[k] = sleepInfoList.get(k).duration;
                                                int segmentStatus = sleepInfoList.get(k).status;
                                                statuses[k] = segmentStatus;
                                                points[k] = sleepInfoList.get(k).endTime;
                                                if (segmentStatus == 0) {
                                                    deepTime += sleepInfoList.get(k).duration;
                                                } else if (segmentStatus == 1) {
                                                    lightTime += sleepInfoList.get(k).duration;
                                                } else if (segmentStatus == 2) {
                                                    activeTime += sleepInfoList.get(k).duration;
                                                    activeCount++;
                                                } else if (segmentStatus == 3) {
                                                    remTime += sleepInfoList.get(k).duration;
                                                }
                                                // The night starts at the first segment's start
                                                // minute and ends at the last segment's end minute,
                                                // both as minutes of the day.
                                                if (k == 0) {
                                                    startSleepTime = sleepInfoList.get(k).startTime;
                                                }
                                                if (k == size - 1) {
                                                    endSleepTime = points[k];
                                                }
                                                ImageUtils.logInfoTagged("querySleepInfoTest", "睡眠时间区间duration[" + k + "]=" + durations[k]);
                                            }
                                            ImageUtils.logInfoTagged("MySQLiteHelper", "睡眠总时间11=" + totalTime);
                                            // totalTime comes from the row's time column, not from
                                            // the summed segments; below 120 none of the fields
                                            // are copied, and the unfilled object is still passed
                                            // on to the conversion step.
                                            if (totalTime >= 120) {
                                                sleepTimeInfo.startSleepTime = startSleepTime;
                                                sleepTimeInfo.endSleepTime = endSleepTime;
                                                sleepTimeInfo.sleepTotalTime = totalTime;
                                                sleepTimeInfo.deepTime = deepTime;
                                                sleepTimeInfo.lightTime = lightTime;
                                                sleepTimeInfo.activeCount = activeCount;
                                                sleepTimeInfo.sleepInfoList = sleepInfoList;
                                            }
                                            ImageUtils.logInfoTagged("querySleepInfoTest", "startSleepTime =" + startSleepTime + ",endSleepTime=" + endSleepTime + ",sleepTotalTime =" + totalTime);
                                            // The builder and the loop below only log the totals
                                            // and the per-segment arrays; nothing they produce is
                                            // returned.
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("deepTime =");
                                            builder.append(deepTime);
                                            builder.append(",lightTime=");
                                            Callbacks.appendValues(builder, lightTime, ",activeTime =", activeTime, ",activeCount =");
                                            ImageUtils.logInfoTagged("querySleepInfoTest", builder.append(activeCount).append(",remTime=").append(remTime).toString());
                                            for (int k = 0; k < size; k++) {
                                                StringBuilder line = new StringBuilder().append("duration[").append(k).append("]=");
                                                line.append(durations[k]);
                                                line.append(",status[");
                                                line.append(k);
                                                line.append("]=");
                                                Callbacks.appendValues(line, statuses[k], ",point[", k, "]=");
                                                line.append(points[k]);
                                                ImageUtils.logInfoTagged("querySleepInfoTest", line.toString());
                                            }
                                        }
                                    } else {
                                        sleepTimeInfo = null;
                                    }
                                } else {
                                    sleepTimeInfo = null;
                                }
                                // Closes the cursor on the paths that did not break out early,
                                // including the no-rows case where the query itself succeeded.
                                if (cursor != null) {
                                    cursor.close();
                                }
                                ImageUtils.logInfoTagged("querySleepInfoTest", "最终返回 sleepTimeInfo" + sleepTimeInfo);
                            }
                            // Turns minute-of-day values into absolute timestamps anchored on the
                            // start of this sync date.
                            if (sleepTimeInfo != null) {
                                int sleepTotalTime = sleepTimeInfo.sleepTotalTime;
                                long startSleepTime = sleepTimeInfo.startSleepTime;
                                long endSleepTime = sleepTimeInfo.endSleepTime;
                                int activeCount = sleepTimeInfo.activeCount;
                                long lightTime = sleepTimeInfo.lightTime;
                                long deepTime = sleepTimeInfo.deepTime;
                                Calendar cal = CommonUtils.newEnglishCalendar();
                                cal.setTime(CommonUtils.startOfDay(date));
                                // Calendar field 12 is MINUTE, so the calendar moves to the end of
                                // sleep on this date. For example, an end of 30 gives 00:30 on the
                                // sync date.
                                cal.add(12, sleepTimeInfo.endSleepTime);
                                List<SleepInfo> segments = sleepTimeInfo.sleepInfoList;
                                Intrinsics.checkNotNullExpressionValue(segments, "sleepInfo.sleepInfoList");
                                TreeMap<Long, SleepItem> stages = new TreeMap<>();
                                // Walk back from the end of sleep so each key is the start time of its segment.
                                for (SleepInfo sleepInfo : CollectionsKt.reversed(segments)) {
                                    // Continuing the example, subtracting 40 gives 23:50 on the
                                    // previous day for the deep segment, and then subtracting 50
                                    // gives 23:00 for the light segment.
                                    cal.add(12, -sleepInfo.duration);
                                    Long startMillis = cal.getTimeInMillis();
                                    int duration = sleepInfo.duration;
                                    SleepStage.Companion companion = SleepStage.Companion;
                                    int segmentStatus = sleepInfo.status;
                                    Objects.requireNonNull(companion);
                                    // Status 0 maps to DEEP_SLEEP, 1 to SHALLOW_SLEEP and 2 to
                                    // AWAKE_SLEEP; everything else, including the REM status 3,
                                    // maps to NONE.
                                    stages.put(startMillis, new SleepItem(duration, segmentStatus != 0 ? segmentStatus != 1 ? segmentStatus != 2 ? SleepStage.NONE : SleepStage.AWAKE_SLEEP : SleepStage.SHALLOW_SLEEP : SleepStage.DEEP_SLEEP));
                                }
                                // Keys in the TreeMap are start times, so iteration yields stages
                                // in chronological order whatever order they were inserted in.
                                sleepList.add(new RETSleep(date, 0, 0, startSleepTime, endSleepTime, sleepTotalTime, 0, 0, 0, 0, activeCount, lightTime, deepTime, 0L, stages));
                            }
                        }
                    }
                }
                // A single Success carries the entries for every date that produced data; days
                // without data are simply absent rather than reported as failures.
                sleepSyncCommand3.dataCallback.onResult(new CommandResult.Success<>(sleepList));
                BleCommandManager bleCommandManager5 = BleCommandManager.instance;
                Objects.requireNonNull(bleCommandManager5, "Communication manager is not initialized.");
                bleCommandManager5.removeRequest(sleepSyncCommand3.getUuid());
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
        // The date list is only logged here; it is read later, when the status callback fires.
        Logger2.log("ETSleepCommand.class: , SyncDates =" + new Gson().toJson(this.syncDates), null, 6);
        BleCommandManager bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
        // The callback is registered before the request is sent so that a status raised by
        // requestSleepData can reach it.
        bleCommandManager.registerCallback(getUuid(), this.callback);
        BleCommandManager bleCommandManager2 = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager2, "Communication manager is not initialized.");
        ActiveRequest activeRequest = bleCommandManager2.sessionHelper;
        // With no active session the command tears itself down in the same order as the status 93
        // path and never sends a request.
        if (activeRequest == null) {
            bleCommandManager2.unregisterCallbacks(getUuid());
            Callbacks.deliver(false, this.dataCallback);
            bleCommandManager2.removeRequest(getUuid());
            return;
        }
        // Only the request is sent here; the data itself is read from the database later, when
        // status 5 arrives.
        activeRequest.requestSleepData();
    }
}
