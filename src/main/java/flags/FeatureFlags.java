package flags;

import app.common.AppHolder;

/**
 * The measurement feature flags the consent setup reads: load() makes sure the delivered values are
 * there (AppHolder's supplier; none are delivered here) and gives them.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static AppHolder.Values load() {
        return AppHolder.application.get();
    }
}
