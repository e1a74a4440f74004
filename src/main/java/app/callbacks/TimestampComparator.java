/*
 * Orders Badge2 items by achievedTime, newest first, by passing the two timestamps to
 * compareNullable in swapped order. Any element that is not a Badge2 throws ClassCastException.
 */
package app.callbacks;

import api.request.Badge2;

import app.sync.CommonUtils;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return CommonUtils.compareNullable(((Badge2) second).achievedTime, ((Badge2) first).achievedTime);
    }
}
