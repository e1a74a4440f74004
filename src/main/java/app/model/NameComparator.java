/*
 * Orders Badge2 items by name through CommonUtils.compareNullable; it is the first of the two sort
 * passes in inflateView. Arguments must be Badge2.
 */
package app.model;

import api.request.Badge2;

import app.sync.CommonUtils;

import java.util.Comparator;

/**
 * Comparator to sort badges by name.
 */
public final class NameComparator<T extends Object> implements Comparator<T> {
    @Override
    public final int compare(T a, T other) {
        Badge2 fa = (Badge2) a;
        Badge2 fb = (Badge2) other;
        return CommonUtils.compareNullable(fa.name, fb.name);
    }
}
