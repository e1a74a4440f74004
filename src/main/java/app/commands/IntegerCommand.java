/*
 * Holds a lazily built request from app.dispatch that reports Integer results, plus a random UUID
 * returned by getKey. The request's callback turns a Success into an app.watch Success carrying
 * the same Integer and a Status into a Status2 with null, then passes it to the listener current
 * at that moment. execute does not build or send the request; it only passes false, null and the
 * listener to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DafitSaveContactsCommand;
import app.dispatch.DataCallback;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.UUID;
import kotlin.Lazy;

public final class IntegerCommand implements KeyedCommand {


    public final Lazy request = kotlin.LazyKt.lazy(new Function0<DafitSaveContactsCommand>() {
        @Override
        public DafitSaveContactsCommand invoke() {
            return new DafitSaveContactsCommand(IntegerCommand.this.callback);
        }
    });
    public ResultListener<Integer> listener;
    public final DataCallback<Integer> callback = new DataCallback<Integer>() {
        @Override
        public void onResult(app.dispatch.Result<Integer> commResult) {
            ResultListener<Integer> currentListener;
            if (commResult instanceof app.dispatch.Result.Success) {
                // The listener is read once so the null check and the call use the same reference;
                // with no listener the result is discarded.
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Success(((app.dispatch.Result.Success) commResult).result));
            } else {
                if (!(commResult instanceof app.dispatch.Result.Status)) {
                    return;
                }
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Status2(((app.dispatch.Result.Status) commResult).status, null));
            }
        }
    };
    public final UUID key;



    public IntegerCommand() {

        this.key = UUID.randomUUID();
    }



    @Override
    public void execute() {
        ResultListener<Integer> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
