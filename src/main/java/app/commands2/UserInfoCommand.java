/*
 * Connects the device command for setting user info to a listener typed for UserProfile, although
 * the device only reports a boolean. A lazy factory builds that command with the observer as its
 * callback, and the observer turns Success or Failure into a Status2 for callback, then logs the
 * boolean under a fixed label. Other result kinds are ignored. execute posts false to the listener
 * through TextUtils2, and getKey returns the random key made at construction.
 */
package app.commands2;

import java.util.UUID;

import ble.command.CommandResult;
import ble.command.DataCallback;
import logging.LogUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UserProfile;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class UserInfoCommand implements KeyedCommand {
    /**
     * Caller-set listener; null-safe at both points where it is read.
     */
    public ResultListener<UserProfile> callback;
    public final Lazy lazyCommand;
    public final DataCallback<Boolean> observer;
    public final UUID key;

    public UserInfoCommand() {
        // Builds the device command on first use, bound to this observer.
        final class CommandFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new ble.command.UserInfoCommand(UserInfoCommand.this.observer);
            }

            public CommandFactory() {
                super(0);
            }
        }
        // observer is assigned after this line, which is fine because the factory reads it only
        // when the lazy value is first requested.
        CommandFactory factory = new CommandFactory();
        lazyCommand = kotlin.LazyKt.lazy(factory);
        observer = new DataCallback<Boolean>() {
            @Override
            public final void onResult(CommandResult<Boolean> result) {
                StringBuilder builder;
                boolean booleanValue;
                // Success forwards the device Boolean unboxed; failure forwards its status.
                if (result instanceof CommandResult.Success) {
                    ResultListener<UserProfile> callback = UserInfoCommand.this.callback;
                    if (callback != null) {
                        callback.onResult(new Result.Status2<>(((Boolean) ((CommandResult.Success) result).value).booleanValue(), null));
                    }
                    builder = Builders.newBuilder("RETSetUserInfoCommand.class, ");
                    booleanValue = (Boolean) ((CommandResult.Success) result).value;
                } else {
                    if (!(result instanceof CommandResult.Failure)) {
                        return;
                    }
                    // Local copy so the checked reference is the one invoked.
                    ResultListener<UserProfile> callback = UserInfoCommand.this.callback;
                    if (callback != null) {
                        callback.onResult(new Result.Status2<>(((CommandResult.Failure) result).status, null));
                    }
                    builder = Builders.newBuilder("RETSetUserInfoCommand.class, ");
                    booleanValue = ((CommandResult.Failure) result).status;
                }
                // The logged boolean is whichever value the branch above delivered.
                LogUtils.log(builder, booleanValue, null, 6);
            }
        };
        // Unique random key per instance.
        key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener<UserProfile> callback = this.callback;
        if (callback != null) {
            // Reports false with no payload to the listener.
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public final UUID getKey() {
        return key;
    }
}
