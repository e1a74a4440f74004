/*
 * Connects a lazily built ValueSettingsCommand to the ResultListener kept in subscription. Both
 * outcomes reach the subscriber as Status2. On Success, the Boolean payload is unboxed and passed
 * as the first Status2 argument. On Status, the status itself is passed. Any other result kind is
 * dropped. execute does not run the command; it only gives the current subscriber to
 * TextUtils2.postResult with false and null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.ValueSettingsCommand;
import app.dispatch.DataCallback;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.UUID;

public final class BooleanStateHolder implements KeyedCommand {
    /**
     * The factory reads listener only when this value is first read. Since listener is assigned
     * after this line, the value must not be read before construction completes.
     */
    public final kotlin.Lazy source;
    public final DataCallback<Boolean> listener;
    public final UUID key;
    /**
     * This field can be replaced at any time. The adapter re-reads it for each result, and drops
     * the result when it is null.
     */
    public ResultListener<Boolean> subscription;

    public BooleanStateHolder() {
        // Builds the command on first use, bound to this holder's listener
        final class SourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                return new ValueSettingsCommand(BooleanStateHolder.this.listener);
            }

            public SourceFactory() {
                super(0);
            }
        }
        SourceFactory factory = new SourceFactory();
        this.source = kotlin.LazyKt.lazy(factory);
        DataCallback<Boolean> callback = new DataCallback<Boolean>() {
            @Override
            public final void onResult(app.dispatch.Result<Boolean> result) {
                ResultListener target;
                Result.Status2 update;
                if (result instanceof app.dispatch.Result.Success) {
                    target = BooleanStateHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    // Unboxing means a Success with a null payload would throw
                    // NullPointerException. A true payload, for example, reaches the subscriber as
                    // Status2(true, null) rather than as a Success.
                    update = new Result.Status2<>(((Boolean) ((app.dispatch.Result.Success) result).result).booleanValue(), null);
                } else {
                    if (!(result instanceof app.dispatch.Result.Status)) {
                        return;
                    }
                    target = BooleanStateHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    update = new Result.Status2<>(((app.dispatch.Result.Status) result).status, null);
                }
                target.onResult(update);
            }
        };
        this.listener = callback;
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        // The field is copied once, so the check and the post act on one listener.
        ResultListener<Boolean> current = this.subscription;
        if (current != null) {
            TextUtils2.postResult(false, null, current);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
