/*
 * Groups static helpers for lists, iterables and small ints with an instance that is both a
 * ResultListener and a ValueSupplier. WatchTransferHelper.endTransfer passes a new instance as the
 * listener for the fast-transfer-off command, and its onResult takes no action on any result.
 */
package app.media;

import app.watch.Result;
import app.watch.ResultListener;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils implements ResultListener, app.measure.ValueSupplier {

    public static final CollectionUtils INSTANCE = new CollectionUtils();

    @Override
    public void onResult(Result result) {
        if (result instanceof Result.Status2) {

        }

    }

    /**
     * Returns the last element. A List is read by index, and any other Iterable is walked to its
     * end. Empty input throws NoSuchElementException on both paths, from the explicit check or
     * from the first next().
     */
    public static final Object lastElement(Iterable iterable) {
        Iterator iterator;
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }

            return list.get(list.size() - 1);
        } else {
            iterator = iterable.iterator();

            Object last;
            while(true) {
                last = iterator.next();
                if (!iterator.hasNext()) {
                    break;
                }
            }

            return last;
        }
    }

    /**
     * Returns getValue() of whatever the Scheduler singleton's get() yields.
     */
    @Override
    public final Object get() {
        app.measure.ConfigKey<Long> flag = app.measure.ConfigKeys.firstFlag;
        return app.flags.Scheduler.INSTANCE.get().getValue();
    }

    /**
     * Reads at most one element and returns defaultValue when the iterable is empty.
     */
    public static final Object firstOrDefault(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    /**
     * Works in two passes on a live list. First it walks down from the last index to toIndex + 1
     * and removes each element the predicate accepts; walking backwards keeps the lower indices
     * valid after each removal. Then it removes indices toIndex - 1 down to fromIndex without
     * testing them. Example: size 6, fromIndex 1, toIndex 3 tests indices 5 and 4, then drops 2
     * and 1.
     */
    public static final void removeIfInRange(List list, com.google.common.base.Predicate removeIf, int fromIndex, int toIndex) {
        int i = list.size();
        while (--i > toIndex) {
            Object item = list.get(i);
            if (removeIf.apply(item)) {
                list.remove(i);
            }
        }
        while(--toIndex >= fromIndex){
            list.remove(toIndex);
        }
    }

    /**
     * Maps 0 to 4 onto value + 1, so 4 gives 5. Every other value, including negatives and 5,
     * gives 0.
     */
    public static final int shiftByOne( final int value) {
        switch (value) {
            case 0 -> {
                return 1;
            }
            case 1 -> {
                return 2;
            }
            case 2 -> {
                return 3;
            }
            case 3 -> {
                return 4;
            }
            case 4 -> {
                return 5;
            }
            default -> {
            }
        }
        return 0;
    }

}
