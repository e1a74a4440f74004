package flags;

import app.common.AppHolder;

/**
 * The measurement flags the rollout check reads: load() makes sure the delivered values are there
 * (AppHolder's supplier; none are delivered here) and gives them.
 */
public final class MeasurementFlags {
    private MeasurementFlags() {
    }

    public static AppHolder.Values load() {
        return AppHolder.application.get();
    }
}
