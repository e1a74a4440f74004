/*
 * Supplies a transport under a fixed sender name, choosing the encoding and the shared object by
 * kind. Kinds 2 and 4 use JSON, and every other kind uses proto. Each kind pairs its encoding with
 * a different shared instance.
 */
package app.vision;

public final class TransportSupplier
        implements app.callback2.Provider {
    public final int kind;
    public final app.transport.TransportClient transportClient;

    public TransportSupplier(app.transport.TransportClient transportClient, int kind) {
        this.kind = kind;
        this.transportClient = transportClient;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return this.transportClient.send("FIREBASE_ML_SDK", new app.transport.Encoding("proto"), app.coroutines.ImmutableList.instance);
            }
            case 3: {
                return this.transportClient.send("FIREBASE_ML_SDK", new app.transport.Encoding("proto"), app.core.CrashlyticsLogger.secondaryInstance);
            }
            case 2: {
                return this.transportClient.send("FIREBASE_ML_SDK", new app.transport.Encoding("json"), app.adapters.ViewAnimations.expandInstance);
            }
            // Kind 4 leaves the switch and takes the JSON send below.
            case 4:
        }
        return this.transportClient.send("FIREBASE_ML_SDK", new app.transport.Encoding("json"), app.coroutines.QrCommand.instance);
    }
}
