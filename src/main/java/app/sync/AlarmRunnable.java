/*
 * Builds a one-alarm AlarmSet from a map entry and hands it to the watch commander, with a
 * listener bound to the holder and the entry's key. Mode 0 sends only while a supported device is
 * connected, and reports to AlarmRemoveListener. Any other mode sends the saved alarm through
 * sendAlarms with AlarmCancelListener, and sends nothing when no saved alarm has the id.
 */
package app.sync;

import app.ble.AlarmSetHandler;
import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.watch.WatchCommander;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Sends one alarm to the watch: in mode 0 a copy of the entry's alarm,
 * otherwise the saved alarm whose id is the entry's key.
 */
public final class AlarmRunnable implements Runnable {
    public final DeviceSyncManager holder;
    /**
     * The key must be a Number holding the alarm id, and in mode 0 the value must be an Alarm;
     * otherwise the casts throw ClassCastException.
     */
    public final Map.Entry entry;
    public final int mode;

    public AlarmRunnable(DeviceSyncManager holder, Map.Entry entry, int mode) {
        this.holder = holder;
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // ---- COPY OF THE ENTRY'S ALARM ----
            int id = ((Number) entry.getKey()).intValue();
            app.core.model.Alarm alarm = (app.core.model.Alarm) entry.getValue();

            // Only hour, minute, the weekly flag and the repetition days come from the entry's
            // alarm; the remaining constructor arguments are fixed values.
            Alarm newAlarm = new Alarm(
                    0,
                    alarm.hour,
                    alarm.minute,
                    "",
                    false,
                    alarm.repeatAlarmWeekly,
                    alarm.alarmRepetitionDays,
                    true,
                    0,
                    null,
                    3840
            );

            AlarmSet alarmSet = new AlarmSet(CollectionsKt.arrayListOf(new Alarm[]{newAlarm}));
            AlarmRemoveListener listener = new AlarmRemoveListener(holder, id);
            WatchCommander commander = WatchCommander.Companion.getInstance();

            BluetoothCommManager manager = BluetoothCommManager.instance;
            // requireNonNull throws a NullPointerException with this message when no manager
            // instance exists, before any connection check is made.
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            if (manager.isConnected()) {
                BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                String deviceName = connectedManager.getConnectedDeviceName();
                // Only a supported device gets the alarm
                if (DeviceModel.Companion.isSupported(deviceName)) {
                    AlarmSetHandler handler = new AlarmSetHandler();
                    handler.sendAlarm(alarmSet);
                    // The listener is attached after sendAlarm but before commander.send, so it is
                    // already in place when the handler is dispatched.
                    handler.callback = listener;
                    commander.send(handler);
                }
            }

        } else {
            // ---- SAVED ALARM WITH THE ENTRY'S ID ----
            int id = ((Number) entry.getKey()).intValue();

            AlarmSet savedAlarms = ReflexPreferences.INSTANCE.getAlarmList();
            Iterable<Alarm> iterable;
            // A missing preference set or a null list becomes an empty list, so the scan below
            // finds nothing and no alarm is sent.
            if (savedAlarms == null || (iterable = savedAlarms.list) == null) {
                iterable = new ArrayList<>();
            }

            Alarm match = null;
            // The scan does not stop at a match, so if several saved alarms share the id, the last
            // one is sent.
            for (Alarm alarm : iterable) {
                if (alarm.alarmId == id) {
                    match = alarm;
                }
            }

            if (match != null) {
                Alarm newAlarm = match;
                WatchCommander.Companion.getInstance().sendAlarms(
                        new AlarmSet(CollectionsKt.arrayListOf(new Alarm[]{newAlarm})),
                        new AlarmCancelListener(holder, id),
                        0
                );
            }
        }
    }
}
