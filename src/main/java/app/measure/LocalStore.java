package app.measure;

/** The local store of events not yet handed to the service; reset() drops them. */
public final class LocalStore {
    public static final String DATABASE = "google_app_measurement_local.db";
    private final AppContext owner;

    public LocalStore(AppContext owner) {
        this.owner = owner;
    }

    public boolean open;

    /** The store takes events from now on. */
    public void setUp() {
        open = true;
    }

    public void reset() {
        owner.context.deleteDatabase(DATABASE);
    }
}
