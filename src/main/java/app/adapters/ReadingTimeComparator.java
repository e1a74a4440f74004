/*
 * Orders Tasks by their progress field through CommonUtils.compareNullable; any element that is
 * not a Tasks fails the cast.
 */
package app.adapters;

import java.util.Comparator;

import app.sync.CommonUtils;

import api.request.Tasks;

public final class ReadingTimeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return CommonUtils.compareNullable(((Tasks) t).progress, ((Tasks) t2).progress);
    }
}
