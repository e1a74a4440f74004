package app.measure;

/**
 * A part of the measurement core: counted by the core when made, and counted again when it comes
 * up, so the core can tell whether all its parts did. A deferred part comes up later, when its
 * owner initializes it and marks it (see app.tasks.DispatchRunnable, case 3).
 */
public abstract class MeasureComponent {
    public final AppContext owner;
    public final AppContext appContext;
    public boolean initialized;

    protected MeasureComponent(AppContext owner) {
        this.owner = owner;
        this.appContext = owner;
        owner.componentCount++;
    }

    /** Deferred parts are not marked by register(). */
    protected boolean isDeferred() {
        return false;
    }

    /** The part's own setup. */
    public void initialize() {
    }

    public final void register() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isDeferred()) {
            initialize();
            owner.markReady();
            initialized = true;
        }
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
