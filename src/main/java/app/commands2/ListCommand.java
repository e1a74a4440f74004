/*
 * Fetches blood pressure entries from the device through a lazily built BloodPressureCommand and
 * passes them to an app-side listener. The observer set up in the constructor decides what the
 * listener gets: a non-empty list arrives as Result.Success, an empty list as the same false
 * report execute gives, and a failure as a Status2 with the device status. Every handled outcome
 * is then logged as plain text. callback is public and may be null, in which case only logging
 * happens.
 */
package app.commands2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import ble.command.BloodPressureCommand;
import ble.command.CommandResult;
import ble.command.DataCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import app.logging.Logger2;
import model.BloodPressureEntry;
import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ListCommand implements KeyedCommand {
    /**
     * Receives the fetched list; null is allowed and simply skips delivery.
     */
    public ResultListener<ArrayList<BloodPressureEntry>> callback;
    public final Lazy lazyCommand;
    public final DataCallback<ArrayList<BloodPressureEntry>> observer;
    public final UUID key;

    public ListCommand() {
        // Builds the device command on first use, bound to this observer.
        final class CommandFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new BloodPressureCommand(ListCommand.this.observer);
            }

            public CommandFactory() {
                super(0);
            }
        }
        // observer is assigned just below; the factory only reads it when lazyCommand is first
        // resolved, which happens after construction.
        CommandFactory factory = new CommandFactory();
        lazyCommand = kotlin.LazyKt.lazy(factory);
        observer = new DataCallback<ArrayList<BloodPressureEntry>>() {
            @Override
            public final void onResult(CommandResult<ArrayList<BloodPressureEntry>> result) {
                String message;
                if (result instanceof CommandResult.Success) {
                    ListCommand command = ListCommand.this;
                    CommandResult.Success success = (CommandResult.Success) result;
                    Collection records = (ArrayList) success.value;
                    // Example: three entries reach the listener as Result.Success wrapping that
                    // same list; an empty list instead posts false with no payload, so listeners
                    // never see an empty Success.
                    boolean notEmpty = !records.isEmpty();
                    // Raw type: the listener is invoked without generic checks on the list it
                    // receives.
                    ResultListener listener = command.callback;
                    if (notEmpty) {
                        if (listener != null) {
                            listener.onResult(new Result.Success<>(records));
                        }
                    } else if (listener != null) {
                        TextUtils2.postResult(false, null, listener);
                    }
                    // The success log is the list's own text, with no class label in front.
                    message = String.valueOf(success.value);
                } else {
                    // Neither Success nor Failure: nothing is delivered and nothing is logged.
                    if (!(result instanceof CommandResult.Failure)) {
                        return;
                    }
                    ResultListener<ArrayList<BloodPressureEntry>> callback = ListCommand.this.callback;
                    if (callback != null) {
                        callback.onResult(new Result.Status2<>(((CommandResult.Failure) result).status, null));
                    }
                    // Failure logs just the status value as a string.
                    message = String.valueOf(((CommandResult.Failure) result).status);
                }
                Logger2.log(message, null, 6);
            }
        };
        // Random per instance; getKey returns it.
        key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener<ArrayList<BloodPressureEntry>> callback = this.callback;
        if (callback != null) {
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public final UUID getKey() {
        return key;
    }
}
