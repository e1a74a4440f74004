/*
 * Connects a lazily built ConfigCommand to the ResultListener<AlarmSet> in subscription. The
 * adapter in listener sends a dispatch Success on as a watch Success holding the same AlarmSet,
 * and turns a Status into Status2 with that status and null. Any other result kind is discarded.
 * Nothing is delivered while subscription is null. execute does not involve the command; it only
 * posts false and null to the current subscriber through TextUtils2.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.AlarmSet;
import app.dispatch.ConfigCommand;
import app.dispatch.DataCallback;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.UUID;

public final class ProfileHolder implements KeyedCommand {
    /**
     * Reading this value runs the factory once, and the factory fetches listener at that moment.
     * It must not be read before the constructor assigns listener.
     */
    public final kotlin.Lazy source;
    public final DataCallback<AlarmSet> listener;
    public final UUID key;
    /**
     * This field is re-read for each result, so a replacement takes effect from the next result,
     * and null causes results to be dropped.
     */
    public ResultListener<AlarmSet> subscription;

    public ProfileHolder() {
        // Builds the command on first use, bound to this holder's listener
        final class SourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                return new ConfigCommand(ProfileHolder.this.listener);
            }

            public SourceFactory() {
                super(0);
            }
        }
        SourceFactory factory = new SourceFactory();
        this.source = kotlin.LazyKt.lazy(factory);
        DataCallback<AlarmSet> callback = new DataCallback<AlarmSet>() {
            @Override
            public final void onResult(app.dispatch.Result<AlarmSet> result) {
                ResultListener<AlarmSet> target;
                Result update;
                if (result instanceof app.dispatch.Result.Success) {
                    target = ProfileHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    update = new Result.Success<>(((app.dispatch.Result.Success) result).result);
                } else {
                    // Result kinds other than Success and Status never reach the subscriber.
                    if (!(result instanceof app.dispatch.Result.Status)) {
                        return;
                    }
                    target = ProfileHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    update = new Result.Status2<>(((app.dispatch.Result.Status) result).status, null);
                }
                target.onResult(update);
            }
        };
        this.listener = callback;
        // The key is random for each instance, which gives each holder a distinct identity.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        // Reading the field once keeps the null check and the post on the same listener.
        ResultListener<AlarmSet> current = this.subscription;
        if (current != null) {
            TextUtils2.postResult(false, null, current);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
