package ble;

import java.util.UUID;

import app.core.model.SedentaryPeriod;
import app.core.model.SedentaryReminder;
import ble.command.DataCallback;
import session.ActiveRequest;

/**
 * Sends the sedentary reminder to a band of the BleCommandManager family (Curv, Talk S): the
 * switch, the reminder interval in minutes and the first period's time window, through the band
 * SDK's session, as the hydration reminder goes (see SessionCommand for how it ends; a reminder
 * with no period counts as none set).
 */
public final class SedentaryCommand extends SessionCommand {
    public final UUID key = UUID.randomUUID();
    /** Must be set before execute. */
    public SedentaryReminder data;

    public SedentaryCommand(DataCallback<Boolean> callback) {
        super("SedentaryCommand", "sedentary reminder", callback);
    }

    public UUID getKey() {
        return key;
    }

    @Override
    protected UUID id() {
        return key;
    }

    @Override
    protected Object message() {
        return data == null || data.reminders.isEmpty() ? null : data;
    }

    @Override
    protected void send(ActiveRequest session) {
        SedentaryPeriod period = data.reminders.get(0);
        session.sendSedentaryReminder(data.sedentaryOn, period.interval,
                orZero(period.start.getFirst()), orZero(period.start.getSecond()),
                orZero(period.end.getFirst()), orZero(period.end.getSecond()));
    }

    private static int orZero(Integer value) {
        return value != null ? value : 0;
    }
}
