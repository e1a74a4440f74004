/*
 * Sorts Country objects alphabetically by name through compareValues, which treats null as
 * smallest.
 */
package app.adapters;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountryCodeSortThird<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Country) t).name, ((Country) t2).name);
    }
}
