/*
 * Orders Country objects by name; compareValues puts a null name before any non-null name.
 */
package app.adapters;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountryCodeSortFirst<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Country) t).name, ((Country) t2).name);
    }
}
