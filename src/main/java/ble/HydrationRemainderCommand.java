package ble;

import java.util.UUID;

import app.core.model.HydrationSettings2;
import ble.command.DataCallback;
import session.ActiveRequest;

/**
 * Sends the hydration (drink water) reminder to a band of the BleCommandManager family (Curv,
 * Talk S): the switch, the period in minutes and the time window, through the band SDK's session
 * (see SessionCommand for how it ends).
 */
public final class HydrationRemainderCommand extends SessionCommand {
    public final UUID key = UUID.randomUUID();
    /** Must be set before execute. */
    public HydrationSettings2 data;

    public HydrationRemainderCommand(DataCallback<Boolean> callback) {
        super("HydrationRemainderCommand", "hydration reminder", callback);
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
        return data;
    }

    @Override
    protected void send(ActiveRequest session) {
        session.sendDrinkWaterReminder(data.flag, data.period, data.fromTimeHour,
                data.fromTimeMinute, data.toTimeHour, data.toTimeMinute);
    }
}
