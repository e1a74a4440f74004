/*
 * Sorts MultiSport items by date from earliest to latest, with null dates before any set date;
 * each element is cast to MultiSport.
 */
package app.sync2;

import api.request.MultiSport;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MultiSportDateComparatorAlt<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((MultiSport) t).date, ((MultiSport) t2).date);
    }
}
