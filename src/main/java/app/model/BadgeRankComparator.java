/*
 * Orders Badge2 items by value, passing the arguments to CommonUtils.compareNullable swapped so
 * that the order is reversed and higher values come first.
 */
package app.model;

import api.request.Badge2;

import app.sync.CommonUtils;

import java.util.Comparator;

public final class BadgeRankComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o, T other) {
        Badge2 a = (Badge2) other;
        Badge2 b = (Badge2) o;
        return CommonUtils.compareNullable(a.value, b.value);
    }
}
