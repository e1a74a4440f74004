/*
 * Keyed command carrying a random per-instance key, which ByteSourceCommand reads, and an optional
 * Marker listener. execute passes Boolean.FALSE through TextUtils2.postResult to that listener and
 * does nothing when none is set.
 */
package device.protocol;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;
import app.core.model.Marker;

public final class LevelRequest implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<Marker> listener;

    @Override
    public final void execute() {
        ResultListener<Marker> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(Boolean.FALSE, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
