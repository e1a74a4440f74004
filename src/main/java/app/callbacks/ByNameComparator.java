/*
 * Orders SportType elements by the string each returns from name(), compared through
 * CommonUtils.compareNullable.
 */
package app.callbacks;

import java.util.Comparator;

import app.core.model.SportType;
import app.sync.CommonUtils;

public final class ByNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to SportType, so any other element type throws
        // ClassCastException.
        return CommonUtils.compareNullable(((SportType) obj).name(), ((SportType) obj2).name());
    }
}
