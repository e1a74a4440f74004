/*
 * Sorts WatchFaceModel items by getOrder in ascending order using compareValues, which puts a null
 * order first. Any other element type throws ClassCastException.
 */
package app.dashboard;

import caldabex.reflex.WatchFaceModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WatchFaceModelOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object obj) {
        return ComparisonsKt.compareValues(((WatchFaceModel) t).getOrder(), ((WatchFaceModel) obj).getOrder());
    }
}
