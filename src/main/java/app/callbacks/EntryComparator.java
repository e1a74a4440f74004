package app.callbacks;

import java.util.Comparator;

import request.Badge;
import app.sync.CommonUtils;

public final class EntryComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Both elements must be Badge, or the cast throws.
        return CommonUtils.compareNullable(((Badge) o1).order, ((Badge) o2).order);
    }
}
