/*
 * Connects a lazily built FavouriteContactsCommand to the ResultListener in subscription, and logs
 * each Success or Status result it receives. Logging happens before the subscriber check, so
 * results are logged even when nobody is subscribed. A Success is logged with its payload appended
 * after a fixed class-name prefix, then forwarded as a watch Success. A Status is logged through
 * LogUtils and forwarded as Status2 with null. Other result kinds are neither logged nor
 * forwarded. execute only hands the current subscriber to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.FavouriteContactsCommand;
import app.logging.Logger2;
import logging.LogUtils;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import titan.commons.FavouriteContactsConfig;

import java.util.UUID;

public final class FavouriteContactsHolder implements KeyedCommand {
    /**
     * Reading this value runs the factory once, and the factory fetches listener only at that
     * moment. The value must not be read before the constructor assigns listener.
     */
    public final kotlin.Lazy source;
    public final DataCallback<FavouriteContactsConfig> listener;
    public final UUID key;
    /**
     * This field is read for each result. A null value still lets the logging run, but it stops
     * the forward.
     */
    public ResultListener<FavouriteContactsConfig> subscription;

    public FavouriteContactsHolder() {
        // Builds the command on first use, bound to this holder's listener
        final class SourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                return new FavouriteContactsCommand(FavouriteContactsHolder.this.listener);
            }

            public SourceFactory() {
                super(0);
            }
        }
        SourceFactory factory = new SourceFactory();
        this.source = kotlin.LazyKt.lazy(factory);
        DataCallback<FavouriteContactsConfig> callback = new DataCallback<FavouriteContactsConfig>() {
            @Override
            public final void onResult(app.dispatch.Result<FavouriteContactsConfig> result) {
                ResultListener<FavouriteContactsConfig> target;
                Result update;
                if (result instanceof app.dispatch.Result.Success) {
                    StringBuilder builder = Builders.newBuilder("ReflexDafitFavouriteContactsConfig.class, ");
                    app.dispatch.Result.Success success = (app.dispatch.Result.Success) result;
                    // StringBuilder.append(Object) writes the payload's string form, so a null
                    // payload is logged as the text null rather than failing.
                    builder.append(success.result);
                    Logger2.log(builder.toString(), null, 6);
                    target = FavouriteContactsHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    update = new Result.Success<>(success.result);
                } else {
                    if (!(result instanceof app.dispatch.Result.Status)) {
                        return;
                    }
                    StringBuilder builder = Builders.newBuilder("ReflexDafitFavouriteContactsConfig.class, ");
                    app.dispatch.Result.Status status2 = (app.dispatch.Result.Status) result;
                    // On this path the prefix builder and the status are handed to LogUtils.log,
                    // instead of the status being appended here as the Success branch does.
                    LogUtils.log(builder, status2.status, null, 6);
                    target = FavouriteContactsHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    // The status logged just above is the same value that is forwarded to the
                    // subscriber.
                    update = new Result.Status2<>(status2.status, null);
                }
                target.onResult(update);
            }
        };
        this.listener = callback;
        // A random key is generated for each instance, so every holder has its own identity.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        // A local copy makes the null check and the post see one listener.
        ResultListener<FavouriteContactsConfig> current = this.subscription;
        if (current != null) {
            TextUtils2.postResult(false, null, current);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
