package app.barcode2;

import android.content.Context;

import app.delivery.TransportRuntime;
import app.events.ResultSink;

/** Sends a logger's events through the transport runtime under the logger's module name. */
public final class ContextCallback implements ResultCallback {
    public final Context context;
    public final CallbackOptions options;

    public ContextCallback(Context context, CallbackOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void onResult(ResultSink sink) {
        TransportRuntime.init(context);
        TransportRuntime.get().send(options.getModuleName(), sink);
    }
}
