package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.DataResult;
import app.dispatch.FavouriteContactsCommand;
import app.logging.Logger2;
import app.text.DateArgBinder;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import titan.commons.FavouriteContactsConfig;

import java.util.UUID;

/**
 * Keeps one command with its callback; results go to whatever subscription holds at the moment
 * they arrive.
 */
public final class FavouriteContactsHolder implements KeyedCommand {
    public final kotlin.Lazy source;
    public final DataCallback<FavouriteContactsConfig> listener;
    public final UUID key;
    public ResultListener<FavouriteContactsConfig> subscription;

    public FavouriteContactsHolder() {
        // Builds the command on first use, bound to this holder's listener
        final class SourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                // The field is read when d runs, so this must happen after the constructor has set
                // listener, or the command gets null.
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
            public final void onData(DataResult<FavouriteContactsConfig> result) {
                ResultListener<FavouriteContactsConfig> target;
                Result update;
                if (result instanceof DataResult.Success) {
                    // Both branches log before the subscriber check, so results are logged even
                    // when nobody listens.
                    StringBuilder builder = Builders.newBuilder("ReflexDafitFavouriteContactsConfig.class, ");
                    DataResult.Success success = (DataResult.Success) result;
                    builder.append(success.result);
                    Logger2.log(builder.toString(), null, 6);
                    target = FavouriteContactsHolder.this.subscription;
                    // Without a subscriber the result is dropped after logging, not kept for
                    // later.
                    if (target == null) {
                        return;
                    }
                    update = new Result.Success<>(success.result);
                } else {
                    // Results of any other kind are neither logged nor forwarded.
                    if (!(result instanceof DataResult.Status2)) {
                        return;
                    }
                    StringBuilder builder = Builders.newBuilder("ReflexDafitFavouriteContactsConfig.class, ");
                    DataResult.Status2 status2 = (DataResult.Status2) result;
                    DateArgBinder.logAppended(builder, status2.status, null, 6);
                    target = FavouriteContactsHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    update = new Result.Status2<>(status2.status, null);
                }
                target.onResult(update);
            }
        };
        this.listener = callback;
        // A fresh random key per instance, so holders of the same class still differ.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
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
