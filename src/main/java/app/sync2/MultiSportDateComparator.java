/*
 * Orders MultiSport items by ascending date, with null dates first; an element that is not a
 * MultiSport throws ClassCastException.
 */
package app.sync2;

import api.request.MultiSport;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MultiSportDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((MultiSport) t).date, ((MultiSport) t2).date);
    }
}
