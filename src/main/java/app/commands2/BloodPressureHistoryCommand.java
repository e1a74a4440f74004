/*
 * Converts the band's blood pressure history results into app-level results. observer reads
 * callback fresh on each result, so callback may be set after construction. request builds its
 * command only on first access, and execute never reads it.
 */
package app.commands2;

import java.util.ArrayList;
import java.util.UUID;

import app.core.model.BloodPressure;
import app.core.model.BloodPressureDayRecord;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import ble.command.BloodPressureCommand;
import ble.command.CommandResult;
import ble.command.DataCallback;
import caldabex.reflex.callbacks.TextUtils2;
import kotlin.Lazy;
import kotlin.LazyKt;
import model.BloodPressureDay;
import model.BloodPressureEntry;

/**
 * The all-day blood pressure history, as SleepCommand wraps the sleep sync: a lazily built
 * BloodPressureCommand whose days reach callback as BloodPressureDayRecords; no days, a failure or
 * giving up reach it as false.
 */
public final class BloodPressureHistoryCommand implements KeyedCommand {
    public ResultListener<ArrayList<BloodPressure>> callback;
    public final UUID key = UUID.randomUUID();
    /**
     * A result arriving while callback is null is dropped, whatever its kind.
     */
    public final DataCallback<ArrayList<BloodPressureEntry>> observer = result -> {
        ResultListener<ArrayList<BloodPressure>> listener = this.callback;
        if (listener == null) {
            return;
        }
        if (result instanceof CommandResult.Success) {
            ArrayList<BloodPressure> days = new ArrayList<>();
            for (BloodPressureEntry entry : ((CommandResult.Success<ArrayList<BloodPressureEntry>>) result).value) {
                // Only BloodPressureDay entries become records. Three entries of which one is a
                // day yield a one-record list.
                if (entry instanceof BloodPressureDay) {
                    BloodPressureDay day = (BloodPressureDay) entry;
                    days.add(new BloodPressureDayRecord(day.date, day.readings));
                }
            }
            if (days.isEmpty()) {
                TextUtils2.postResult(false, null, listener);
            } else {
                listener.onResult(new Result.Success<>(days));
            }
        } else if (result instanceof CommandResult.Failure) {
            // A Failure passes its status on unchanged. Result kinds other than Success and
            // Failure produce no call.
            listener.onResult(new Result.Status2<>(((CommandResult.Failure) result).status, null));
        }
    };
    /**
     * The lambda reads this.observer only when first invoked, by which time construction has
     * assigned it.
     */
    public final Lazy<BloodPressureCommand> request = LazyKt.lazy(() -> {
        return new BloodPressureCommand(this.observer);
    });

    @Override
    public final void execute() {
        // With a callback set, this only posts false through TextUtils2.postResult.
        ResultListener<ArrayList<BloodPressure>> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
