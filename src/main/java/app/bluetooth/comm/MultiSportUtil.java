/*
 * Combines an activity into a running hash as (hash + activity.hashCode()) × multiple.
 */
package app.bluetooth.comm;

import titan.core.bluetooth.MultiSportActivity;

public final class MultiSportUtil {

    public static int computeHash(final MultiSportActivity activity, int hash, int multiple) {
        return (hash + activity.hashCode()) * multiple;
    }
}
