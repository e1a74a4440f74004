/*
 * Holds an Android Context and a random key created once per instance. When executed, it reports a
 * false result to its optional listener through TextUtils2.postResult. PayloadSendTask reads the
 * key to tag the payload it packages.
 */
package app.response;

import android.content.Context;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class ContextCommand implements KeyedCommand {
    public ResultListener<Boolean> listener;

    public final Context context;
    public final UUID key;

    public ContextCommand(Context context) {
        super();
        this.context = context;
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        ResultListener<Boolean> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
