package app.callbacks;

import app.sync.ComparisonUtils;
import api.request.MultiSport;

import java.util.Comparator;

// Orders items by date, newest first.
public final class DescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Passing obj2 before obj reverses the order compareNullable gives. Null dates are handled
        // by ComparisonUtils. Non-MultiSport items throw ClassCastException.
        return ComparisonUtils.compareNullable(((MultiSport) obj2).date, ((MultiSport) obj).date);
    }
}
