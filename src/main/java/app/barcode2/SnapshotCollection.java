/*
 * Read-only collection base: every mutator is final and throws UnsupportedOperationException, and
 * iteration comes from the subclass's newIterator. toArray fits or allocates the target array,
 * then has the subclass fill it through copyElements. A subclass backed by an array can expose it
 * through internalArray, startIndex and endIndex, so that an undersized target is replaced by one
 * Arrays.copyOfRange of that slice.
 */
package app.barcode2;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class SnapshotCollection extends AbstractCollection<Object> implements Serializable {
    /**
     * A shared zero-length array, handed to toArray so that the no-argument form always allocates
     * an Object[] of exactly size().
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract SnapshotListIterator newIterator();

    @Deprecated
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    int copyElements(Object[] objArr, int i) {
        throw null;
    }

    int endIndex() {
        throw new UnsupportedOperationException();
    }

    public Iterator<Object> iterator() {
        return newIterator();
    }

    Object[] internalArray() {
        return null;
    }

    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    int startIndex() {
        throw new UnsupportedOperationException();
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public final Object[] toArray(Object[] objArr) {
        // A null target throws NullPointerException before any sizing happens.
        Objects.requireNonNull(objArr);
        int iSize = size();
        int length = objArr.length;
        // With size 5: a target of length 2 is replaced; a target of length 8 is filled in place
        // and gets null at index 5 to mark the end; a target of length 5 is filled in place as it
        // is.
        if (length < iSize) {
            // Copy straight from the backing array when there is one.
            Object[] objArrInternalArray = internalArray();
            if (objArrInternalArray != null) {
                // Passing objArr.getClass() keeps the caller's array type, so String[] in gives
                // String[] out.
                return Arrays.copyOfRange(objArrInternalArray, startIndex(), endIndex(), objArr.getClass());
            }
            // A new array of the caller's component type with exactly size() slots.
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), iSize);
        } else if (length > iSize) {
            objArr[iSize] = null;
        }
        // Elements are written starting at index 0 of whichever array is returned.
        copyElements(objArr, 0);
        return objArr;
    }
}
