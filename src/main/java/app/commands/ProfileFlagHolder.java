/*
 * Connects a lazily built SyncStatusCommand, which reports a Boolean, to a subscriber that expects
 * DndSettings. On Success, the Boolean is wrapped in a new DndSettings whose other constructor
 * arguments are fixed. On Status, Status2 is sent with the status and null. Any other result kind
 * is ignored, and nothing is sent while subscription is null. execute only posts false and null to
 * the current subscriber via TextUtils2.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DndSettings;
import app.dispatch.DataCallback;
import app.dispatch.SyncStatusCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.UUID;

public final class ProfileFlagHolder implements KeyedCommand {
    /**
     * This value is built on first read, and the factory reads listener only then. The value must
     * not be read before listener is assigned.
     */
    public final kotlin.Lazy source;
    public final DataCallback<Boolean> listener;
    public final UUID key;
    /**
     * The type of this field differs from the callback's Boolean type; the conversion to
     * DndSettings happens inside the adapter below.
     */
    public ResultListener<DndSettings> subscription;

    public ProfileFlagHolder() {
        // Builds the command on first use, bound to this holder's listener
        final class SourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                return new SyncStatusCommand(ProfileFlagHolder.this.listener);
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
                ResultListener<DndSettings> target;
                Result update;
                if (result instanceof app.dispatch.Result.Success) {
                    target = ProfileFlagHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    // The Boolean is unboxed into the first DndSettings argument, so a null
                    // payload would throw NullPointerException. The remaining arguments are always
                    // null, null, false, false and 62, so forwarded settings differ only in that
                    // first value.
                    update = new Result.Success<>(new DndSettings(((Boolean) ((app.dispatch.Result.Success) result).result).booleanValue(), null, null,
                            false, false, 62));
                } else {
                    if (!(result instanceof app.dispatch.Result.Status)) {
                        return;
                    }
                    target = ProfileFlagHolder.this.subscription;
                    if (target == null) {
                        return;
                    }
                    update = new Result.Status2<>(((app.dispatch.Result.Status) result).status, null);
                }
                target.onResult(update);
            }
        };
        this.listener = callback;
        // A random key is generated per instance.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        // The local copy prevents a null call if the field changes between the check and the post.
        ResultListener<DndSettings> current = this.subscription;
        if (current != null) {
            TextUtils2.postResult(false, null, current);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
