package app.measure;

/**
 * The measurement service's side that a task runs for: the service (its JobCallbacks) and the log it
 * writes to.
 */
public final class ServiceContext {
    public final Object target;
    private final Logger2 logger;

    public ServiceContext(Object target, Logger2 logger) {
        this.target = target;
        this.logger = logger;
    }

    public Logger2 appContext() {
        return logger;
    }
}
