/*
 * Pulls step records from the device via a lazily built SyncStepsCommand and passes the outcome to
 * a listener. The constructor order matters only loosely: the factory reads observer when invoked,
 * so the device command is bound to the observer assigned just afterwards. The observer delivers a
 * non-empty list as Result.Success, turns an empty list into a false report via TextUtils2, and
 * maps a failure to Status2 with its status. After either handled case it logs the list or status
 * behind a fixed label.
 */
package app.commands2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.SyncStepsCommand;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import app.logging.Logger2;
import caldabex.reflex.callbacks.TextUtils2;
import titan.commons.CoreSteps;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class StepsCommand implements KeyedCommand {
    /**
     * Listener for step records; a null value leaves only logging in effect.
     */
    public ResultListener<ArrayList<CoreSteps>> callback;
    public final Lazy lazyCommand;
    public final DataCallback<ArrayList<CoreSteps>> observer;
    public final UUID key;

    public StepsCommand() {
        // Builds the device command on first use, bound to this observer.
        final class CommandFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new SyncStepsCommand(StepsCommand.this.observer);
            }

            public CommandFactory() {
                super(0);
            }
        }
        // Lazy resolution builds the device command once, on first access, and every later access
        // returns that same instance.
        CommandFactory factory = new CommandFactory();
        lazyCommand = kotlin.LazyKt.lazy(factory);
        observer = new DataCallback<ArrayList<CoreSteps>>() {
            @Override
            public final void onResult(CommandResult<ArrayList<CoreSteps>> result) {
                StringBuilder builder;
                if (result instanceof CommandResult.Success) {
                    StepsCommand command = StepsCommand.this;
                    CommandResult.Success success = (CommandResult.Success) result;
                    Collection records = (ArrayList) success.value;
                    // Example: four step records reach the listener as Result.Success; zero
                    // records post false with no payload, which is indistinguishable from the
                    // report execute gives.
                    boolean notEmpty = !records.isEmpty();
                    // Raw listener, so the list passes through without a compile-time CoreSteps
                    // check.
                    ResultListener listener = command.callback;
                    if (notEmpty) {
                        if (listener != null) {
                            listener.onResult(new Result.Success<>(records));
                        }
                    } else if (listener != null) {
                        TextUtils2.postResult(false, null, listener);
                    }
                    builder = Builders.newBuilder("RETStepsCommand.class, ");
                    // Appending the list writes every record's text into the log line.
                    builder.append(success.value);
                } else {
                    // Results that are neither Success nor Failure leave the listener and the log
                    // untouched.
                    if (!(result instanceof CommandResult.Failure)) {
                        return;
                    }
                    ResultListener<ArrayList<CoreSteps>> callback = StepsCommand.this.callback;
                    if (callback != null) {
                        callback.onResult(new Result.Status2<>(((CommandResult.Failure) result).status, null));
                    }
                    builder = Builders.newBuilder("RETStepsCommand.class, ");
                    // Failure path logs the status value after the label.
                    builder.append(((CommandResult.Failure) result).status);
                }
                Logger2.log(builder.toString(), null, 6);
            }
        };
        // Random identity per instance, read through getKey.
        key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener<ArrayList<CoreSteps>> callback = this.callback;
        if (callback != null) {
            // Delivers false with no payload to the listener through TextUtils2.
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public final UUID getKey() {
        return key;
    }
}
