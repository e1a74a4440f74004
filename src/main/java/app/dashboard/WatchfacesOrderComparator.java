/*
 * Sorts Watchfaces items by getOrder in ascending order using compareValues, which puts a null
 * order first. Any other element type throws ClassCastException.
 */
package app.dashboard;

import caldabex.reflex.Watchfaces;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WatchfacesOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object obj) {
        return ComparisonsKt.compareValues(((Watchfaces) t).getOrder(), ((Watchfaces) obj).getOrder());
    }
}
