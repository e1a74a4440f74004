/*
 * Holds a random key and an optional RangeData listener, with no parse method; execute only passes
 * false and the listener to TextUtils2.postResult when a listener is set.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import app.core.model.RangeData;

import java.util.UUID;

public final class RangeCallback implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<RangeData> listener;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<RangeData> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
