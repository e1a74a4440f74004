/*
 * Orders Watchfaces objects by getOrder, compared through CommonUtils.compareNullable; an element
 * of another type makes the cast throw ClassCastException.
 */
package app.callbacks;

import app.sync.CommonUtils;

import caldabex.reflex.Watchfaces;

import java.util.Comparator;

public final class WatchfaceOrderComparator<T> implements Comparator {
    public WatchfaceOrderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return CommonUtils.compareNullable(((Watchfaces) first).getOrder(), ((Watchfaces) second).getOrder());
    }
}
