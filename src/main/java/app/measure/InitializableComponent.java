package app.measure;

import app.auth.MultiTypeHolder;

/**
 * Application component which is required to be initialized.
 */
public abstract class InitializableComponent extends MultiTypeHolder {
    public boolean initialized;

    /**
     * Each instance raises the context's initCount while it is being constructed, before any
     * subclass fields are assigned.
     */
    public InitializableComponent(final AppContext ctx) {
        super(ctx);

        ((AppContext) appContext).initCount++;
    }

    /**
     * Component is not guaranteed to be initialized when this method is executed.
     */
    public void onInitialize() {
    }

    /**
     * Return {@code true} to prevent mark the application as initialized when
     * this components has been initialized.
     */
    public abstract boolean isDeferred();

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Does not call onInitialize. A deferred component stays uninitialized and does not mark the
     * context. A second call on a non-deferred component throws.
     */
    public final void initializeIfNeeded() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        if (!isDeferred()) {
            ((AppContext) appContext).markInitialized();

            initialized = true;
        }
    }

    /**
     * onInitialize runs while initialized is still false. A second call throws.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        onInitialize();

        ((AppContext) appContext).markInitialized();

        initialized = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }
}
