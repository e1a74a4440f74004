/*
 * Stores a coordinate pair as the user's last location once a Resource reports success. On
 * SUCCESS, every variant builds a LocationUpdate from the pair's first and second values as
 * doubles and saves it in SecurePrefs. On ERROR, variants 0 and 1 call setUserLastLocation with
 * null. Any other variant treats ERROR like every other status and leaves the stored location
 * unchanged.
 */
package caldabex.reflex.callbacks;

import androidx.lifecycle.Observer;
import app.datasave.Resource;
import app.sync2.LocationUpdate;
import app.dashboard.data.SecurePrefs;

public final class SyncResultObserver implements Observer {
    public final int variant;
    public final kotlin.Pair coordinates;

    /**
     * The arguments come pair first and variant second, the reverse of the field order.
     */
    public SyncResultObserver(kotlin.Pair pair, int i) {
        this.variant = i;
        this.coordinates = pair;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.variant;
        kotlin.Pair pair = this.coordinates;
        // locationUpdate2 is only assigned on the SUCCESS path, which returns at once, so the
        // ERROR branches pass null.
        LocationUpdate locationUpdate2 = null;
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                // A null obj throws NullPointerException when status is read.
                Resource.Status2 status = resource.status;
                switch (status) {
                    case SUCCESS:
                        SecurePrefs securePrefs = SecurePrefs.INSTANCE;
                        // pair.getFirst() and pair.getSecond() must both be Numbers, otherwise this cast throws
                        // ClassCastException.
                        locationUpdate2 = new LocationUpdate(((Number) pair.getFirst()).doubleValue(), ((Number) pair.getSecond()).doubleValue());
                        securePrefs.setUserLastLocation(locationUpdate2);
                        return;
                    case ERROR:
                        SecurePrefs.INSTANCE.setUserLastLocation(locationUpdate2);
                        return;
                    default:
                        return;
                }
            case 1:
                Resource resource2 = (Resource) obj;
                Resource.Status2 status2 = resource2.status;
                switch (status2) {
                    case SUCCESS:
                        SecurePrefs securePrefs2 = SecurePrefs.INSTANCE;
                        // For a pair (51.5, -0.12), this stores a LocationUpdate built from 51.5
                        // then -0.12, with first as the first constructor argument.
                        locationUpdate2 = new LocationUpdate(((Number) pair.getFirst()).doubleValue(), ((Number) pair.getSecond()).doubleValue());
                        securePrefs2.setUserLastLocation(locationUpdate2);
                        return;
                    case ERROR:
                        // This variant, like variant 0, stores null when the fetch fails.
                        SecurePrefs.INSTANCE.setUserLastLocation(locationUpdate2);
                        return;
                    default:
                        return;
                }
            // Any variant other than 0 or 1 acts only on SUCCESS. After an ERROR, the previously
            // stored location stays in SecurePrefs.
            default:
                Resource resource3 = (Resource) obj;
                Resource.Status2 status3 = resource3.status;
                switch (status3) {
                    case SUCCESS:
                        SecurePrefs.INSTANCE.setUserLastLocation(new LocationUpdate(((Number) pair.getFirst()).doubleValue(), ((Number) pair.getSecond()).doubleValue()));
                        return;
                    default:
                        return;
                }
        }
    }
}
