/*
 * Holds six collaborators, copied one by one from a LocationUpdateOperation when the object is
 * built.
 */
package app.barcode2;

public final class Settings2 {
    public final Executor2 executor;
    
    public final Scheduler scheduler;
    
    public final Listener listener;
    
    public final Clock clock;
    
    public final Logger2 logger;
    
    public final Cache cache;
    
    public Settings2(final LocationUpdateOperation builder) {
        // Each field is cast to its own type, so a builder value of the wrong type throws
        // ClassCastException here, while a null value is stored as null.
        this.executor = (Executor2) builder.executor;
        this.scheduler = (Scheduler) builder.scheduler;
        this.listener = (Listener) builder.listener;
        this.clock = (Clock) builder.clock;
        this.logger = (Logger2) builder.logger;
        this.cache = (Cache) builder.cache;
    }
}
