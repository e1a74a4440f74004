package measure;

import app.measure.AppContext;

/** Decides when stored events are handed on: it hands them on once initialized. */
public final class UploadCoordinator {
    public final AppContext owner;
    public boolean ready;

    public UploadCoordinator(AppContext owner) {
        this.owner = owner;
    }

    public void initialize() {
        ready = true;
    }
}
