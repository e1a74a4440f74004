/*
 * Constructing one initializes the transport runtime with the context and registers the default
 * encodings; the object keeps no state.
 */
package app.vision;

import android.content.Context;

import app.backend.Encodings;

public final class TransportRegistrar {
    public TransportRegistrar(Context context) {
        Encodings encodings = Encodings.DEFAULT;
        app.delivery.TransportRuntime.init(context);
        app.delivery.TransportRuntime.get().register(encodings);
        Encodings.SUPPORTED.contains(new app.transport.Encoding("json"));
    }
}
