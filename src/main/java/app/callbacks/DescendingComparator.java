/*
 * Comparator over MultiSport items that compares their date fields with compareNullable, passing
 * the second item's date first.
 */
package app.callbacks;

import app.sync.CommonUtils;
import api.request.MultiSport;

import java.util.Comparator;

// Orders items by date, newest first.
public final class DescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return CommonUtils.compareNullable(((MultiSport) obj2).date, ((MultiSport) obj).date);
    }
}
