package app.adapters;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import api.request.Tasks;

public final class ReadingValueComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Tasks) t).points, ((Tasks) t2).points);
    }
}
