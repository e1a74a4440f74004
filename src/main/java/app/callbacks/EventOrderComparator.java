/*
 * Orders Tasks objects by their progress field, compared through CommonUtils.compareNullable; an
 * element of any other type makes the cast throw ClassCastException.
 */
package app.callbacks;

import api.request.Tasks;

import app.sync.CommonUtils;

import java.util.Comparator;

public final class EventOrderComparator<T> implements Comparator {
    public EventOrderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return CommonUtils.compareNullable(((Tasks) first).progress, ((Tasks) second).progress);
    }
}
