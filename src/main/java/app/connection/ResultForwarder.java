/*
 * Forwards a boolean result to the manager's Handler as a message with what 1 and the boolean
 * boxed as obj, so it is handled on that Handler's thread rather than the caller's.
 */
package app.connection;

import android.os.Handler;
import android.os.Message;

public final class ResultForwarder implements DataCallback.Listener {
    public final GoogleApiManager manager;

    public ResultForwarder(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(boolean value) {
        Handler handler = this.manager.handler;
        Message message = handler.obtainMessage(1, value);
        handler.sendMessage(message);
    }
}
