package assets;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Kind 1: whether a session update (the bundle's "session_id" and "status") changes the stored
 * status; a changed status is stored. Runs under the store's lock.
 */
public final class BundleCheck implements Callable<Boolean> {
    public final SportsViewModel store;
    public final Bundle bundle;
    public final int kind;

    public BundleCheck(SportsViewModel store, Bundle bundle, int kind) {
        this.store = store;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        if (kind != 1 || !bundle.containsKey("session_id")) {
            return false;
        }
        int sessionId = bundle.getInt("session_id");
        int status = bundle.getInt("status");
        Integer stored = store.sessionStatus.get(sessionId);
        if (stored != null && stored == status) {
            return false;
        }
        store.sessionStatus.put(sessionId, status);
        return true;
    }
}
