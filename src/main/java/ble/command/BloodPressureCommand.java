/*
 * Sends a request packet to the watch, then, once the watch reports status 47, loads every stored
 * blood pressure reading from the local database and hands them to the callback grouped by day.
 * execute registers the listener with the shared BleCommandManager and sends the packet
 * PacketBuilder builds for 4. The class has no timer, unlike the timed commands in this package,
 * so status 47 is the only event that completes the request. The handler unregisters the listener
 * first and reads rows from blood_pressure_all_data_table through the manager's SqlOperate. It
 * groups them into a map of day to time-sorted values and delivers one BloodPressureDay per day
 * before removing the request.
 */
package ble.command;

import android.database.Cursor;
import android.util.Log;

import com.yc.pedometer.sdk.BluetoothLeService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import session.ActiveRequest;
import ble.CommandCallback;
import ble.PacketBuilder;
import ble.SqlOperate;
import app.util2.CommonUtils;
import entity.BloodPressureRow;
import protocol.CommandStatus;
import app.logging.Logger2;
import model.BloodPressureDay;
import model.BloodPressureEntry;
import app.core.model.BloodPressureValue;

public final class BloodPressureCommand implements Command {
    /**
     * Receives a Success wrapping the grouped days; with no SqlOperate on the manager the list is
     * empty.
     */
    public DataCallback<ArrayList<BloodPressureEntry>> callback;
    public final UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public void execute() {
        Logger2.log("WCBloodPressureCommand.class, Blood Pressure process Command", null, 6);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.registerCallback(this.getUuid(), this.listener);
        BleCommandManager currentManager = BleCommandManager.instance;
        Objects.requireNonNull(currentManager, "Communication manager is not initialized.");
        ActiveRequest sessionHelper = currentManager.sessionHelper;
        // No session means no packet is sent while the listener stays registered, so the request
        // stays open until a status 47 reaches the listener.
        if (sessionHelper != null) {
            BluetoothLeService service = sessionHelper.getService();
            if (service != null) {
                // The service call is skipped when the session has no service; the packet below is
                // sent either way.
                service.S(20000, 96);
            }

            sessionHelper.sendPacket(PacketBuilder.forContext(sessionHelper.context).build(4));
        }
    }

    public final CommandCallback listener = new CommandCallback() {
        @Override
        public void onStopped() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWriteStatus(int percentage) {
        }

        @Override
        public void onDataResult(boolean isSent, int statusCode, byte[] data) {
        }

        @Override
        public void onDataChanged(int power, int charging, int dnd, CommandStatus commandStatus) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onResumed() {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onStatusChange(boolean isOk, int statusCode) {
            Logger2.log("WCBloodPressureCommand.class , " + statusCode, null, 6);
            // Other statuses are logged and ignored.
            if (statusCode == 47) {
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // The listener is dropped before the database work begins, and it stays dropped
                // even if parsing below throws.
                manager.unregisterCallbacks(BloodPressureCommand.this.getUuid());
                ArrayList entries = new ArrayList<>();
                BleCommandManager currentManager = BleCommandManager.instance;
                Objects.requireNonNull(currentManager, "Communication manager is not initialized.");
                SqlOperate sqlOperate = currentManager.sqlOperate;
                if (sqlOperate != null) {
                    ArrayList<BloodPressureRow> rows = new ArrayList<>();
                    Cursor cursor = null;
                    // exists is false when the query throws or returns no rows; a failed query can
                    // leave cursor null, which the close below checks for.
                    boolean exists;
                    try {
                        cursor = sqlOperate.database.query("blood_pressure_all_data_table", null, null, null, null, null, null);
                        if (cursor.getCount() > 0) {
                            exists = true;
                        } else {
                            exists = false;
                        }
                    } catch (Exception exception) {
                        Log.d("UTESQLOperate", "\u67e5\u8be2\u6240\u6709\u8840\u538b\u6570\u636e\u5e93  e=" + exception);
                        exists = false;
                    }
                    Log.d("UTESQLOperate", "\u67e5\u8be2\u6240\u6709\u8840\u538b\u6570\u636e\u5e93exist=" + exists);
                    if (exists) {
                        int count = cursor.getCount();
                        Log.d("UTESQLOperate",
                                "\u67e5\u8be2\u6240\u6709\u8840\u538b\u6570\u636e\u5e93  \u8840\u538b\u503c\u4e2a\u6570="
                                + count);
                        // Column indexes are looked up by name on every row, and the loop is
                        // bounded by the count taken above, not by the result of moveToNext.
                        if (cursor.moveToFirst()) {
                            for (int index = 0; index < count; index++) {
                                String calendarText = cursor.getString(cursor.getColumnIndex("calendar"));
                                int time = cursor.getInt(cursor.getColumnIndex("time"));
                                int high = cursor.getInt(cursor.getColumnIndex("blood_pressure_value_high"));
                                int low = cursor.getInt(cursor.getColumnIndex("blood_pressure_value_low"));
                                BloodPressureRow row = new BloodPressureRow(calendarText, time, high, low);
                                Log.d("UTESQLOperate", "time=" + time + ",bpv_h=" + high + ",bpv_l=" + low);
                                rows.add(row);
                                cursor.moveToNext();
                            }
                        }
                    }
                    // Closed on every path that produced a cursor, including an empty table.
                    if (cursor != null) {
                        cursor.close();
                    }

                    // Group the readings by day, keyed by the time of each reading
                    HashMap<Date, TreeMap<Long, BloodPressureValue>> days = new HashMap<>();
                    for (BloodPressureRow row : rows) {
                        Date date;
                        try {
                            // A calendar string the shared date format cannot parse throws
                            // ParseException out through rethrow, ending the handler after the
                            // listener was unregistered and before any callback or removeRequest.
                            date = CommonUtils.dateFormat().parse(row.calendar);
                        } catch (ParseException exception) {
                            throw rethrow(exception);
                        }
                        Date day;
                        if (date != null) {
                            // Using the start of the day as the key makes all readings from the
                            // same calendar day share one TreeMap.
                            day = CommonUtils.startOfDay(date);
                        } else {
                            day = null;
                        }
                        if (day != null) {
                            Calendar cal = CommonUtils.toCalendar(day);
                            // time holds minutes: 615 sets the hour field to 615 / 60 = 10 and the
                            // minute to 615 % 60 = 15 on that day's calendar.
                            cal.set(Calendar.HOUR, row.time / 60);
                            cal.set(Calendar.MINUTE, row.time % 60);

                            TreeMap<Long, BloodPressureValue> values = days.get(day);
                            if (values == null) {
                                values = new TreeMap<>();
                            }
                            // The TreeMap keeps each day's values ordered by millis; two rows at
                            // the same minute collapse, and the later row replaces the earlier.
                            values.put(cal.getTimeInMillis(), new BloodPressureValue(row.bloodPressureH, row.bloodPressureL));
                            days.put(day, values);
                        }
                    }

                    // Days come from a HashMap, so the delivered list has no guaranteed date
                    // order; only the values within each day are sorted.
                    for (Map.Entry<Date, TreeMap<Long, BloodPressureValue>> entry : days.entrySet()) {
                        entries.add(new BloodPressureDay(entry.getKey(), entry.getValue()));
                    }
                }

                // Also reached when sqlOperate is null, in which case the Success wraps an empty
                // list.
                BloodPressureCommand.this.callback.onData(new CommandResult.Success<>(entries));
                BleCommandManager finalManager = BleCommandManager.instance;
                Objects.requireNonNull(finalManager, "Communication manager is not initialized.");
                finalManager.removeRequest(BloodPressureCommand.this.getUuid());
            }
        }

        // Passes a checked exception on without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original exception object is thrown
            // unchanged; the method never returns normally, and its callers write throw
            // rethrow(...) only to satisfy flow analysis.
            throw (T) thrown;
        }

    };

    public BloodPressureCommand(DataCallback<ArrayList<BloodPressureEntry>> callback) {
        super();
        this.callback = callback;
    }

}
