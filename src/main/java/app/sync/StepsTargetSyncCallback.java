/*
 * Mixes unrelated utilities behind one singleton: a Status2 handler that marks the user profile
 * updated, a supplier that returns the Scheduler's current value, a Gson ObjectConstructor that
 * builds empty TreeSets, and static helpers for searching and sizing primitive arrays.
 */
package app.sync;

import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;
import com.google.gson.internal.ObjectConstructor;
import com.titan.smartworld.R;
import app.flags.Scheduler;

import java.util.TreeSet;

public final class StepsTargetSyncCallback implements ResultListener, ObjectConstructor, app.measure.ValueSupplier {
    public static final int[] EMPTY_INTS = new int[0];
    /**
     * Shared zero-length arrays and a sentinel symbol.
     */
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final kotlinx.coroutines.internal.Symbol NULL = new kotlinx.coroutines.internal.Symbol("NULL");
    public static final StepsTargetSyncCallback INSTANCE = new StepsTargetSyncCallback();
    public static final int[] SWIPE_REFRESH_ATTRS = {R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};

    @Override
    public void onResult(Result result) {
        // Either status value marks the profile as updated; only the printed text shows the
        // status.
        if (result instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setUserProfileUpdate(true);
            String str = "Steps target sync status: " + ((Result.Status2) result).status;
            System.out.println(str);
        } else if (result instanceof Result.Success) {
        }
    }

    @Override
    public Object get() {
        app.measure.ConfigKey<Long> flag = app.measure.ConfigKeys.longFlag;
        return Scheduler.INSTANCE.get().getValue();
    }

    // Returns the index of value, or the bitwise complement of its insertion point
    public static int binarySearchInt(int[] array, int size, int value) {
        // Only the first size elements are searched, and they must be sorted ascending. A size of
        // 0 returns ~0, which is -1.
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            // The unsigned shift gives the right midpoint even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                mid++;
                lo = mid;
                continue;
            }
            if (midVal <= value) {
                return mid;
            }
            mid--;
            hi = mid;
        }
        // Example: for {1,3,5} with value 4, lo moves to 2 and hi drops to 1, so the result is ~2
        // = -3. The caller recovers the insertion point with ~result.
        return ~lo;
    }

    // Returns the index of value, or the bitwise complement of its insertion point
    public static int binarySearchLong(long[] array, int size, long value) {
        // Same search as binarySearchInt, over the first size elements of a long array.
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                mid++;
                lo = mid;
                continue;
            }
            if (midVal <= value) {
                return mid;
            }
            mid--;
            hi = mid;
        }
        return ~lo;
    }

    public static boolean equal(Object first, Object second) {
        // Returns true for two nulls; a null first argument with a non-null second returns false.
        return first == second || first != null && first.equals(second);
    }

    public static int idealIntArraySize(int need) {
        // Rounds the byte need up to the first value of 2^shift - 12 for shift 4 to 31, then
        // converts back to elements. Example: need=6 gives 24 bytes, 20 is too small, 52 fits, so
        // the result is 13.
        int bytes = need * 4;
        for (int shift = 4; shift < 32; shift++) {
            int size = (1 << shift) - 12;
            if (bytes <= size) {
                bytes = size;
                break;
            }
        }
        return bytes / 4;
    }

    public static int idealLongArraySize(int need) {
        // Example: need=3 gives 24 bytes, 20 is too small, 52 fits, so the result is 52/8 = 6.
        int bytes = need * 8;
        for (int shift = 4; shift < 32; shift++) {
            int size = (1 << shift) - 12;
            if (bytes <= size) {
                bytes = size;
                break;
            }
        }
        return bytes / 8;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty TreeSet that uses natural ordering.
        return new TreeSet<>();
    }
}
