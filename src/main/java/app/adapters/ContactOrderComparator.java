/*
 * Orders Contact objects by ascending listOrder; each argument is cast to Contact, so any other
 * type throws ClassCastException.
 */
package app.adapters;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ContactOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(Integer.valueOf(((Contact) a).listOrder), Integer.valueOf(((Contact) b).listOrder));
    }
}
