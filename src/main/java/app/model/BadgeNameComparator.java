package app.model;

import api.request.Badge2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders by name using compareNullable. Elements that are not Badge2 fail the cast.
 */
public final class BadgeNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o, T other) {
        Badge2 a = (Badge2) o;
        Badge2 b = (Badge2) other;
        return ComparisonsKt.compareValues(a.name, b.name);
    }
}
