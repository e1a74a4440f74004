/*
 * Orders Badge2 items by name through CommonUtils.compareNullable. Both arguments are cast to
 * Badge2, so other element types throw ClassCastException.
 */
package app.model;

import api.request.Badge2;

import app.sync.CommonUtils;

import java.util.Comparator;

public final class BadgeNameComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o, T other) {
        Badge2 a = (Badge2) o;
        Badge2 b = (Badge2) other;
        return CommonUtils.compareNullable(a.name, b.name);
    }
}
