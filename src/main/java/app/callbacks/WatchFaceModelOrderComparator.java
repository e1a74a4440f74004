/*
 * Orders WatchFaceModel objects by their getOrder values through CommonUtils.compareNullable; an
 * element of any other type makes the cast throw ClassCastException.
 */
package app.callbacks;

import app.sync.CommonUtils;

import caldabex.reflex.WatchFaceModel;

import java.util.Comparator;

public final class WatchFaceModelOrderComparator<T> implements Comparator {
    public WatchFaceModelOrderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return CommonUtils.compareNullable(((WatchFaceModel) first).getOrder(), ((WatchFaceModel) second).getOrder());
    }
}
