/*
 * Orders MultiSport items by date, newest first, because the arguments are swapped before
 * compareValues; items with null dates sort last.
 */
package app.callbacks;

import api.request.MultiSport;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseTitleComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
            return ComparisonsKt.compareValues(((MultiSport) t2).date, ((MultiSport) t).date);
    }
}
