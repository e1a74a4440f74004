package app.measure;

/** Holds the service side that conditional user properties are set on and removed from. */
public final class ConnectionHolder {
    public final ServiceBuilder serviceBuilder;
    public EventDispatcher dispatcher;
    public boolean connecting;

    public ConnectionHolder(ServiceBuilder serviceBuilder) {
        this.serviceBuilder = serviceBuilder;
    }
}
