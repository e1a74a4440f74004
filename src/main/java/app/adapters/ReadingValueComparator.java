/*
 * Orders Tasks by their points field through CommonUtils.compareNullable; any element that is not
 * a Tasks fails the cast.
 */
package app.adapters;

import java.util.Comparator;

import app.sync.CommonUtils;

import api.request.Tasks;

public final class ReadingValueComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return CommonUtils.compareNullable(((Tasks) t).points, ((Tasks) t2).points);
    }
}
