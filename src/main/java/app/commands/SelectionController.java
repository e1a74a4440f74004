/*
 * Connects a UserInfoCommand to a listener declared for UserProfile, though the collector itself
 * receives Boolean results. The lazy factory builds the command around that collector, which turns
 * a success's Boolean and a status alike into Status2 for callback. execute() only reports through
 * TextUtils2.postResult, and the random key identifies the controller.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UserProfile;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.UserInfoCommand;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class SelectionController implements KeyedCommand {
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $SelectionFactory());
    public final DataCallback<Boolean> collector;
    /**
     * Typed for UserProfile, yet everything the collector sends it is a Status2; no profile object
     * is built here.
     */
    public ResultListener<UserProfile> callback;
    public final UUID key;

    public SelectionController() {
        DataCallback<Boolean> selectionCollector = new DataCallback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {
                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    resultListener = SelectionController.this.callback;
                    if (resultListener != null) {
                        // The Boolean is unboxed into the Status2 flag; the early return ends
                        // handling whether or not a listener was present.
                        resultListener.onResult(new app.watch.Result.Status2(((Boolean) ((Result.Success) result).result).booleanValue(), null));
                        return;
                    }
                    return;
                }

                if (result instanceof Result.Status) {
                    resultListener = SelectionController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = selectionCollector;
        // One random UUID per instance, stable for the object's lifetime.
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

    @Override
    public final UUID getKey() {
        return this.key;
    }

    private final class $SelectionFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $SelectionFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Invoked at most once, on the factory's first getValue(); it reads collector then,
            // after the constructor has set it.
            return new UserInfoCommand(SelectionController.this.collector);
        }

    }
}
