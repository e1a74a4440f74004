/*
 * Sorts favourite contacts by their getListOrder values via CommonUtils.compareNullable; passing
 * any other type throws ClassCastException at the cast.
 */
package app.dispatch;

import java.util.Comparator;

import app.sync.CommonUtils;
import titan.commons.FavouriteContact;

public final class FavouriteContactOrderComparator<T> implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return CommonUtils.compareNullable(((FavouriteContact) obj).getListOrder(), ((FavouriteContact) obj2).getListOrder());
    }
}
