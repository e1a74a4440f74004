/*
 * Orders Badge2 items by value, with the arguments to CommonUtils.compareNullable swapped so that
 * higher values come first; it is the second, deciding sort pass.
 */
package app.model;

import api.request.Badge2;

import app.sync.CommonUtils;

import java.util.Comparator;

/**
 * Comparator to sort badges by progress (descending).
 */
public final class RankComparator<T extends Object> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        Badge2 fb = (Badge2) second;
        Badge2 fa = (Badge2) first;
        return CommonUtils.compareNullable(fb.value, fa.value);
    }
}
