/*
 * Orders Badge2 objects by their order field through CommonUtils.compareNullable; any other
 * element type fails the cast.
 */
package app.callbacks;

import java.util.Comparator;

import api.request.Badge2;
import app.sync.CommonUtils;

public final class EntryComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return CommonUtils.compareNullable(((Badge2) o1).order, ((Badge2) o2).order);
    }
}
