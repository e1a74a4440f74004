package app.measure;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

/** Stores a referrer URI built from a bundle together with the time it was stored. */
public final class ReferrerTracker {
    public final AppContext host;
    public final AppContext context;

    public ReferrerTracker(AppContext orchestrator) {
        this.host = orchestrator;
        this.context = orchestrator;
    }

    /** A referrer is stored and waits to be used. */
    public final boolean isPending() {
        return hasReferrerTimestamp();
    }

    public final boolean isExpired() {
        return isReferralWindowExpired();
    }

    /** Builds a URI from the bundle's entries and stores it with the current time. */
    public final void storeReferrerUri(String referrer, Bundle bundle) {
        String uri;
        this.host.getEventBroker().stop();
        // Once the host reports ready, nothing is stored.
        if (this.host.isReady()) {
            return;
        }
        // An empty bundle gives no URI, so the stored referrer and timestamp are left unchanged.
        if (bundle.isEmpty()) {
            uri = null;
        } else {
            // An empty referrer becomes the path "auto". A null referrer with a non-empty bundle
            // throws.
            if (true == referrer.isEmpty()) {
                referrer = "auto";
            }
            Uri.Builder path = new Uri.Builder().path(referrer);
            for (String key : bundle.keySet()) {
                path.appendQueryParameter(key, bundle.getString(key));
            }
            // Example: referrer "x" with bundle {a:"1"} gives "x?a=1".
            uri = path.build().toString();
        }
        if (!TextUtils.isEmpty(uri)) {
            this.host.getPreferences().referrerUri.set(uri);
            // The clock is only null-checked; the stored time comes from System.currentTimeMillis.
            Objects.requireNonNull(this.host.clock);
            this.host.getPreferences().referrerTimestamp.setValue(System.currentTimeMillis());
        }
    }

    /** Checks whether the stored referrer is older than the configured window. */
    public final boolean isReferralWindowExpired() {
        // Without a stored timestamp the window never counts as expired.
        if (!hasReferrerTimestamp()) {
            return false;
        }
        Objects.requireNonNull(this.host.clock);
        // Example: stored 1000, now 5000, window 3000 gives 4000 > 3000, which is expired. An age
        // exactly equal to the window is not expired.
        return System.currentTimeMillis() - this.host.getPreferences().referrerTimestamp.getValue() > this.host.config.getLong(null, ConfigKeys.REFERRER_WINDOW);
    }

    /** Checks whether a referrer timestamp has been stored. */
    public final boolean hasReferrerTimestamp() {
        // Zero or negative counts as unset.
        return this.host.getPreferences().referrerTimestamp.getValue() > 0;
    }
}
