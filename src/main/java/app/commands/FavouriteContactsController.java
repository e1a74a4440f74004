/*
 * Drives the favourite-contacts clear step: the lazy factory builds a ToggleSettingOffCommand
 * around the collector, and getCommand() hands out that one instance. The collector logs each
 * outcome under a fixed prefix, then forwards it to callback, keeping a success's Boolean as
 * Success and turning a status into Status2. execute() only reports through TextUtils2.postResult
 * and does nothing while callback is null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.ToggleSettingOffCommand;
import app.logging.Logger2;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class FavouriteContactsController implements KeyedCommand {
    /**
     * Lazy because the factory reads collector, which the constructor only sets after the field
     * initializers have run.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $FavouriteContactsFactory());
    public final DataCallback<Boolean> collector;
    public ResultListener<Boolean> callback;
    public final UUID key;

    public FavouriteContactsController() {
        DataCallback<Boolean> favouriteContactsCollector = new DataCallback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {
                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    StringBuilder builder = Builders.newBuilder("ReflexDafitClearFavouriteContacts.class, ");

                    Result.Success success = (Result.Success) result;
                    // Logged before the listener check, so every success is recorded even when no
                    // callback is set.
                    Logger2.log(builder.append(((Boolean) success.result).booleanValue()).toString(), null, 6);
                    resultListener = FavouriteContactsController.this.callback;
                    if (resultListener != null) {

                        // Unlike the Boolean controller, the value stays a Success here rather
                        // than becoming a Status2 flag.
                        resultListener.onResult(new app.watch.Result.Success(success.result));
                    }
                } else if (result instanceof Result.Status) {

                    StringBuilder builder = Builders.newBuilder("ReflexDafitClearFavouriteContacts.class, ");

                    Result.Status statusResult = (Result.Status) result;
                    // The status is handed to LogUtils together with the prefixed builder rather
                    // than appended to it here.
                    LogUtils.log(builder, statusResult.status, null, 6);
                    resultListener = FavouriteContactsController.this.callback;
                    if (resultListener != null) {

                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = favouriteContactsCollector;
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(
                    false,
                    null,
                    resultListener
            );
        }

    }

    /**
     * The command the factory builds (the band's clear-contacts write), as the favourite contacts
     * screen sends it before the contacts themselves.
     */
    public final ToggleSettingOffCommand getCommand() {
        // The first call builds the command through the factory and later calls return the same
        // one; the cast holds because the factory only ever creates a ToggleSettingOffCommand.
        return (ToggleSettingOffCommand) this.factory.getValue();
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    private final class $FavouriteContactsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $FavouriteContactsFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new ToggleSettingOffCommand(FavouriteContactsController.this.collector);
        }

    }
}
